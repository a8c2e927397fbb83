/*
 * Shared helpers for the ad tests. They seed ZUTempData with ad params and start the SDK, build a
 * fixed-size slot, load an ad and run the looper, and find the layer an ad draws into. Events is a
 * listener that records every ad callback as a string, so a test can compare the whole sequence
 * with one list.
 */
package com.zalvaza.ad;

import static com.zalvaza.TestSupport.idle;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zalvaza.TestSupport;
import com.zalvaza.ad.model.AdParam;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.banner.ZUBannerAdListener;
import com.zalvaza.ad.sdk.base.BaseZUAd;
import com.zalvaza.ad.sdk.interstitial.ZUInterstitialAdListener;
import com.zalvaza.ad.sdk.natived.ZUNativeAdListener;
import com.zalvaza.ad.sdk.reward.ZURewardedVideoAdListener;
import com.zalvaza.ad.sdk.splash.ZUSplashAdListener;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class AdTestSupport {

    private AdTestSupport() {
    }

    /**
     * The params go into ZUTempData.ads before initSdk, because the config server's answer is
     * built from that list during initSdk; the returned Activity is created after loading
     * completes.
     */
    static Activity start(AdParam... params) {
        ZUTempData.ads.addAll(Arrays.asList(params));
        TestSupport.initSdk();
        return TestSupport.activity();
    }

    static ZUAdSlot slot(String adId) {
        // Every slot is 600 by 300 with the given id as its unit id; the native test checks the
        // 600 as its view's width.
        return new ZUAdSlot.Builder().setAdUnitId(adId).setWidth(600).setHeight(300).build();
    }

    static <T extends BaseZUAd<?, ?>> T loaded(T ad) {
        // Idling after load lets callbacks posted to the main looper reach the listener before the
        // test checks events.
        ad.load();
        idle();
        return ad;
    }

    static ViewGroup container(Activity activity) {
        // Takes the last child of the content view, so the ad's container must be the most
        // recently added view.
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    static void assertMargins(View box, int top, int left) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) box.getLayoutParams();
        assertEquals(top, lp.topMargin);
        assertEquals(left, lp.leftMargin);
    }

    static List<String> splashLogs() {
        List<String> logs = new ArrayList<>();
        // Keeps only messages under the zalvaza_app_print tag that start with 开屏, in logged order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("zalvaza_app_print")) {
            if (item.msg.startsWith("开屏")) {
                logs.add(item.msg);
            }
        }
        return logs;
    }

    /**
     * One instance can serve as listener for every ad type; onClose records whether it was
     * complete, as in close true.
     */
    static class Events extends ArrayList<String> implements ZUBannerAdListener, ZUInterstitialAdListener,
            ZURewardedVideoAdListener, ZUNativeAdListener, ZUSplashAdListener {
        @Override
        public void onLoaded() {
            add("loaded");
        }

        @Override
        public void onLoadError(int code, String message) {
            add("loadError " + message);
        }

        @Override
        public void onShow() {
            add("show");
        }

        @Override
        public void onShowError(int code, String message) {
            add("showError " + message);
        }

        @Override
        public void onAdClick() {
            add("click");
        }

        @Override
        public void onClose(boolean complete) {
            add("close " + complete);
        }

        @Override
        public void onResize(int w, int h) {
            add("resize " + w + " " + h);
        }
    }
}
