/*
 * Robolectric tests of the ad types served through AdUnion.AT. Each test resets global state,
 * configures one AT ad param under the id zs_ad, and starts the SDK and an Activity. It then
 * checks the callback sequence from Events and the visibility, margins and children of the
 * container the ad draws into. The last test adds a PangleManager native layer and checks that
 * only ATManager is initialized and that moving ads on a failed slot does not throw.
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import com.zalvaza.ad.u.at.ATManager;
import com.zalvaza.ad.u.pangle.PangleManager;
import com.zalvaza.js.ad.AdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AnyThinkAdsTest {

    /**
     * JUnit builds a new test object for each test, so this list starts empty every time.
     */
    private final Events events = new Events();
    private Activity activity;

    @Before
    public void setUp() {
        TestSupport.reset();
        ZUTempData.atAppId = "at_app";
        ZUTempData.atAppKey = "at_key";
    }

    /**
     * Also stores the started Activity in the field, so container(activity) looks in the same
     * window the ad used.
     */
    private Activity at(AdType type) {
        return activity = start(new AdParam("zs_ad", AdUnion.AT, type, "at_unit", 0));
    }

    @Test
    public void bannerLoadsShowsMovesAndHides() {
        ZUBannerAd ad = loaded(new ZUBannerAd(at(AdType.BANNER), slot("zs_ad"), events));
        assertEquals(Arrays.asList("loaded"), events);
        ad.show();
        idle();
        ViewGroup box = container(activity);
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals(Arrays.asList("loaded", "show"), events);
        // assertMargins reads the layout params right after the setters, with no idle in between.
        ad.setTop(40);
        ad.setLeft(20);
        assertMargins(box, 40, 20);
        // Hiding a banner leaves the container INVISIBLE and empties it.
        ad.hide();
        assertEquals(View.INVISIBLE, box.getVisibility());
        assertEquals(0, box.getChildCount());
    }

    @Test
    public void interstitialShowsOnceAndClosesComplete() {
        ZUInterstitialAd ad = loaded(new ZUInterstitialAd(at(AdType.INTERSTITIAL), slot("zs_ad"), events));
        ad.show();
        idle();
        // A second show without a new load reports showError with the load-first message, after
        // the first show's close true.
        ad.show();
        assertEquals(Arrays.asList("loaded", "show", "close true", "showError 请先加载广告"), events);
    }

    @Test
    public void rewardedVideoClosesWithReward() {
        loaded(new ZURewardedVideoAd(at(AdType.REWARDED_VIDEO), slot("zs_ad"), events)).show();
        idle();
        assertEquals(Arrays.asList("loaded", "show", "close true"), events);
    }

    @Test
    public void nativeShowsItsViewMovesAndHides() {
        ZUNativeAd ad = loaded(new ZUNativeAd(at(AdType.NATIVE), slot("zs_ad"), events));
        ViewGroup box = container(activity);
        // The native container exists but stays GONE from load until show.
        assertEquals(View.GONE, box.getVisibility());
        ad.show();
        idle();
        assertEquals(Arrays.asList("loaded", "show"), events);
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals(600, box.getChildAt(0).getLayoutParams().width);
        ad.setTop(50);
        ad.setLeft(30);
        assertMargins(box, 50, 30);
        ad.hide();
        assertEquals(View.GONE, box.getVisibility());
    }

    @Test
    public void splashShowsOnceAndClosesAlsoFromJsAdManager() {
        ZUSplashAd ad = loaded(new ZUSplashAd(at(AdType.SPLASH), slot("zs_ad"), events));
        ad.show();
        idle();
        // A splash closes with false, and afterwards its container has no children.
        ad.show();
        assertEquals(Arrays.asList("loaded", "show", "close false", "showError 请先加载广告"), events);
        assertEquals(0, container(activity).getChildCount());

        // The same id shown through the page-side AdManager is checked only through the splash log
        // lines, which must include loaded, show and close.
        AdManager.getInstance().showSplashAd("zs_ad", activity);
        idle();
        assertTrue(splashLogs().containsAll(Arrays.asList("开屏onLoaded", "开屏onShow", "开屏onClose")));
    }

    @Test
    public void pangleAdIsNotStartedBesideAnyThinkAndItsLayersStillMove() {
        // InitZUTempData runs first, then a PANGLE native param is added under PangleBannerId, so
        // that slot has a non-AT layer.
        ZUTempData.InitZUTempData();
        ZUTempData.ads.add(new AdParam(ZUTempData.PangleBannerId, AdUnion.PANGLE, AdType.NATIVE, "bu_native", 0));
        at(AdType.BANNER);
        ZUBannerAd banner = loaded(new ZUBannerAd(activity, slot(ZUTempData.PangleBannerId), events));
        // Only the AT manager is initialized, so the Pangle layer can't load and the banner
        // reports that every layer failed.
        assertTrue(ATManager.getInstance().isInit());
        assertFalse(PangleManager.getInstance().isInit());
        assertEquals(Arrays.asList("loadError 所有广告层都加载失败"), events);

        // The native ad is never loaded; setting positions on it and on the failed banner, then
        // idling, must not throw.
        ZUNativeAd nativeAd = new ZUNativeAd(activity, slot(ZUTempData.PangleBannerId), events);
        banner.setLeft(10);
        banner.setTop(20);
        nativeAd.setLeft(10);
        nativeAd.setTop(20);
        idle();
    }
}
