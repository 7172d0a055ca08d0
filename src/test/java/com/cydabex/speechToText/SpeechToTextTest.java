/*
 * Exercises SpeechToTextActivity. The chosen spinner language is kept across launches, and the
 * speak button first requests four permissions before starting a speech recognizer whose results
 * are appended to the text box. Copy, share and delete act on the box and show a toast when it is
 * empty. Speaking offline shows a toast instead of prompting, and destroying the screen must stop
 * its repeating "Run Called" logging.
 */
package com.cydabex.speechToText;

import static android.Manifest.permission.INTERNET;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.speech.RecognizerIntent;
import android.widget.EditText;
import android.widget.Spinner;

import com.cydabex.customkeyboard.R;
import com.cydabex.customkeyboard.ShellTestBase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Job 8: the speech-to-text screen. */
public class SpeechToTextTest extends ShellTestBase {
    /**
     * The exact order in which the speak button requests the permissions; assertArrayEquals fails
     * if the order changes.
     */
    private static final String[] PERMISSIONS = {INTERNET, RECORD_AUDIO, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};

    private SpeechToTextActivity open() {
        SpeechToTextActivity screen = Robolectric.buildActivity(SpeechToTextActivity.class).setup().get();
        // Runs the work queued during setup before the test reads the screen.
        idle();
        return screen;
    }

    private static String text(Activity screen) {
        return ((EditText) screen.findViewById(R.id.ContentText)).getText().toString();
    }

    /**
     * Only called after position 1 is chosen, whose recognizer language is "ar", so each prompt is
     * checked for that language.
     */
    private static void speak(SpeechToTextActivity screen, String said) {
        screen.findViewById(R.id.SpeakButton).performClick();
        ShadowActivity.IntentForResult prompt = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("ar", prompt.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        shadowOf(screen).receiveResult(prompt.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of(said))));
    }

    @Test
    public void rememberedLanguageAfterPermissionsAndSpeechIsAppended() {
        ((Spinner) open().findViewById(R.id.SpinnerLan)).setSelection(1);
        idle();
        SpeechToTextActivity screen = open();
        assertEquals(1, ((Spinner) screen.findViewById(R.id.SpinnerLan)).getSelectedItemPosition());

        screen.findViewById(R.id.SpeakButton).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, asked.requestedPermissions);
        shadowOf(app).grantPermissions(PERMISSIONS);
        // new int[4] holds four zeros, which is PERMISSION_GRANTED, so the callback sees every
        // permission granted and goes on to start recognition.
        screen.onRequestPermissionsResult(asked.requestCode, PERMISSIONS, new int[4]);
        ShadowActivity.IntentForResult prompt = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, prompt.intent.getAction());

        speak(screen, "marhaba");
        speak(screen, "salam");
        // Two results are joined with a space; trim drops any space the appending leaves at either
        // end.
        assertEquals("marhaba salam", text(screen).trim());
    }

    @Test
    public void copyDeleteAndShareOrNoTextFound() {
        SpeechToTextActivity screen = open();
        EditText box = screen.findViewById(R.id.ContentText);
        box.setText("marhaba");
        screen.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals("marhaba", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        screen.findViewById(R.id.btn_share).performClick();
        // The share is sent as a chooser wrapping the send intent, so the text is read from
        // EXTRA_INTENT.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("marhaba", share.getStringExtra(Intent.EXTRA_TEXT));
        screen.findViewById(R.id.btn_delete).performClick();
        assertEquals("", text(screen));

        int[] buttons = {R.id.btn_copy, R.id.btn_delete, R.id.btn_share};
        // Copy's toast differs from the other two only in capitalisation, and the strings must
        // match exactly.
        String[] toasts = {"No Text Found", "No text found", "No text found"};
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        // Sharing an empty box starts no activity.
        assertNull(nextStarted());
    }

    @Test
    public void offlineSpeakSaysNoInternet() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        // With no active network the connectivity check fails even though the permissions are
        // granted, so speaking shows a toast and starts no recognizer.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SpeechToTextActivity screen = open();
        screen.findViewById(R.id.SpeakButton).performClick();
        assertEquals("No Internet connected", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }

    @Test
    public void closingTheScreenStopsItsTimer() {
        // The screen is destroyed before the count is taken, so a further minute of looper time
        // must add no "Run Called" lines.
        Robolectric.buildActivity(SpeechToTextActivity.class).setup().pause().stop().destroy();
        long before = logged("run123123", "Run Called");
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(before, logged("run123123", "Run Called"));
    }
}
