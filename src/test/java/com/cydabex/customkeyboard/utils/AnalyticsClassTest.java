/*
 * Checks that opening SpeechToTextActivity and then tapping its copy button each produce one
 * matching "FirebaseAnalytics" log line, printed as the event name followed by its Bundle.
 */
package com.cydabex.customkeyboard.utils;

import static org.junit.Assert.assertEquals;

import com.cydabex.customkeyboard.R;
import com.cydabex.customkeyboard.ShellTestBase;
import com.cydabex.speechToText.SpeechToTextActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 12: screens and events reach the analytics stand-in's log. */
public class AnalyticsClassTest extends ShellTestBase {

    @Test
    public void speechToTextReportsItsScreenViewAndTaps() {
        SpeechToTextActivity screen = Robolectric.buildActivity(SpeechToTextActivity.class).setup().get();
        assertEquals(1, logged("FirebaseAnalytics", "screen_view Bundle[{screen_class=SpeechToTextActivity, screen_name=Main Activity}]"));
        // The screen_view line was checked before this click, so setup alone must emit it, while
        // the copy event comes only from the tap.
        screen.findViewById(R.id.btn_copy).performClick();
        assertEquals(1, logged("FirebaseAnalytics", "copy_button_clicked Bundle[{copy_button_clicked=Tapped}]"));
    }
}
