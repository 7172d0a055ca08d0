/*
 * Drives the app from its launcher entry point under Robolectric. passSplash resolves the launcher
 * activity through the package manager, lets the splash delay pass on the paused main looper, taps
 * the start button and returns the intent that click starts. The two tests check where that intent
 * leads: to MainActivity on a fresh install, or to IndexActivity once the preference under the key
 * "true" is set. print walks the visible view tree so the first test can write the reached
 * screen's texts to standard output.
 */
package com.cydabex.customkeyboard.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydabex.customkeyboard.R;
import com.cydabex.prefrences.MySharedPrefrenceArabic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job 1: the app starts as Android starts it, and the splash leads on after 5 s. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** Starts the LAUNCHER activity, passes the splash and returns the intent "Get Started" sends. */
    private static Intent passSplash() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The activity is found through the launcher intent rather than named directly, so the
        // class started is the one the manifest marks as the entry point, as Android would start
        // it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        View start = splash.findViewById(R.id.getStartedBtn);
        // The main looper is paused, so time advances only here. At 4900 ms the button must still
        // be hidden, and the further 100 ms crosses the 5000 ms mark at which it appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(View.GONE, start.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        return shadowOf(splash).getNextStartedActivity();
    }

    /** The README's start command: prints the screen the app reaches on a fresh install. */
    @Test
    public void startsAsAndroidDoes() throws Exception {
        Intent next = passSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        StringBuilder screen = new StringBuilder();
        print(main.getWindow().getDecorView(), screen);
        System.out.println("Screen " + main.getClass().getSimpleName() + ":" + screen);
    }

    @Test
    public void opensHomeOnceTheKeyboardIsSetUp() throws Exception {
        // Storing true under the key "true" marks the keyboard as set up, and the splash then
        // leads to IndexActivity instead of MainActivity.
        new MySharedPrefrenceArabic(RuntimeEnvironment.getApplication()).setBool("true", true);
        assertEquals(IndexActivity.class.getName(), passSplash().getComponent().getClassName());
    }

    private static void print(View view, StringBuilder out) {
        // A view that is not visible is skipped together with its whole subtree, so only text a
        // user could see is printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
