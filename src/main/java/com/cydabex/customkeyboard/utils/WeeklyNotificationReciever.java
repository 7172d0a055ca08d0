/*
 * Posts a reminder notification when its broadcast arrives, unless the switch in
 * WeeklyNotificationPrefs has been turned off. Each run reads a counter string from those
 * preferences to choose the text, then advances it. It then creates the notification channel and
 * posts a notification that opens MainActivity when tapped. The counter, kept in preferences, is
 * the only state that carries over between runs.
 */
package com.cydabex.customkeyboard.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.cydabex.customkeyboard.Activities.MainActivity;
import com.cydabex.customkeyboard.R;

public class WeeklyNotificationReciever extends BroadcastReceiver {

    private static final String CHANNEL_ID = "weekly_notification";
    WeeklyNotificationPrefs notificationPrefs;
    String text;

    @Override
    public void onReceive(Context context, Intent intent) {

        notificationPrefs= new WeeklyNotificationPrefs(context);

        // The switch defaults to true, so a notification is posted until something stores false.
        if (notificationPrefs.hGetNotificationState()) {
            generateNotification(context);
        }
    }

    private void generateNotification(Context context) {
        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent intent = PendingIntent.getActivity(context, 2, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);

        // Rotate through the notification texts on each run
        if (new WeeklyNotificationPrefs(context).Check_ActiveLock().equals("1")) {
            // The counter cycles 1, 2, 3, 4 and back to 1. For example, a stored "3" picks the
            // third branch and stores "4", and the next run wraps it to "1". A stored value
            // outside 1 to 4 matches no branch, so text keeps its prior value, which is null on a
            // new receiver.
            text = "Use this wonderful arabic voice keyboard and chat translator";
            new WeeklyNotificationPrefs(context).set_ActiveLock("2");
        }
        else if (new WeeklyNotificationPrefs(context).Check_ActiveLock().equals("2")) {
            text = "Use this wonderful arabic voice keyboard and chat translator.";
            new WeeklyNotificationPrefs(context).set_ActiveLock("3");
        }
        else if (new WeeklyNotificationPrefs(context).Check_ActiveLock().equals("3")) {
            text = "Use this wonderful arabic voice keyboard and chat translator.";
            new WeeklyNotificationPrefs(context).set_ActiveLock("4");
        }
        else if (new WeeklyNotificationPrefs(context).Check_ActiveLock().equals("4")) {
            text = "Use this wonderful arabic voice keyboard and chat translator";
            new WeeklyNotificationPrefs(context).set_ActiveLock("1");
        }

        // Android 8 and later show a notification only in a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Reminder", NotificationManager.IMPORTANCE_DEFAULT));
        }

        // The vibration pattern {1000, 1000} waits 1000 ms, then vibrates 1000 ms; the light
        // blinks red, 3000 ms on and 3000 ms off. Auto-cancel removes the notification once it is
        // tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setLargeIcon(bitmap)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getResources().getString(R.string.app_name))
                .setContentText(text)
                .setContentIntent(intent)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setVibrate(new long[]{1000, 1000})
                .setLights(Color.RED, 3000, 3000)
                .setAutoCancel(true);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Puts the parent activities declared for MainActivity ahead of it, so back navigation
        // from the opened screen goes through them.
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(notificationIntent);

        builder.setContentIntent(intent);
        // The last setContentIntent call wins, so this stack-built PendingIntent with request code
        // 2 replaces the two set earlier.
        builder.setContentIntent(stackBuilder.getPendingIntent(2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        // The fixed id 3 makes each run replace the previous reminder instead of adding another.
        notificationManager.notify(3, builder.build());
    }
}
