/*
 * Gives the app-shell tests a Robolectric application and helpers for the paused main looper, the
 * next started activity and log counts. Before each test it resets the interstitial counter, the
 * index counter and the app-open ad flags. These are static and would otherwise carry one test's
 * clicks and ads into the next.
 */
package com.cydabex.customkeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.AsanPashtoTyping.EasyInputMethod.PashtoKeyboard.openapp.OpenApp;
import com.cydabex.customkeyboard.ads.InterstitialAdsSingleton;
import com.cydabex.customkeyboard.utils.ExFunsKt;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Shared setup of the app-shell tests: the app's statics that outlive a test are reset. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShellTestBase {
    protected Application app;

    @Before
    public void resetStatics() {
        app = RuntimeEnvironment.getApplication();
        InterstitialAdsSingleton.Companion.setCount(0);
        ExFunsKt.setINDEX_COUNTER(0);
        OpenApp.showingAd = false;
        OpenApp.isShowingAd = false;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected static long logged(String tag, String start) {
        // A log line counts when its tag matches exactly and its message starts with the given
        // prefix, so messages with trailing detail, such as a response code, still match.
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.startsWith(start)).count();
    }
}
