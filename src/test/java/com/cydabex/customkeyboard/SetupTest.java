/*
 * Checks MainActivity, the keyboard setup screen, in the three states KeyboardTestBase can
 * arrange: this keyboard not enabled, enabled but not the default, or enabled and the default.
 * Each test builds the activity, changes the state with enableKeyboard, and reads the outcome from
 * several places: the step text, the picker count in PickerShadow, the next started activity or
 * service, or the app's preferences. nextActivity reports the class name for explicit intents and
 * the action for implicit ones, such as the input method settings screen.
 */
package com.cydabex.customkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.cydabex.customkeyboard.Activities.IndexActivity;
import com.cydabex.customkeyboard.Activities.MainActivity;
import com.cydabex.customkeyboard.service.MyService;
import com.cydabex.prefrences.MySharedPrefrenceArabic;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SetupTest extends KeyboardTestBase {

    MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    String step(MainActivity main) {
        return ((TextView) main.findViewById(R.id.enableText)).getText().toString();
    }

    String nextActivity() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    @Test
    public void stepOneOpensInputMethodSettingsAndStartsTheService() {
        MainActivity main = main();
        assertEquals("Enable Keyboard", step(main));
        main.findViewById(R.id.btn_lang_setting).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, nextActivity());
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void enabledButNotDefaultOpensThePicker() {
        // When the keyboard is enabled but not the default, the setup button asks for the system
        // picker instead of opening settings; the shadow counts that request.
        enableKeyboard(false);
        MainActivity main = main();
        main.findViewById(R.id.btn_lang_setting).performClick();
        assertEquals(1, PickerShadow.shown);
    }

    @Test
    public void defaultKeyboardOpensHome() {
        enableKeyboard(true);
        MainActivity main = main();
        assertEquals(IndexActivity.class.getName(), nextActivity());
        assertTrue(main.isFinishing());
        assertEquals(1, new MySharedPrefrenceArabic(app).Get_FrontScreen());
    }

    @Test
    public void inputMethodChangedBroadcastMovesTheStep() {
        // The activity exists before the keyboard is enabled, so only the broadcast, not onCreate,
        // can move the step to "Select Keyboard" and later on to home.
        MainActivity main = main();
        enableKeyboard(false);
        app.sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
        idle();
        assertEquals("Select Keyboard", step(main));
        enableKeyboard(true);
        app.sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
        idle();
        assertEquals(IndexActivity.class.getName(), nextActivity());
        assertTrue(new MySharedPrefrenceArabic(app).getBool("true"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void backOnlyToasts() {
        MainActivity main = main();
        main.onBackPressed();
        assertEquals("Please press the button to complete the process", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void serviceReopensSetupOnceTheKeyboardIsEnabled() {
        MainActivity main = main();
        enableKeyboard(false);
        // handleIntent runs the service's work on the test thread. With the keyboard now enabled,
        // that work starts MainActivity again and finishes the open one.
        Robolectric.buildIntentService(MyService.class).create().handleIntent();
        assertEquals(MainActivity.class.getName(), nextActivity());
        assertTrue(main.isFinishing());
    }
}
