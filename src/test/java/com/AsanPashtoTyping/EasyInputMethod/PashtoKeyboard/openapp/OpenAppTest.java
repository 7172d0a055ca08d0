package com.AsanPashtoTyping.EasyInputMethod.PashtoKeyboard.openapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import com.cydabex.customkeyboard.Activities.IndexActivity;
import com.cydabex.customkeyboard.Activities.MyApplication;
import com.cydabex.customkeyboard.ShellTestBase;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** Job 11: the app-open ad on return to the foreground. */
public class OpenAppTest extends ShellTestBase {
    private ActivityController<IndexActivity> home;

    /**
     * Robolectric creates no manifest provider, so androidx.startup's is created here, as Android
     * does at start, for ProcessLifecycleOwner to follow the activities. Its process-wide registry
     * still holds the observers of earlier tests' Applications: they are removed.
     */
    @Before
    public void startProcessLifecycle() {
        LifecycleRegistry registry = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        SafeIterableMap<LifecycleObserver, ?> observers = ReflectionHelpers.getField(registry, "observerMap");
        for (Map.Entry<LifecycleObserver, ?> observer : observers) {
            if (observer.getKey() != app && observer.getKey() != MyApplication.Companion.getAppOpen()) {
                registry.removeObserver(observer.getKey());
            }
        }
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
    }

    /** The app goes to the background: the process lifecycle stops 700 ms after the last activity. */
    private void leave() {
        home.pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private void leaveAndReturn() {
        leave();
        home.restart().resume();
    }

    @Test
    public void showsOnReturnToTheForegroundUnlessShowingAdIsSet() {
        home = Robolectric.buildActivity(IndexActivity.class).setup();
        idle();
        assertEquals(0, logged("Ads", "app open shown"));
        leaveAndReturn();
        assertEquals(1, logged("Ads", "app open shown"));
        assertTrue(OpenApp.isShowingAd);
        idle();
        assertFalse(OpenApp.isShowingAd);

        OpenApp.showingAd = true;
        leaveAndReturn();
        assertEquals(1, logged("Ads", "app open shown"));

        OpenApp.showingAd = false;
        leaveAndReturn();
        assertEquals(2, logged("Ads", "app open shown")); // the ad loaded after the dismissal
        leave(); // the process lifecycle ends stopped, as it started
    }
}
