package com.zalvaza.ad;

import static com.zalvaza.TestSupport.idle;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zalvaza.TestSupport;
import com.zalvaza.ad.model.AdParam;
import com.zalvaza.ad.model.AdType;
import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.banner.ZUBannerAd;
import com.zalvaza.ad.sdk.banner.ZUBannerAdListener;
import com.zalvaza.ad.sdk.interstitial.ZUInterstitialAd;
import com.zalvaza.ad.sdk.interstitial.ZUInterstitialAdListener;
import com.zalvaza.ad.sdk.natived.ZUNativeAd;
import com.zalvaza.ad.sdk.natived.ZUNativeAdListener;
import com.zalvaza.ad.sdk.reward.ZURewardedVideoAd;
import com.zalvaza.ad.sdk.reward.ZURewardedVideoAdListener;
import com.zalvaza.ad.sdk.splash.ZUSplashAd;
import com.zalvaza.ad.sdk.splash.ZUSplashAdListener;
import com.zalvaza.js.ad.AdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GroMoreAdsTest {

    private final Events events = new Events();
    private Activity activity;

    @Before
    public void setUp() {
        TestSupport.reset();
        ZUTempData.mAppId = "m_app";
    }

    private void start(String adId, AdType type) {
        activity = start(gm(adId, type));
    }

    private static AdParam gm(String adId, AdType type) {
        return new AdParam(adId, AdUnion.GroMore, type, "m_" + adId, 0);
    }

    static Activity start(AdParam... params) {
        ZUTempData.ads.addAll(Arrays.asList(params));
        TestSupport.initSdk();
        return TestSupport.activity();
    }

    static ZUAdSlot slot(String adId) {
        return new ZUAdSlot.Builder().setAdUnitId(adId).setWidth(600).setHeight(300).build();
    }

    static ViewGroup container(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    static void assertMargins(View box, int top, int left) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) box.getLayoutParams();
        assertEquals(top, lp.topMargin);
        assertEquals(left, lp.leftMargin);
    }

    @Test
    public void bannerLoadsShowsResizesMovesAndHides() {
        start("b", AdType.BANNER);
        ZUBannerAd ad = new ZUBannerAd(activity, slot("b"), events);
        ad.load();
        idle();
        ViewGroup box = container(activity);
        ad.show();
        idle();
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals("m_b", box.getChildAt(0).getContentDescription());
        ad.setTop(40);
        ad.setLeft(30);
        assertMargins(box, 40, 30);
        ad.hide();
        assertEquals(View.INVISIBLE, box.getVisibility());
        assertEquals(0, box.getChildCount());
        assertEquals(Arrays.asList("loaded", "resize 320 50", "show"), events);
    }

    @Test
    public void interstitialAndFullScreenShowOnceAndClose() {
        activity = start(gm("i", AdType.INTERSTITIAL), gm("f", AdType.FULLSCREEN));
        for (String id : new String[]{"i", "f"}) {
            ZUInterstitialAd ad = new ZUInterstitialAd(activity, slot(id), events);
            ad.load();
            idle();
            ad.show();
            idle();
            ad.show();
            idle();
        }
        assertEquals(Arrays.asList("loaded", "show", "close false", "showError 请先加载广告",
                "loaded", "show", "close true", "showError 请先加载广告"), events);
    }

    @Test
    public void rewardedVideoClosesWithReward() {
        start("r", AdType.REWARDED_VIDEO);
        ZURewardedVideoAd ad = new ZURewardedVideoAd(activity, slot("r"), events);
        ad.load();
        idle();
        ad.show();
        idle();
        assertEquals(Arrays.asList("loaded", "show", "close true"), events);
    }

    @Test
    public void nativeLoadsShowsMovesAndHides() {
        start("n", AdType.NATIVE);
        ZUNativeAd ad = new ZUNativeAd(activity, slot("n"), events);
        ad.load();
        idle();
        ViewGroup box = container(activity);
        assertEquals(View.GONE, box.getVisibility());
        ad.show();
        idle();
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals("m_n", box.getChildAt(0).getContentDescription());
        ad.setTop(40);
        ad.setLeft(30);
        idle();
        assertMargins(box, 40, 30);
        ad.hide();
        idle();
        assertEquals(View.GONE, box.getVisibility());
        assertEquals(Arrays.asList("loaded", "resize 600 300", "show"), events);
    }

    @Test
    public void splashShowsOnceAlsoFromJsAdManager() {
        start("s", AdType.SPLASH);
        ZUSplashAd ad = new ZUSplashAd(activity, slot("s"), events);
        ad.load();
        idle();
        ad.show();
        idle();
        ad.show();
        idle();
        assertEquals(Arrays.asList("loaded", "show", "close true", "showError 请先加载广告"), events);

        AdManager.getInstance().showSplashAd("s", activity);
        idle();
        ArrayList<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("zalvaza_app_print")) {
            if (item.msg.startsWith("开屏")) {
                logs.add(item.msg);
            }
        }
        assertEquals(Arrays.asList("开屏onLoaded", "开屏onShow", "开屏onClose"), logs);
    }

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
