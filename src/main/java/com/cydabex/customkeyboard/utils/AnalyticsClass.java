package com.cydabex.customkeyboard.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Reports screen views and button events to Firebase Analytics.
 */
public class AnalyticsClass {

    FirebaseAnalytics mFirebaseAnalytics;

    public AnalyticsClass(Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * The screen class is the activity's simple class name; screenName is the label shown in the
     * reports.
     */
    public void sendScreenAnalytics(Activity activity, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity.getClass().getSimpleName());
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    /**
     * Logs an event named eventName, with value stored under the same name as its parameter.
     */
    public void sendEventAnalytics(String eventName, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(eventName, value);
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }
}
