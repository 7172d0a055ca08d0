/*
 * Exercises IndexActivity, the home screen, which is built fresh before each test with its pending
 * main-looper work run. The tests click its tiles and its share and rate buttons, or press back.
 * They then read what happened from the next started intent, the latest dialog or toast, and the
 * "Ads" log lines counted by logged. ShellTestBase resets the ad and index counters before each
 * test, which lets the interstitial count start from zero.
 */
package com.cydabex.customkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RatingBar;

import com.cydabex.customkeyboard.Activities.IndexActivity;
import com.cydabex.customkeyboard.Activities.SettingsActivity;
import com.cydabex.customkeyboard.firebaseNotification.NotificationActivity;
import com.cydabex.speakAndTranslate.SpeakAndTranslateActivity;
import com.cydabex.speechToText.SpeechToTextActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 7: the home screen. */
public class HomeTest extends ShellTestBase {
    private static final String STORE = "details?id=com.arabic.voice.text.translator.keyboard";
    private IndexActivity home;

    @Before
    public void open() {
        home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        idle();
    }

    @Test
    public void tilesOpenTheirScreensWithAnInterstitialOnEverySecond() {
        // The tiles and screens arrays are parallel: tile i must open screens[i].
        int[] tiles = {R.id.textToSpeech, R.id.firebaseNotifications, R.id.imgVoiceTranslator, R.id.languageSetting};
        Class<?>[] screens = {SpeechToTextActivity.class, NotificationActivity.class,
                SpeakAndTranslateActivity.class, SettingsActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
            // In integer division, (i + 1) / 2 gives 0, 1, 1 and 2 for the four clicks, so an
            // interstitial is expected only on the second and fourth click.
            assertEquals((i + 1) / 2, logged("Ads", "interstitial shown"));
            // Work queued on the main looper by this click runs before the next tile is clicked.
            idle();
        }
    }

    @Test
    public void shareOffersTheStoreLink() {
        home.findViewById(R.id.imgShare).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/" + STORE));
    }

    /**
     * Each call opens a new rating dialog, sets the bar and presses rate. The dialog must close
     * whatever the rating, and the result is the activity this started, or null if none was
     * started.
     */
    private Intent rate(float stars) {
        home.findViewById(R.id.imgRateUs).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
        dialog.findViewById(R.id.rate).performClick();
        assertFalse(dialog.isShowing());
        return nextStarted();
    }

    @Test
    public void rateUsToastsMailsOrOpensTheStoreByStars() {
        // Zero stars starts nothing and only shows a toast. Two stars leads to a mail intent, and
        // five stars to the store page through a market: link.
        assertNull(rate(0));
        assertEquals("Kindly Rate Our Application", ShadowToast.getTextOfLatestToast());
        Intent mail = rate(2);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        Intent store = rate(5);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://" + STORE, store.getDataString());
    }

    @Test
    public void backAsksBeforeExiting() {
        // The first back press is cancelled in the dialog and must leave the activity running.
        // Only the exit button of the second dialog finishes it.
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_button).performClick();
        assertTrue(home.isFinishing());
    }
}
