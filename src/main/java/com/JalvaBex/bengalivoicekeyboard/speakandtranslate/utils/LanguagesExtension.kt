/*
 * Extension functions that reduce a list of Languages to their names, either in list order or
 * sorted by name.
 */
package com.JalvaBex.bengalivoicekeyboard.speakandtranslate.utils

import com.cydabex.speakAndTranslate.pojo.Languages

class LanguagesExtension {
    companion object {
        fun List<Languages>.getStringsArray(): List<String>{
            return this.map { it.name }
        }

        fun List<Languages>.getSortedList(): List<String>{
            return this.sortedBy { it.name }.map { it.name }
        }
    }
}
