/*
 * Follows a push message through the app. A broadcast with the messaging receive action and title,
 * body and image extras reaches the app's receiver, which records the push in shared preferences.
 * The first test serves the image from a local HTTP server, opens the splash with activityAddress
 * 9 to reach NotificationActivity and waits for the download. It then checks the shown text, copy,
 * share and back. The second test sends two pushes and checks that the one without an image still
 * sets the stored flag and clears the earlier image entry.
 */
package com.cydabex.customkeyboard.firebaseNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydabex.customkeyboard.Activities.IndexActivity;
import com.cydabex.customkeyboard.Activities.SplashNewActivity;
import com.cydabex.customkeyboard.R;
import com.cydabex.customkeyboard.ShellTestBase;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Job 10: a push is stored, then shown with its downloaded image, copied, shared; back goes home. */
public class PushNotificationTest extends ShellTestBase {
    /**
     * These are the bytes the local server returns for /push.png. They are sent in full with their
     * exact length, so the download receives the complete image.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAYAAADED76LAAAAEklEQVR42mN4amn6Hx9mGBkKAI48lIHmeUWZAAAAAElFTkSuQmCC");

    @Test
    public void pushOpensFromTheSplashWithItsImage() throws Exception {
        // Port 0 lets the system pick a free port, which is read back with getAddress() when
        // building the image URL. The server listens on loopback only.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/push.png", exchange -> {
            exchange.sendResponseHeaders(200, PNG.length);
            exchange.getResponseBody().write(PNG);
            exchange.close();
        });
        server.start();
        try {
            // setPackage makes the broadcast explicit to this app, so the app's own receiver
            // handles it.
            app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                    .putExtra("title", "Eid offer").putExtra("body", "Learn ten words")
                    .putExtra("image", "http://127.0.0.1:" + server.getAddress().getPort() + "/push.png"));
            idle();

            SplashNewActivity splash = Robolectric.buildActivity(SplashNewActivity.class,
                    new Intent(app, SplashNewActivity.class).putExtra("activityAddress", 9)).setup().get();
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            splash.findViewById(R.id.getStartedBtn).performClick();
            Intent opened = nextStarted();
            assertEquals(NotificationActivity.class.getName(), opened.getComponent().getClassName());

            NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class, opened).setup().get();
            // The image does not arrive through the paused looper alone, so the loop polls with
            // real sleeps. It checks up to 400 times, 25 ms apart, or about 10 s, and runs
            // main-looper work each time so the bitmap can reach the view.
            for (int i = 0; i < 400 && screen.getImageBitmap() == null; i++) {
                Thread.sleep(25);
                idle();
            }
            assertNotNull(((ImageView) screen.findViewById(R.id.notificationImage)).getDrawable());
            assertEquals("Eid offer", ((TextView) screen.findViewById(R.id.txtTitle)).getText().toString());
            assertEquals("Learn ten words", ((TextView) screen.findViewById(R.id.txtBody)).getText().toString());

            screen.findViewById(R.id.imgCopy).performClick();
            ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
            assertEquals("Learn ten words", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            // Passing 1.5 s of looper time runs any delayed work queued by the copy click before
            // share is clicked.
            ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
            screen.findViewById(R.id.imgShare).performClick();
            // Share starts a chooser that wraps the actual send intent, and that inner intent
            // carries the body text and the saved image as a content URI.
            Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("Learn ten words", share.getStringExtra(Intent.EXTRA_TEXT));
            Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content://com.arabic.voice.text.translator.keyboard.provider/external_files/JPEG_FILE_NAME.jpg",
                    image.toString());

            // Back from the notification screen starts home and finishes this screen.
            screen.onBackPressed();
            Intent home = nextStarted();
            assertEquals(IndexActivity.class.getName(), home.getComponent().getClassName());
            assertTrue(screen.isFinishing());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void pushWithoutImageIsStillAPushAndDropsTheOlderImage() {
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("title", "Eid offer").putExtra("image", "http://127.0.0.1:1/old.png"));
        // The second push has no image extra. Afterwards, the notification flag must stay true
        // while the image entry stored for the first push is removed.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("title", "Ramadan quiz").putExtra("body", "Ten questions"));
        idle();
        assertTrue(SharedPreferenceData.Companion.getBoolean(app, "Notification", false));
        assertFalse(app.getSharedPreferences("preferenceName", 0).contains("NotificationImage"));
    }
}
