/*
 * Keeps the weekly notification settings in a private SharedPreferences file named "NOTIFICATION":
 * an on/off switch, a language flag, and a string counter that the notification receiver reads and
 * advances on each run. Keys that were never written read as true, false and "1" respectively.
 */
package com.cydabex.customkeyboard.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class WeeklyNotificationPrefs
{

    Context hContext;
    SharedPreferences hNotificationPrefs;
    SharedPreferences.Editor hEditor;

    public static final String PREF_NAME = "NOTIFICATION";
    public static final String NOTIFICATION_STATE = "weekly_notification_state";
    public static final String NOTIFICATION_STATE_CHECK = "weekly_Notification_state_check";
    public static final String LANGUAGE_SELECTION = "language";
    public static final String Check_Active_Lock = "CheckActiveLock";

    int PRIVATE_MODE = Context.MODE_PRIVATE;

    public WeeklyNotificationPrefs(Context context)
    {
        this.hContext=context;
        hNotificationPrefs = hContext.getSharedPreferences(PREF_NAME,PRIVATE_MODE);
        hEditor = hNotificationPrefs.edit();
        hEditor.apply();
    }

    public boolean hGetNotificationState() {
        return hNotificationPrefs.getBoolean(NOTIFICATION_STATE, true);
    }
    public void hSetNotificationState(boolean notification_state) {
        hEditor.putBoolean(NOTIFICATION_STATE_CHECK, notification_state);
        hEditor.putBoolean(NOTIFICATION_STATE, notification_state);
        hEditor.apply();
    }

    public boolean getLanguage() {
        return hNotificationPrefs.getBoolean(LANGUAGE_SELECTION, false);
    }
    public void setLanguage(boolean language_selection) {
        hEditor.putBoolean(LANGUAGE_SELECTION, language_selection);
        hEditor.apply();
    }

    public String Check_ActiveLock() {
        return hNotificationPrefs.getString(Check_Active_Lock, "1");
    }
    /**
     * Writes with commit, which finishes writing to storage before returning, unlike the apply
     * calls above.
     */
    public void set_ActiveLock(String active_lock) {
        hEditor.putString(Check_Active_Lock, active_lock);
        hEditor.commit();
    }

    /**
     * Returns true only once a value is stored under NOTIFICATION_STATE, for example by
     * hSetNotificationState; before that it is false, even though hGetNotificationState already
     * reports true by default.
     */
    public boolean chkFirstRun(){
        return hNotificationPrefs.contains(NOTIFICATION_STATE);
    }


}
