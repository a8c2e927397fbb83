package com.zalvaza.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.zalvaza.js.ZSJavaScriptBridge;
import com.zalvaza.stubs.server.StatsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The example app under Robolectric: the page's part is played by calls to the bridge.
 * Run with the README's example command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class ExampleRun {

    @Test
    public void run() throws Exception {
        StatsServer server = StatsServer.start(0);
        System.setProperty("zs.server", "http://127.0.0.1:" + server.port());
        try {
            Robolectric.buildActivity(ExampleActivity.class).setup();

            ZSJavaScriptBridge.onSdkLoginResult();
            ZSJavaScriptBridge.createRewardedVideoAd();
            idle();
            ZSJavaScriptBridge.showRewardedVideoAd();
            idle();
            System.out.println("page: banner " + ZSJavaScriptBridge.createBannerAd());
            ZSJavaScriptBridge.showBannerAd();
            idle();
            System.out.println("page: login " + ZSJavaScriptBridge.login());
            System.out.println("page: systemInfo " + new String(Base64.decode(ZSJavaScriptBridge.getSystemInfoStr(), Base64.NO_WRAP)));
            for (int i = 0; i < 50; i++) {
                Thread.sleep(100);
                idle();
            }
        } finally {
            System.clearProperty("zs.server");
            server.stop();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
