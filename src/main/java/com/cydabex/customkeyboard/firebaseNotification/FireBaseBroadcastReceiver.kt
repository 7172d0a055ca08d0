package com.cydabex.customkeyboard.firebaseNotification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class FireBaseBroadcastReceiver : BroadcastReceiver() {

    private val titleParam = "title"
    private val bodyParam = "body"
    private val imageParam = "image"

    /**
     * Copies notification extras into shared preferences for NotificationActivity, which reads
     * these same keys.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null) {
            if (intent?.extras != null){
                // This flag is set before the extras are read and stays true for every push.
                SharedPreferenceData.putBoolean(context, "Notification", true)

                val strTitle = intent.extras?.getString(titleParam)
                if (strTitle != null) {
                    SharedPreferenceData.putString(context, "NotificationTitle", strTitle)
                }

                val strBody = intent.extras?.getString(bodyParam)
                if (strBody != null) {
                    SharedPreferenceData.putString(context, "NotificationBody", strBody)
                }

                val strImage = intent.extras?.getString(imageParam)
                if (strImage != null) {
                    SharedPreferenceData.putString(context, "NotificationImage", strImage)
                } else {
                    // An older push's image is not shown with this one.
                    context.getSharedPreferences("preferenceName", Context.MODE_PRIVATE).edit().remove("NotificationImage").apply()
                }
                return
            }
            // Reached when there are no extras
            SharedPreferenceData.putBoolean(context, "Notification", false)
        }
    }
}
