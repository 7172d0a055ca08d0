/*
 * Static helpers that read and write string, boolean and int values in one private
 * SharedPreferences file named "preferenceName". FireBaseBroadcastReceiver and
 * NotificationActivity use this same file to pass a push's flag, title, body and image URL. Each
 * call looks the file up again by name. Writes use apply, so memory is updated at once and the
 * file on disk is written in the background.
 */
package com.cydabex.customkeyboard.firebaseNotification

import android.content.Context

class SharedPreferenceData {

    companion object {

        fun putString(activity: Context, key: String, value: String) {
            val sharedPreferences = activity.getSharedPreferences("preferenceName", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString(key, value)
            editor.apply()

        }

        fun getString(activity: Context, key: String, default: String = ""): String {
            val sharedPreferences = activity.getSharedPreferences("preferenceName", Context.MODE_PRIVATE)
            // The platform getter is typed as nullable, and the elvis operator turns null into an
            // empty string, so callers always get a non-null String.
            return sharedPreferences.getString(key, default) ?: ""
        }

        fun putBoolean(activity: Context, key: String, value: Boolean) {
            val sharedPreferences = activity.getSharedPreferences("preferenceName", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putBoolean(key, value)
            editor.apply()
        }


        /**
         * Defaults to true when the caller gives no default, unlike getInt's 0;
         * NotificationActivity passes false explicitly.
         */
        fun getBoolean(activity: Context, key: String, default: Boolean = true): Boolean {
            val sharedPreferences = activity.getSharedPreferences("preferenceName", Context.MODE_PRIVATE)
            return sharedPreferences.getBoolean(key, default)
        }

        fun putInt(activity: Context, key: String, value: Int) {
            val sharedPreferences = activity.getSharedPreferences("preferenceName", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putInt(key, value)
            editor.apply()
        }

        fun getInt(activity: Context, key: String, default: Int = 0): Int {
            val sharedPreferences = activity.getSharedPreferences("preferenceName", Context.MODE_PRIVATE)
            return sharedPreferences.getInt(key, default)
        }
    }
}
