/*
 * Robolectric tests for layered loading of one ad id that has params for several unions, and for
 * ZUTempData.getAds. A failed layer shows up as a WARN log under the "ZS_AD" tag, and failedLayers
 * collects these. Each message holds the adUnion number followed by the NOT_INIT suffix. The tests
 * check the order in which layers are tried and the load errors when every layer fails or no param
 * matches. They also check that a load before SDK init waits until init, and that getAds filters
 * by id and type in list order.
 */
package com.zalvaza.ad;

import static com.zalvaza.TestSupport.idle;
import static com.zalvaza.ad.AdTestSupport.loaded;
import static com.zalvaza.ad.AdTestSupport.slot;
import static com.zalvaza.ad.AdTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;

import com.zalvaza.TestSupport;
import com.zalvaza.ad.AdTestSupport.Events;
import com.zalvaza.ad.model.AdParam;
import com.zalvaza.ad.model.AdType;
import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.sdk.banner.ZUBannerAd;
import com.zalvaza.ad.sdk.reward.ZURewardedVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WaterfallTest {

    /**
     * Suffix shared by every failed-layer warning in these tests; the text before it carries the
     * adUnion number.
     */
    private static final String NOT_INIT = ", adType=3, errCode=-1, errMsg=请先初始化广告位";

    private final Events events = new Events();

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    private static AdParam reward(String adId, AdUnion union, String unitId) {
        return new AdParam(adId, union, AdType.REWARDED_VIDEO, unitId, 0);
    }

    /**
     * Keeps only WARN messages of the ZS_AD tag, in log order, so other log levels do not disturb
     * the comparisons.
     */
    private static List<String> failedLayers() {
        List<String> list = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ZS_AD")) {
            if (item.type == Log.WARN) {
                list.add(item.msg);
            }
        }
        return list;
    }

    @Test
    public void layersFollowTheUnionOrderAndHandOnWhenOneFails() {
        // Adds PANGLE then KW to the rewarded config; the three params share ad id "w", with GDT,
        // PANGLE and KW unit ids.
        ZUTempData.rewardedVideoAdConfig.addAll(Arrays.asList(AdUnion.PANGLE, AdUnion.KW));
        Activity activity = start(reward("w", AdUnion.GDT, "101"), reward("w", AdUnion.PANGLE, "102"),
                reward("w", AdUnion.KW, "103"));
        ZURewardedVideoAd ad = loaded(new ZURewardedVideoAd(activity, slot("w"), events));
        ad.show();
        idle();
        // The first load and show succeed without any layer warning.
        assertEquals(Collections.emptyList(), failedLayers());

        // Loading the same ad again logs two layer warnings and still adds one more loaded event.
        loaded(ad);
        assertEquals(Arrays.asList("adUnion=3" + NOT_INIT, "adUnion=2" + NOT_INIT), failedLayers());
        assertEquals(Arrays.asList("loaded", "show", "close true", "loaded"), events);
    }

    @Test
    public void allLayersFailingOrNoLayerIsAnError() {
        // Only GDT and KW params exist for "x", and this test adds nothing to the rewarded config.
        Activity activity = start(reward("x", AdUnion.GDT, "101"), reward("x", AdUnion.KW, "102"));
        loaded(new ZURewardedVideoAd(activity, slot("x"), events));
        // Both layers warn, and the rewarded load ends in the first loadError of the events
        // checked below.
        assertEquals(Arrays.asList("adUnion=2" + NOT_INIT, "adUnion=3" + NOT_INIT), failedLayers());

        // No BANNER param exists for "x", so the banner gets a different loadError message.
        loaded(new ZUBannerAd(activity, slot("x"), events));
        assertEquals(Arrays.asList("loadError 所有广告层都加载失败", "loadError 请检查广告位"), events);
    }

    @Test
    public void loadBeforeInitSdkWaitsAndALoadedLayerIsReused() {
        // Loading before the temp data and SDK are initialised records nothing yet, but the
        // request is kept.
        ZURewardedVideoAd ad = loaded(new ZURewardedVideoAd(TestSupport.activity(),
                slot(ZUTempData.PangleRewardId), events));
        assertTrue(events.isEmpty());

        // After both inits, idle lets the waiting load finish with exactly one loaded.
        ZUTempData.InitZUTempData();
        TestSupport.initSdk();
        idle();
        assertEquals(Arrays.asList("loaded"), events);
        ad.load();
        // A second load on the already loaded ad queues no main-looper work and reports loaded
        // again at once.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        assertEquals(Arrays.asList("loaded", "loaded"), events);
    }

    @Test
    public void getAdsMatchesTheIdAndTypesInListOrder() {
        ZUTempData.ads.addAll(Arrays.asList(new AdParam("", AdUnion.PANGLE, AdType.SPLASH, "s", 0),
                new AdParam("a", AdUnion.GDT, AdType.FULLSCREEN, "f", 0),
                new AdParam("b", AdUnion.PANGLE, AdType.INTERSTITIAL, "other", 0),
                new AdParam("a", AdUnion.PANGLE, AdType.INTERSTITIAL, "i", 0)));
        // Results follow list order, not the order of the requested types: "f" comes before "i"
        // even though INTERSTITIAL is asked for first. The "b" param is skipped because its id
        // differs.
        assertEquals(Arrays.asList("f", "i"), units(ZUTempData.getAds(new AdType[]{AdType.INTERSTITIAL, AdType.FULLSCREEN}, "a")));
        // The SPLASH lookup still returns "s" when the id passed is "any".
        assertEquals(Arrays.asList("s"), units(ZUTempData.getAds(new AdType[]{AdType.SPLASH}, "any")));
        // With no BANNER param the result is an empty list, not null.
        assertTrue(ZUTempData.getAds(new AdType[]{AdType.BANNER}, "a").isEmpty());
    }

    /**
     * Maps params to their unit ids so results can be compared as strings.
     */
    private static List<String> units(List<AdParam> ads) {
        List<String> list = new ArrayList<>();
        for (AdParam ad : ads) {
            list.add(ad.getAdUnitId());
        }
        return list;
    }
}
