/*
 * Every getter reads the default preferences afresh and falls back to its default position when
 * nothing is stored. The setters use apply, which updates the in-memory values at once and writes
 * the file in the background, so a get right after a set already sees the new position.
 */
package com.cydabex.speakAndTranslate.preferences;

import android.content.Context;
import android.preference.PreferenceManager;

import com.cydabex.helper.KeyCodes;

/**
 * The remembered positions of the input and output language spinners, in the default preferences
 * file. Positions index ConstantsTranslation's lists: 9 is English, 1 is Arabic.
 */
public class PreferenceClass {

    /**
     * Inserting a language before English or Arabic in the lists would shift these defaults.
     */
    private static final int DEFAULT_INPUT_POSITION = 9;
    private static final int DEFAULT_OUTPUT_POSITION = 1;

    public static int getInputLangPosition(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(KeyCodes.PREF_INPUT_LANG_POSITON, DEFAULT_INPUT_POSITION);
    }

    public static void setInputLangPosition(Context context, int position) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(KeyCodes.PREF_INPUT_LANG_POSITON, position).apply();
    }

    public static int getOutputLangPosition(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(KeyCodes.PREF_OUTPUT_LANG_POSITON, DEFAULT_OUTPUT_POSITION);
    }

    public static void setOutputLangPosition(Context context, int position) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(KeyCodes.PREF_OUTPUT_LANG_POSITON, position).apply();
    }
}
