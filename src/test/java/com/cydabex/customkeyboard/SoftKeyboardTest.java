/*
 * Types through the keyboard service as a user would. Before each test, a fresh EditText is bound
 * to a new SoftKeyboard by KeyboardTestBase.bind, and press taps keys on the shown keyboard view
 * by their codes. The letter, switch, symbol, delete, space and enter keys are checked by the text
 * that reaches the field. The mic key is checked by feeding results into the speech recogniser's
 * shadow, and the settings key by following its intent through the splash. The last test works on
 * SettingsActivity directly, checking the reminder switch and the picker button.
 */
package com.cydabex.customkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.widget.EditText;
import android.widget.Switch;

import com.cydabex.customkeyboard.Activities.SettingsActivity;
import com.cydabex.customkeyboard.Activities.SplashNewActivity;
import com.cydabex.customkeyboard.service.SpeechRecognizerManager;
import com.cydabex.customkeyboard.utils.Constants;
import com.cydabex.customkeyboard.utils.WeeklyNotificationReciever;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class SoftKeyboardTest extends KeyboardTestBase {

    EditText field;
    SoftKeyboard ime;

    @Before
    public void setUp() {
        field = new EditText(app);
        ime = bind(field);
    }

    String typed() {
        return field.getText().toString();
    }

    @Test
    public void arabicLetterKeysTypeArabic() {
        // Arabic letter keys carry the letter's own code, so press can find them by the character.
        press('س');
        press('ل');
        assertEquals("سل", typed());
    }

    @Test
    public void switchKeyTypesEnglishAndShiftGivesOneCapital() {
        // Shift before 'h' capitalises only that letter, so 'i' comes out lower case. Pressing the
        // switch key again brings back the Arabic layout.
        press(Constants.KEYCODE_ALPHABET_SWITCH);
        press(Keyboard.KEYCODE_SHIFT);
        press('h');
        press('i');
        press(Constants.KEYCODE_ALPHABET_SWITCH);
        press('ب');
        assertEquals("Hiب", typed());
    }

    @Test
    public void symbolKeyTypesDigitsAndReturnsToLetters() {
        // The same symbol key both enters and leaves the digit layout.
        press(Constants.SWITCH_SYMBOL);
        press('4');
        press('2');
        press(Constants.SWITCH_SYMBOL);
        press('م');
        assertEquals("42م", typed());
    }

    @Test
    public void deleteRemovesTheLastCharacter() {
        press('ك');
        press('ت');
        press(Keyboard.KEYCODE_DELETE);
        assertEquals("ك", typed());
    }

    @Test
    public void spaceAndEnterType() {
        press('ك');
        press(Constants.SWITCH_SPACE);
        // KEYCODE_DONE types a newline into the field, as the expected text shows.
        press(Keyboard.KEYCODE_DONE);
        press('ت');
        assertEquals("ك \nت", typed());
    }

    @Test
    public void micTypesTheRecognisedTextUntilTheKeyboardHides() {
        // Async tasks run on the calling thread, so any that the mic path starts complete before
        // the following lines.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        press(Constants.MIC);
        SpeechRecognizer recognizer = SpeechRecognizerManager.mGoogleSpeechRecognizer;
        assertNotNull(shadowOf(recognizer).getLastRecognizerIntent());
        Bundle results = new Bundle();
        // Of two hypotheses scored 0.9 and 0.4, only the first, higher-scored one is expected in
        // the field.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("مرحبا", "مرحبًا")));
        results.putFloatArray(SpeechRecognizer.CONFIDENCE_SCORES, new float[]{0.9f, 0.4f});
        shadowOf(recognizer).triggerOnResults(results);
        assertEquals("مرحبا", typed());
        Bundle withoutScores = new Bundle();
        withoutScores.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("salam")));
        // A result without a confidence array is still typed, and it is appended directly after
        // the earlier text with no space between them.
        shadowOf(recognizer).triggerOnResults(withoutScores);
        assertEquals("مرحباsalam", typed());
        // Hiding the keyboard window must destroy the recogniser that the mic key created.
        ime.hideWindow();
        assertTrue(shadowOf(recognizer).isDestroyed());
    }

    @Test
    public void settingsKeyLeadsThroughTheSplashToSettings() {
        press(Constants.SETTING);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The settings key does not open settings directly. It starts the splash with
        // activityAddress 1 and FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is
        // started from a service context.
        assertEquals(1, intent.getIntExtra("activityAddress", 0));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        SplashNewActivity splash = Robolectric.buildActivity(SplashNewActivity.class, intent).setup().get();
        // Five seconds of looper time get past the splash delay, so the start button can be
        // clicked.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        splash.findViewById(R.id.getStartedBtn).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsSwitchTurnsTheReminderOffAndButtonOpensThePicker() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        Switch daily = settings.findViewById(R.id.switch_notification);
        // The daily switch starts checked. One click turns it off, after which the reminder
        // receiver must post no notification.
        assertTrue(daily.isChecked());
        daily.performClick();
        new WeeklyNotificationReciever().onReceive(app, new Intent());
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
        settings.findViewById(R.id.btn_select_keyboard).performClick();
        assertEquals(1, PickerShadow.shown);
    }
}
