/*
 * Walks the name array and pairs each name with the code at the same index, giving a list in the
 * arrays' order.
 */
package com.cydabex.speakAndTranslate.utils;

import android.content.Context;

import com.cydabex.speakAndTranslate.pojo.Languages;
import com.voicemessage.audioshare.hindi.translate.utils.ConstantsTranslation;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the language list from ConstantsTranslation, names and codes paired by index.
 */
public class LanguagesHelper {

    private Context context;

    public LanguagesHelper(Context context) {
        this.context = context;
    }

    public List<Languages> getAndParseLanguaues() {
        String[] names = ConstantsTranslation.Companion.getList_of_languages();
        String[] codes = ConstantsTranslation.Companion.getList_of_language_codes();
        List<Languages> languages = new ArrayList<>();
        // The loop is bounded by names only; codes must be at least as long, or codes[i] throws.
        // Both hold 36 entries.
        for (int i = 0; i < names.length; i++) {
            languages.add(new Languages(names[i], codes[i]));
        }
        return languages;
    }
}
