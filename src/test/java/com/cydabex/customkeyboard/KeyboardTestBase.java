package com.cydabex.customkeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.inputmethodservice.Keyboard;
import android.os.Binder;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.window.WindowContextController;

import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.util.ReflectionHelpers;

/** Shared setup: the picker seen through a shadow, this keyboard enabled or default, and the keyboard bound to a text field. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = KeyboardTestBase.PickerShadow.class)
public abstract class KeyboardTestBase {

    /** The platform's picker is a system dialog; this counts the requests to show it. */
    @Implements(InputMethodManager.class)
    public static class PickerShadow extends ShadowInputMethodManager {
        static int shown;

        @Implementation
        protected void showInputMethodPicker() {
            shown++;
        }
    }

    Application app;

    @Before
    public void setUpBase() {
        app = RuntimeEnvironment.getApplication();
        PickerShadow.shown = 0;
        shadowOf(app).grantPermissions("android.permission.INTERNET", "android.permission.RECORD_AUDIO");
        // A device always has a default keyboard: the platform's, until this one is chosen.
        Settings.Secure.putString(app.getContentResolver(), "default_input_method", "com.android.inputmethod.latin/.LatinIME");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Enables this keyboard in the system list, and as the default input method when asked. */
    void enableKeyboard(boolean asDefault) {
        ((ShadowInputMethodManager) Shadow.extract(app.getSystemService(InputMethodManager.class)))
                .setEnabledInputMethodInfoList(List.of(new InputMethodInfo(app.getPackageName(), SoftKeyboard.class.getName(), "Arabic", null)));
        if (asDefault) {
            Settings.Secure.putString(app.getContentResolver(), "default_input_method",
                    new ComponentName(app, SoftKeyboard.class).flattenToString());
        }
    }

    /** Focuses a text field and binds the keyboard to it as the system does: token, binding, start, show. */
    static SoftKeyboard bind(EditText field) {
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        activity.get().setContentView(field);
        activity.windowFocusChanged(true);
        field.requestFocus();
        SoftKeyboard ime = Robolectric.setupService(SoftKeyboard.class);
        InputMethod im = (InputMethod) ime.onCreateInputMethodInterface();
        // The window manager attaches an input method's window context to the display; Robolectric's does not.
        ((WindowContextController) ReflectionHelpers.getField(ime, "mController")).mAttachedToDisplayArea =
                WindowContextController.AttachStatus.STATUS_ATTACHED;
        im.attachToken(new Binder());
        EditorInfo info = new EditorInfo();
        InputConnection ic = field.onCreateInputConnection(info);
        im.bindInput(new InputBinding(ic, null, Process.myUid(), Process.myPid()));
        im.startInput(ic, info);
        im.showSoftInputWithToken(InputMethod.SHOW_EXPLICIT, null, new Binder(), null);
        idle();
        return ime;
    }

    /** Taps the key with this code on the keyboard shown. */
    static void press(int code) {
        for (Keyboard.Key key : SoftKeyboard.mInputView.getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                long t = SystemClock.uptimeMillis();
                int x = key.x + key.width / 2, y = key.y + key.height / 2;
                SoftKeyboard.mInputView.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                SoftKeyboard.mInputView.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                idle();
                return;
            }
        }
        throw new AssertionError("No key " + code);
    }
}
