/*
 * Robolectric tests for PANGLE ads, with unit ids of "bu_" plus the ad id, covering banner,
 * interstitial, full-screen, rewarded, native and splash. They follow the same start, load, show,
 * idle and compare-events pattern. They also check the container's visibility before show and its
 * child count after. The splash case differs: loading alone produces the whole loaded, show, close
 * sequence without a show call. The later AdManager show is watched with a hierarchy listener that
 * records the splash view being added and then removed.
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

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PangleAdsTest {

    private final Events events = new Events();
    private Activity activity;

    @Before
    public void setUp() {
        // Only reset runs here; no app id is assigned, unlike the other union tests.
        TestSupport.reset();
    }

    /**
     * bu("n", NATIVE) yields ad id "n" and unit id "bu_n", with 0 as the last argument.
     */
    private static AdParam bu(String adId, AdType type) {
        return new AdParam(adId, AdUnion.PANGLE, type, "bu_" + adId, 0);
    }

    @Test
    public void bannerLoadsShowsResizesMovesAndHides() {
        activity = start(bu("b", AdType.BANNER));
        ZUBannerAd ad = loaded(new ZUBannerAd(activity, slot("b"), events));
        ViewGroup box = container(activity);
        // Before show, the banner container already exists and is INVISIBLE.
        assertEquals(View.INVISIBLE, box.getVisibility());
        ad.show();
        idle();
        assertEquals(View.VISIBLE, box.getVisibility());
        // After show, the container holds exactly one child, the banner view.
        assertEquals(1, box.getChildCount());
        ad.setTop(40);
        ad.setLeft(30);
        assertMargins(box, 40, 30);
        ad.hide();
        // Hiding turns the container INVISIBLE; the child count is not checked after it.
        assertEquals(View.INVISIBLE, box.getVisibility());
        // The banner reports a 600 by 300 resize between loaded and show.
        assertEquals(Arrays.asList("loaded", "resize 600 300", "show"), events);
    }

    @Test
    public void interstitialAndFullScreenShowOnceAndClose() {
        activity = start(bu("i", AdType.INTERSTITIAL), bu("f", AdType.FULLSCREEN));
        for (String id : new String[]{"i", "f"}) {
            ZUInterstitialAd ad = loaded(new ZUInterstitialAd(activity, slot(id), events));
            ad.show();
            idle();
            ad.show();
            idle();
        }
        // Each ad contributes loaded, show and close, then showError from its second show. The
        // interstitial closes with false and the full-screen ad with true.
        assertEquals(Arrays.asList("loaded", "show", "close false", "showError 请先加载广告",
                "loaded", "show", "close true", "showError 请先加载广告"), events);
    }

    @Test
    public void rewardedVideoClosesWithReward() {
        activity = start(bu("r", AdType.REWARDED_VIDEO));
        loaded(new ZURewardedVideoAd(activity, slot("r"), events)).show();
        idle();
        assertEquals(Arrays.asList("loaded", "show", "close true"), events);
    }

    @Test
    public void nativeLoadsShowsMovesAndHides() {
        activity = start(bu("n", AdType.NATIVE));
        ZUNativeAd ad = loaded(new ZUNativeAd(activity, slot("n"), events));
        ViewGroup box = container(activity);
        // The native container starts GONE before any show.
        assertEquals(View.GONE, box.getVisibility());
        ad.show();
        idle();
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals(1, box.getChildCount());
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
    public void splashShowsItselfOnceAlsoFromJsAdManager() {
        activity = start(bu("s", AdType.SPLASH));
        // Loading alone is enough: with no show call, events already holds loaded, show and close
        // true.
        loaded(new ZUSplashAd(activity, slot("s"), events));
        assertEquals(Arrays.asList("loaded", "show", "close true"), events);
        // Once closed, the splash leaves no child views in the container.
        assertEquals(0, container(activity).getChildCount());

        AdManager.getInstance().showSplashAd("s", activity);
        final ArrayList<String> views = new ArrayList<>();
        // The listener is attached after showSplashAd returns but before idle. The add and remove
        // it records therefore both happen while idle runs the queued work.
        container(activity).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                views.add("added");
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                views.add("removed");
            }
        });
        idle();
        assertEquals(Arrays.asList("开屏onLoaded", "开屏onShow", "开屏onClose"), splashLogs());
        // The splash view is added exactly once and removed exactly once.
        assertEquals(Arrays.asList("added", "removed"), views);
    }
}
