/*
 * Runs the example app end to end under Robolectric against a local StatsServer. The class setup
 * serves the example config and publishes the server address as zs.server. The test starts
 * ExampleActivity, waits for the SDK load callback, then calls the bridge methods in the order a
 * page would and prints what they return. Each idle() runs the main-looper tasks queued so far, so
 * work posted by one bridge call executes before the next step.
 */
package com.zalvaza.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.zalvaza.js.ZSJavaScriptBridge;
import com.zalvaza.sdk.listener.SdkLoadResult;
import com.zalvaza.sdk.manager.SdkManager;
import com.zalvaza.stubs.server.StatsServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The example app under Robolectric: the page's part is played by calls to the bridge.
 * Run with the README's example command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class ExampleRun {

    /**
     * Shared by both class hooks: started once for all tests and stopped in stop().
     */
    private static StatsServer server;

    /** The servers answer before the app starts: the config server holds the example app's ad config. */
    @BeforeClass
    public static void serve() throws Exception {
        server = StatsServer.start(0);
        server.config("zs_example", new String(Files.readAllBytes(Paths.get("example/config.json")), StandardCharsets.UTF_8));
        // The port is read back from the started server and published as zs.server; stop() clears
        // it again.
        System.setProperty("zs.server", "http://127.0.0.1:" + server.port());
    }

    @AfterClass
    public static void stop() {
        // The property is cleared before the server stops, so nothing started later in the same
        // JVM picks up a closed address.
        System.clearProperty("zs.server");
        server.stop();
    }

    @Test
    public void run() throws Exception {
        Robolectric.buildActivity(ExampleActivity.class).setup();
        final AtomicBoolean loaded = new AtomicBoolean();
        // The load callback only flips a flag, and the loop below polls that flag.
        SdkManager.getInstance().onSdkLoadResult(new SdkLoadResult() {
            @Override
            public void complete() {
                loaded.set(true);
            }
        });
        // Polls up to 100 times at 100 ms, about 10 seconds, idling the main looper each round so
        // callbacks posted from background threads are delivered; it carries on even if loading
        // never completes.
        for (int i = 0; i < 100 && !loaded.get(); i++) {
            Thread.sleep(100);
            idle();
        }

        // Page calls in page order: login result first, then the rewarded video is created and
        // shown, with idles between so each posted step runs before the next.
        ZSJavaScriptBridge.onSdkLoginResult();
        ZSJavaScriptBridge.createRewardedVideoAd();
        idle();
        ZSJavaScriptBridge.showRewardedVideoAd();
        idle();
        System.out.println("page: banner " + ZSJavaScriptBridge.createBannerAd());
        ZSJavaScriptBridge.showBannerAd();
        idle();
        System.out.println("page: login " + ZSJavaScriptBridge.login());
        // getSystemInfoStr returns Base64 text; it is decoded with NO_WRAP and printed as a string
        // in the platform default charset.
        System.out.println("page: systemInfo " + new String(Base64.decode(ZSJavaScriptBridge.getSystemInfoStr(), Base64.NO_WRAP)));
        // Another 50 rounds of 100 ms let delayed work posted by the calls above run before the
        // test returns.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            idle();
        }
    }

    /**
     * Runs the tasks queued on the main looper that are due now.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
