/*
 * Tests the daily reminder that MainActivity schedules. It is one AlarmManager alarm repeating
 * every day at 19:00, whose PendingIntent posts notification 3 with a channel, a text and a tap
 * intent back to MainActivity. The alarm posts nothing once the weekly notification state is
 * switched off. A second test checks that two SharedPreferencesValues settings are stored apart.
 */
package com.cydabex.customkeyboard.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import com.cydabex.customkeyboard.Activities.MainActivity;
import com.cydabex.customkeyboard.ShellTestBase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

/** Job 6: the daily reminder. */
public class DailyReminderTest extends ShellTestBase {
    private static final String TEXT = "Use this wonderful arabic voice keyboard and chat translator";

    @Test
    public void scheduledOnceAt19AndEachRunPostsTheNextText() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Setting up MainActivity twice must still leave a single alarm, so a repeat launch cannot
        // add a second one.
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // Compares minutes since midnight, so 19:00 gives 1140, and an alarm at 19:05 would give
        // 1145 and fail.
        assertEquals(19 * 60, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        ShadowNotificationManager notifications = shadowOf(manager);
        List<String> texts = new ArrayList<>();
        for (int run = 0; run < 5; run++) {
            // Sending the alarm's own PendingIntent fires it as AlarmManager would; idle() then
            // runs the queued work before notification 3 is read.
            alarm.operation.send();
            idle();
            Notification posted = notifications.getNotification(3);
            assertNotNull(manager.getNotificationChannel(posted.getChannelId()));
            texts.add(posted.extras.getString(Notification.EXTRA_TEXT));
            PendingIntent tap = posted.contentIntent;
            assertEquals(MainActivity.class.getName(), shadowOf(tap).getSavedIntent().getComponent().getClassName());
        }
        // Across five runs the text is plain, then ends with a period twice, then is plain twice,
        // so each run's text depends on a count kept between runs.
        assertEquals(List.of(TEXT, TEXT + ".", TEXT + ".", TEXT, TEXT), texts);

        // Clearing notification 3 first means the null check below passes only if the switched-off
        // run posts nothing new.
        manager.cancelAll();
        new WeeklyNotificationPrefs(app).hSetNotificationState(false);
        alarm.operation.send();
        idle();
        assertNull(notifications.getNotification(3));
    }

    @Test
    public void notificationCheckAndActiveLockKeepTheirOwnValues() {
        SharedPreferencesValues values = new SharedPreferencesValues(app);
        // Each value is read after the other is set: the check at 2 leaves the lock at "1", and
        // the lock at "3" leaves the check at 2, which fails if both share one key.
        values.setNotificationCheck(2);
        assertEquals("1", values.Check_ActiveLock());
        values.set_ActiveLock("3");
        assertEquals(2, values.getNotificationCheck());
    }
}
