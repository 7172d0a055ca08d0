/*
 * Wraps Android SharedPreferences with typed getters and setters, each returning a fixed default
 * when its key is absent. The constructor stores its context in a static field, which every
 * per-call lookup and the static setStr use. The instance fields sharedPreferences and editor
 * serve only the front screen, URI and confirm-PIN values. Setters on the instance editor call
 * commit, which writes synchronously; the others call apply, which returns at once and writes in
 * the background.
 */
package com.cydabex.prefrences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the private "appname_prefs" file. Language is the exception
 * and lives in the default preferences file.
 */
public class MySharedPrefrenceArabic {

    public static final String front_screen = "front_screen";
    public static final String Confirm_Pin_Password = "ConfirmPinPassword";
    public String UriString = "uri";
    public static final String PREFS_NAME = "appname_prefs";
    public static String ImageIndex = "imageIndex";
    /**
     * Cached by getInstance and built from the first context passed to it.
     */
    private static MySharedPrefrenceArabic mySharedPrefrenceArabic;

    private boolean Purchased = false;
    /**
     * Static, so each new constructor call replaces it for every instance. The static setStr needs
     * an instance to have been built first, or it has no context to use.
     */
    private static Context context;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    private String  screenClickCount = "screenCount";

    public MySharedPrefrenceArabic(Context context) {
        MySharedPrefrenceArabic.context = context;
        this.sharedPreferences = MySharedPrefrenceArabic.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.editor = this.sharedPreferences.edit();
    }

    /**
     * Creates the instance only on the first call; later calls return that instance and ignore
     * their context argument.
     */
    public static MySharedPrefrenceArabic getInstance(Context context) {
        if (mySharedPrefrenceArabic == null) {
            mySharedPrefrenceArabic = new MySharedPrefrenceArabic(context);
        }
        return mySharedPrefrenceArabic;
    }



    /**
     * Opens the file again on every call instead of using the cached editor, so it shares no
     * pending edits with the commit-based setters.
     */
    public void setScreenCounts(int btnSize) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(screenClickCount, btnSize);
        editor.apply();
    }



    public int getScreenCount() {
        SharedPreferences prf = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prf.getInt(screenClickCount, 0);
    }

    public void setOrientation(int orientation) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt("keyForOrientation", orientation);
        editor.apply();
    }

    /**
     * With no stored value, the orientation reads as 1.
     */
    public int getOrientation() {
        SharedPreferences prf = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prf.getInt("keyForOrientation", 1);
    }


    public static void setStr(String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public String getStr(String key) {
        SharedPreferences prf = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prf.getString(key, "DNF");// DNF means DATA NOT FOUND
    }

    public void setBool(String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean getBool(String key) {
        SharedPreferences prf = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prf.getBoolean(key, false);
    }


    /**
     * Reads through the preferences object fetched in the constructor, and returns 0 until
     * set_FrontScreen has stored a value.
     */
    public int Get_FrontScreen() {
        return this.sharedPreferences.getInt(front_screen, 0);
    }

    public void set_FrontScreen(int i) {
        this.editor.putInt(front_screen, i);
        this.editor.commit();
    }



    public String getUriString() {
        return this.sharedPreferences.getString(UriString, "");
    }

    public void setUriString(String str) {
        this.editor.putString(UriString, str);
        this.editor.commit();
    }

    public int Get_ConfirmPinPassword() {
        return this.sharedPreferences.getInt(Confirm_Pin_Password, 0);
    }

    public void set_ConfirmPinPassword(int i) {
        this.editor.putInt(Confirm_Pin_Password, i);
        this.editor.commit();
    }

    public void setLanguagePrefs(Integer selectedIndex) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("Language", selectedIndex).apply();
    }

    /**
     * Returns 18 when no language index has been saved.
     */
    public int getLanguageprefs() {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("Language", 18);
    }

}
