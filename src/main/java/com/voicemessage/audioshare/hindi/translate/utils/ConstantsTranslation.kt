/*
 * Index i of each array describes the same language, and other code reads them only by index.
 * LanguagesHelper pairs names with codes, and PreferenceClass stores spinner positions into these
 * arrays.
 */
package com.voicemessage.audioshare.hindi.translate.utils

import com.cydabex.customkeyboard.R

/**
 * The translation languages, in three lists read by the same index: name, translate code (which
 * the speech recognizer takes too) and flag drawable. A flag drawable is named after the
 * lowercased language name.
 */
class ConstantsTranslation {
    companion object {
        /**
         * 36 names in English alphabetical order; a stored position means whatever language sits
         * at that index, so reordering changes saved choices.
         */
        val list_of_languages = arrayOf(
            "Afrikaans", "Arabic", "Basque", "Bulgarian", "Cantonese", "Catalan", "Chinese",
            "Czech", "Dutch", "English", "Finnish", "French", "Galician", "German", "Hebrew",
            "Hindi", "Hungarian", "Icelandic", "Indonesian", "Italian", "Japanese", "Korean",
            "Latin", "Malay", "Norwegian", "Polish", "Portuguese", "Romanian", "Russian",
            "Serbian", "Slovak", "Spanish", "Swedish", "Tamil", "Turkish", "Zulu"
        )

        /**
         * Mostly two-letter codes; Cantonese uses yue, Chinese carries a region as zh-CN, and
         * Hebrew uses the older iw.
         */
        val list_of_language_codes = arrayOf(
            "af", "ar", "eu", "bg", "yue", "ca", "zh-CN",
            "cs", "nl", "en", "fi", "fr", "gl", "de", "iw",
            "hi", "hu", "is", "id", "it", "ja", "ko",
            "la", "ms", "no", "pl", "pt", "ro", "ru",
            "sr", "sk", "es", "sv", "ta", "tr", "zu"
        )

        /**
         * Same order as the names; a new language needs an entry at the same index in all three
         * arrays, or rows pair the wrong flag or code.
         */
        val flags = intArrayOf(
            R.drawable.afrikaans, R.drawable.arabic, R.drawable.basque, R.drawable.bulgarian,
            R.drawable.cantonese, R.drawable.catalan, R.drawable.chinese, R.drawable.czech,
            R.drawable.dutch, R.drawable.english, R.drawable.finnish, R.drawable.french,
            R.drawable.galician, R.drawable.german, R.drawable.hebrew, R.drawable.hindi,
            R.drawable.hungarian, R.drawable.icelandic, R.drawable.indonesian, R.drawable.italian,
            R.drawable.japanese, R.drawable.korean, R.drawable.latin, R.drawable.malay,
            R.drawable.norwegian, R.drawable.polish, R.drawable.portuguese, R.drawable.romanian,
            R.drawable.russian, R.drawable.serbian, R.drawable.slovak, R.drawable.spanish,
            R.drawable.swedish, R.drawable.tamil, R.drawable.turkish, R.drawable.zulu
        )
    }
}
