/*
 * Wraps one private SharedPreferences file named "Shared_Preference" in typed getters and setters,
 * one pair per stored setting. The constructor opens the file and creates a single editor that
 * every setter reuses. Each setter puts its value and flushes it in the same call, so no change
 * waits for a later setter. Getters fall back to fixed defaults for keys never written.
 */
package com.cydabex.customkeyboard.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesValues
{
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Context mContext;

    public String preferenceName = "Shared_Preference";

    public static final String NOTIFICATION_STATE = "weekly_notification_state";
    public static final String NOTIFICATION_STATE_CHECK = "weekly_Notification_state_check";

    public String languageCode = "languageCode";
    public String country="country";

    public String getMainText = "getMainText";
    public String getTextCheck = "geTextCheck";
    public String notificationCheck = "getNotificationCheck";
    public String voiceTranslatorCheck = "VoiceTranslatorCheck";
    public String activeLock = "CheckActiveLock";



    public SharedPreferencesValues(Context mContext)
    {
        this.mContext=mContext;
        sharedPreferences = this.mContext.getSharedPreferences(preferenceName,Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public String getMainText() { return sharedPreferences.getString(getMainText,""); }
    public void setMainText(String main_Text) {
        editor.putString(getMainText, main_Text);
        editor.apply();
    }

    public int getTextCheck() { return sharedPreferences.getInt(getTextCheck,0); }
    public void setTextCheck(int check) {
        editor.putInt(getTextCheck, check);
        editor.apply();
    }

    public int getCountry() {
        return sharedPreferences.getInt(country,0);
    }
    public void setCountry(int country_index) {
        editor.putInt(country, country_index);
        editor.apply();
    }

    public String getLanguageCode() {
        // Falls back to "en" until setLanguageCode stores a code.
        return sharedPreferences.getString(languageCode,"en");
    }
    public void setLanguageCode(String code) {
        editor.putString(languageCode, code);
        editor.apply();
    }

    public int getNotificationCheck() {
        return sharedPreferences.getInt(notificationCheck,0);
    }

    public void setNotificationCheck(int state_check) {
        editor.putInt(notificationCheck, state_check);
        editor.apply();
    }

    public boolean getVoiceTranslatorCheck() {
        return sharedPreferences.getBoolean(voiceTranslatorCheck, false);
    }

    public void setVoiceTranslatorCheck(boolean state_check) {
        editor.putBoolean(voiceTranslatorCheck, state_check);
        editor.apply();
    }

    /**
     * Reads "1" until set_ActiveLock stores another value.
     */
    public String Check_ActiveLock() {
        return sharedPreferences.getString(activeLock, "1");
    }

    /**
     * Uses commit, which writes to storage before returning, while the other setters use apply,
     * which writes in the background.
     */
    public void set_ActiveLock(String Check_Active_Lock) {
        editor.putString(activeLock, Check_Active_Lock);
        editor.commit();
    }

    /**
     * Reads only NOTIFICATION_STATE and defaults to true, so notifications count as on until false
     * is stored.
     */
    public boolean hGetNotificationState() {
        return sharedPreferences.getBoolean(NOTIFICATION_STATE, true);
    }

    public void hSetNotificationState(boolean notification_state) {
        // Both keys get the same value, but only NOTIFICATION_STATE is read back. They live in
        // this class's own file rather than the "NOTIFICATION" file of WeeklyNotificationPrefs, so
        // that class does not see them.
        editor.putBoolean(NOTIFICATION_STATE_CHECK, notification_state);
        editor.putBoolean(NOTIFICATION_STATE, notification_state);
        editor.apply();
    }




}
