package com.zalvaza.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import com.zalvaza.ad.u.pangle.PangleManager;
import com.zalvaza.ad.u.tp.TPManager;
import com.zalvaza.js.ad.AdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TradPlusAdsTest {

    private final Rec rec = new Rec();
    private Activity activity;

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void bannerOnTradPlusOnlyLoadsShowsMovesAndHides() {
        ZUBannerAd ad = new ZUBannerAd(start(AdType.BANNER), slot(), rec);
        ad.load();
        TestSupport.idle();
        assertTrue(TPManager.getInstance().isInit());
        assertFalse(PangleManager.getInstance().isInit());
        assertEquals(Arrays.asList("loaded"), rec.got);
        ad.show();
        TestSupport.idle();
        ViewGroup box = box();
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals(Arrays.asList("loaded", "show"), rec.got);
        ad.setTop(40);
        ad.setLeft(20);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) box.getLayoutParams();
        assertEquals(40, lp.topMargin);
        assertEquals(20, lp.leftMargin);
        ad.hide();
        assertEquals(View.INVISIBLE, box.getVisibility());
        assertEquals(0, box.getChildCount());
    }

    @Test
    public void interstitialShowsOnceAndCloses() {
        ZUInterstitialAd ad = new ZUInterstitialAd(start(AdType.INTERSTITIAL), slot(), rec);
        ad.load();
        TestSupport.idle();
        ad.show();
        TestSupport.idle();
        ad.show();
        assertEquals(Arrays.asList("loaded", "show", "close false", "error 请先加载广告"), rec.got);
    }

    @Test
    public void rewardedVideoClosesWithReward() {
        ZURewardedVideoAd ad = new ZURewardedVideoAd(start(AdType.REWARDED_VIDEO), slot(), rec);
        ad.load();
        TestSupport.idle();
        ad.show();
        TestSupport.idle();
        assertEquals(Arrays.asList("loaded", "show", "close true"), rec.got);
    }

    @Test
    public void nativeInflatesOnLoadShowsMovesAndHides() {
        ZUNativeAd ad = new ZUNativeAd(start(AdType.NATIVE), slot(), rec);
        ad.load();
        TestSupport.idle();
        ViewGroup box = box();
        assertEquals("loaded", rec.got.get(0));
        assertEquals(1, box.getChildCount());
        assertEquals(View.GONE, box.getVisibility());
        ad.show();
        assertEquals(View.VISIBLE, box.getVisibility());
        ad.setTop(50);
        ad.setLeft(30);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) box.getLayoutParams();
        assertEquals(50, lp.topMargin);
        assertEquals(30, lp.leftMargin);
        ad.hide();
        assertEquals(View.GONE, box.getVisibility());
    }

    @Test
    public void splashShowsOnceAndClosesAlsoFromJsAdManager() {
        ZUSplashAd ad = new ZUSplashAd(start(AdType.SPLASH), slot(), rec);
        ad.load();
        TestSupport.idle();
        ad.show();
        TestSupport.idle();
        ad.show();
        assertEquals(Arrays.asList("loaded", "show", "close false", "error 请先加载广告"), rec.got);
        assertEquals(0, box().getChildCount());

        AdManager.getInstance().showSplashAd("zs_ad", activity);
        TestSupport.idle();
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("zalvaza_app_print")) {
            logs.add(item.msg);
        }
        assertTrue(logs.containsAll(Arrays.asList("开屏onLoaded", "开屏onShow", "开屏onClose")));
    }

    private Activity start(AdType type) {
        ZUTempData.tradPlusAppId = "tp_app";
        ZUTempData.ads.add(new AdParam("zs_ad", AdUnion.TradPlus, type, "tp_unit", 0));
        TestSupport.initSdk();
        activity = TestSupport.activity();
        return activity;
    }

    private static ZUAdSlot slot() {
        return new ZUAdSlot.Builder().setAdUnitId("zs_ad").setWidth(300).setHeight(200).build();
    }

    private ViewGroup box() {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static class Rec implements ZUBannerAdListener, ZUInterstitialAdListener,
            ZURewardedVideoAdListener, ZUNativeAdListener, ZUSplashAdListener {
        final List<String> got = new ArrayList<>();

        public void onLoaded() {
            got.add("loaded");
        }

        public void onLoadError(int code, String message) {
            got.add("error " + message);
        }

        public void onShow() {
            got.add("show");
        }

        public void onShowError(int code, String message) {
            got.add("error " + message);
        }

        public void onAdClick() {
        }

        public void onClose(boolean reward) {
            got.add("close " + reward);
        }

        public void onResize(int width, int height) {
        }
    }
}
