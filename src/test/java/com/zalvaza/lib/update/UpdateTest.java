/*
 * Drives the app update started from the page through ZSJavaScriptBridge.updateApp. A local server
 * serves a 2000-byte package in two halves. The handler writes the first half, waits on the rest
 * latch, and only then writes the second half, so a test can see the download notification at 50%
 * before releasing the latch to finish. The tests also check the prompt dialog, the install intent
 * for the saved file, and what happens when the version is not newer or the update is forced.
 * tearDown counts the latch down, so a handler that is still waiting ends before the server stops.
 */
package com.zalvaza.lib.update;

import static com.zalvaza.TestSupport.app;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zalvaza.TestSupport;
import com.zalvaza.js.ZSJavaScriptBridge;
import com.zalvaza.sdk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * Every byte is set to 7 in setUp, so the final comparisons check that the full content
     * arrived, not just that 2000 bytes did.
     */
    private final byte[] apk = new byte[2000];
    private final CountDownLatch rest = new CountDownLatch(1);
    private HttpServer server;

    @Before
    public void setUp() throws IOException {
        Arrays.fill(apk, (byte) 7);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Declaring the full length of 2000 up front is what lets the client turn 1000
                // received bytes into 50%.
                exchange.sendResponseHeaders(200, apk.length);
                OutputStream out = exchange.getResponseBody();
                out.write(apk, 0, 1000);
                out.flush();
                try {
                    // This waits for the test or for tearDown to count the latch down, for at most
                    // 10 s. An interrupt is turned into an IOException for the server.
                    rest.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                out.write(apk, 1000, 1000);
                out.close();
            }
        });
        server.start();
        // The SDK is reset, initialized and given an activity only after the server is running.
        TestSupport.reset();
        TestSupport.initSdk();
        TestSupport.activity();
    }

    @After
    public void tearDown() {
        rest.countDown();
        server.stop(0);
    }

    /**
     * The tests show a versionCode of 2 gets an update prompt and 1 does not. The idle call runs
     * the main-looper work the bridge posted, so the dialog or toast exists once this returns.
     */
    private void update(int versionCode, boolean force) {
        ZSJavaScriptBridge.updateApp("game", "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk",
                versionCode, "2.0", "5MB", "修复问题", force);
        TestSupport.idle();
    }

    private static Notification notification() {
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // 1011 is the id under which the download notification is posted. The result is null until
        // that notification exists.
        return shadowOf(nm).getNotification(1011);
    }

    private static String text() {
        Notification n = notification();
        // Returns "" when there is no notification yet, so the await conditions can poll safely
        // before the download starts.
        return n == null ? "" : String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void newerVersionAsksDownloadsWithProgressAndInstalls() throws Exception {
        update(2, false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message, message.contains("2.0") && message.contains("5MB") && message.contains("修复问题"));
        // An update that is not forced can be cancelled and shows its negative button.
        assertTrue(shadowOf(dialog).isCancelable());
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Only the first 1000 bytes can arrive before the latch is released, so progress stops at
        // 50% and the notification text and progress value can be read steadily.
        TestSupport.await(new TestSupport.Condition() {
            @Override
            public boolean holds() {
                return text().equals("正在下载 50%");
            }
        });
        assertEquals("正在下载 50%", text());
        assertEquals(50, notification().extras.getInt(Notification.EXTRA_PROGRESS));
        assertEquals(R.mipmap.ic_launcher, notification().getSmallIcon().getResId());
        // Releases the second half of the download, which leads to the install step.
        rest.countDown();
        TestSupport.await(new TestSupport.Condition() {
            @Override
            public boolean holds() {
                return shadowOf(app()).peekNextStartedActivity() != null;
            }
        });

        Intent intent = shadowOf(app()).getNextStartedActivity();
        File file = new File(app().getExternalCacheDir(), "game.apk");
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // The package is handed over as a content URI with read permission granted. The next lines
        // check that both that URI and the file in the external cache dir hold exactly the served
        // bytes.
        assertEquals("content", intent.getData().getScheme());
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertArrayEquals(apk, app().getContentResolver().openInputStream(intent.getData()).readAllBytes());
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertEquals("下载完成", text());
    }

    @Test
    public void notNewerGivesToastAndForcedUpdateCannotBeDismissed() {
        // Version 1 is not newer, so only a toast appears and no dialog is created.
        update(1, false);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        update(2, true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A forced update cannot be cancelled and hides its negative button. Pressing back leaves
        // the dialog showing.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }
}
