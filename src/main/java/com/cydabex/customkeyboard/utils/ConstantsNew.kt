/*
 * Holds string constants in a companion object, so they are read as ConstantsNew.NAME without
 * creating an instance.
 */
package com.cydabex.customkeyboard.utils

class ConstantsNew {
    companion object {
        const val SPELL_CHECKER_FIRST_TIME: String = "spellChecker"
        const val Notification: String = "Notification"
        const val NotificationBody: String = "NotificationBody"
        const val NotificationTitle: String = "NotificationTitle"
        const val isFromNotification: String = "isFromNotification"
        const val NotificationImage: String = "NotificationImage"
        const val CustomTheme: String = "CustomTheme"
        const val CustomThemeColor: String = "CustomThemeColor"
    }

    /**
     * Unlike the companion constants, this is a mutable instance property, so reading it needs a
     * ConstantsNew object and each object starts with the same text.
     */
    var RATING_DONE_FIRST_TIME: String = "isRatingDoneFirstTime"
}
