/*
 * Robolectric tests for GroMore banner, interstitial, full-screen, rewarded, native and splash
 * ads, each built from a param whose unit id is "m_" plus the ad id. Each test starts an activity
 * with its params, loads an ad for the slot, shows it and runs idle(). It then compares the Events
 * list to an exact sequence that includes resize callbacks with their sizes. The splash test also
 * routes a second show through AdManager.showSplashAd and checks the separate splash log list
 * instead of events.
 */
package com.zalvaza.ad;

import static com.zalvaza.TestSupport.idle;
import static com.zalvaza.ad.AdTestSupport.assertMargins;
import static com.zalvaza.ad.AdTestSupport.container;
import static com.zalvaza.ad.AdTestSupport.loaded;
import static com.zalvaza.ad.AdTestSupport.slot;
import static com.zalvaza.ad.AdTestSupport.splashLogs;
import static com.zalvaza.ad.AdTestSupport.start;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zalvaza.TestSupport;
import com.zalvaza.ad.AdTestSupport.Events;
import com.zalvaza.ad.model.AdParam;
import com.zalvaza.ad.model.AdType;
import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.sdk.banner.ZUBannerAd;
import com.zalvaza.ad.sdk.interstitial.ZUInterstitialAd;
import com.zalvaza.ad.sdk.natived.ZUNativeAd;
import com.zalvaza.ad.sdk.reward.ZURewardedVideoAd;
import com.zalvaza.ad.sdk.splash.ZUSplashAd;
import com.zalvaza.js.ad.AdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GroMoreAdsTest {

    /**
     * Shared listener log, plus the activity that holds the ad container; a new test object brings
     * fresh instances of both.
     */
    private final Events events = new Events();
    private Activity activity;

    @Before
    public void setUp() {
        TestSupport.reset();
        // mAppId is set after reset, so every test loads with "m_app".
        ZUTempData.mAppId = "m_app";
    }

    /**
     * Builds a GroMore param: gm("b", BANNER) gives ad id "b", unit id "m_b" and 0 as the last
     * argument.
     */
    private static AdParam gm(String adId, AdType type) {
        return new AdParam(adId, AdUnion.GroMore, type, "m_" + adId, 0);
    }

    @Test
    public void bannerLoadsShowsResizesMovesAndHides() {
        activity = start(gm("b", AdType.BANNER));
        ZUBannerAd ad = loaded(new ZUBannerAd(activity, slot("b"), events));
        ViewGroup box = container(activity);
        ad.show();
        idle();
        assertEquals(View.VISIBLE, box.getVisibility());
        // The banner view in the container carries its unit id as the content description.
        assertEquals("m_b", box.getChildAt(0).getContentDescription());
        ad.setTop(40);
        ad.setLeft(30);
        assertMargins(box, 40, 30);
        ad.hide();
        assertEquals(View.INVISIBLE, box.getVisibility());
        // Hiding also removes the banner view, leaving the container with no children.
        assertEquals(0, box.getChildCount());
        // "resize 320 50" comes between loaded and show and reports a 320 by 50 size.
        assertEquals(Arrays.asList("loaded", "resize 320 50", "show"), events);
    }

    @Test
    public void interstitialAndFullScreenShowOnceAndClose() {
        // Both params go to one activity, and the loop reuses one events list. The expected list
        // is therefore the interstitial's four entries followed by the full-screen's four.
        activity = start(gm("i", AdType.INTERSTITIAL), gm("f", AdType.FULLSCREEN));
        for (String id : new String[]{"i", "f"}) {
            ZUInterstitialAd ad = loaded(new ZUInterstitialAd(activity, slot(id), events));
            ad.show();
            idle();
            // A second show without reloading reports showError instead of showing again.
            ad.show();
            idle();
        }
        // The interstitial closes with false and the full-screen ad with true.
        assertEquals(Arrays.asList("loaded", "show", "close false", "showError 请先加载广告",
                "loaded", "show", "close true", "showError 请先加载广告"), events);
    }

    @Test
    public void rewardedVideoClosesWithReward() {
        activity = start(gm("r", AdType.REWARDED_VIDEO));
        loaded(new ZURewardedVideoAd(activity, slot("r"), events)).show();
        idle();
        assertEquals(Arrays.asList("loaded", "show", "close true"), events);
    }

    @Test
    public void nativeLoadsShowsMovesAndHides() {
        activity = start(gm("n", AdType.NATIVE));
        ZUNativeAd ad = loaded(new ZUNativeAd(activity, slot("n"), events));
        ViewGroup box = container(activity);
        // Before show, the native container already exists and is GONE.
        assertEquals(View.GONE, box.getVisibility());
        ad.show();
        idle();
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals("m_n", box.getChildAt(0).getContentDescription());
        ad.setTop(40);
        ad.setLeft(30);
        // Here idle runs before the margin check, unlike the banner test.
        idle();
        assertMargins(box, 40, 30);
        ad.hide();
        idle();
        assertEquals(View.GONE, box.getVisibility());
        // The native ad reports a 600 by 300 resize between loaded and show.
        assertEquals(Arrays.asList("loaded", "resize 600 300", "show"), events);
    }

    @Test
    public void splashShowsOnceAlsoFromJsAdManager() {
        activity = start(gm("s", AdType.SPLASH));
        ZUSplashAd ad = loaded(new ZUSplashAd(activity, slot("s"), events));
        ad.show();
        idle();
        ad.show();
        idle();
        // The splash shows once; the second show reports showError.
        assertEquals(Arrays.asList("loaded", "show", "close true", "showError 请先加载广告"), events);

        // Showing the splash again by ad id through the AdManager singleton is checked through
        // splashLogs, not events.
        AdManager.getInstance().showSplashAd("s", activity);
        idle();
        assertEquals(Arrays.asList("开屏onLoaded", "开屏onShow", "开屏onClose"), splashLogs());
    }
}
