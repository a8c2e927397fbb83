/*
 * Robolectric tests that drive banner, interstitial, rewarded-video and button ads through the
 * GDT, KW and BXM unions. Each test builds an AdParam, passes it to start to get an activity, and
 * looks up the ad's slot by ad id. All tests share one Events list as the ad listener and compare
 * it to an exact callback sequence. idle() runs after each show so queued work finishes before the
 * checks. setUp resets shared state and sets eAppId; the KW and BXM tests set their own app ids
 * before starting.
 */
package com.zalvaza.ad;

import static com.zalvaza.TestSupport.idle;
import static com.zalvaza.ad.AdTestSupport.assertMargins;
import static com.zalvaza.ad.AdTestSupport.container;
import static com.zalvaza.ad.AdTestSupport.loaded;
import static com.zalvaza.ad.AdTestSupport.slot;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GdtKsBxmAdsTest {

    /**
     * Records listener callbacks as strings such as "close true". JUnit creates a new test object
     * for each method, so each test starts with an empty list.
     */
    private final Events events = new Events();

    @Before
    public void setUp() {
        // Runs before every test, and eAppId is assigned after it, so each test starts from the
        // state reset leaves plus that id.
        TestSupport.reset();
        ZUTempData.eAppId = "e_app";
    }

    /**
     * Shared rewarded flow: one REWARDED_VIDEO param with the given union and unit id, then load
     * and show, expecting the close callback to carry true.
     */
    private void rewarded(AdUnion union, String unitId) {
        Activity activity = start(new AdParam("r", union, AdType.REWARDED_VIDEO, unitId, 0));
        loaded(new ZURewardedVideoAd(activity, slot("r"), events)).show();
        // Lets the work queued by show run so the show and close callbacks reach events before the
        // assertion.
        idle();
        assertEquals(Arrays.asList("loaded", "show", "close true"), events);
    }

    @Test
    public void gdtBannerLoadsShowsMovesAndHides() {
        Activity activity = start(new AdParam("b", AdUnion.GDT, AdType.BANNER, "e_b", 0));
        ZUBannerAd ad = loaded(new ZUBannerAd(activity, slot("b"), events));
        ViewGroup box = container(activity);
        ad.show();
        idle();
        assertEquals(View.VISIBLE, box.getVisibility());
        // The ad view inside the container carries the unit id "e_b" as its tag, which shows which
        // unit was displayed.
        assertEquals("e_b", box.getChildAt(0).getTag());
        ad.setTop(40);
        ad.setLeft(30);
        // setTop 40 and setLeft 30 become the container's margins with no idle in between, so
        // these setters take effect at once.
        assertMargins(box, 40, 30);
        ad.hide();
        // Hiding leaves the banner INVISIBLE, while the button ad below becomes GONE.
        assertEquals(View.INVISIBLE, box.getVisibility());
        // Reloading and showing the same banner object shows the same unit again and adds a second
        // loaded/show pair, with no close entries.
        loaded(ad).show();
        idle();
        assertEquals("e_b", box.getChildAt(0).getTag());
        assertEquals(Arrays.asList("loaded", "show", "loaded", "show"), events);
    }

    @Test
    public void gdtInterstitialShowsAndCloses() {
        Activity activity = start(new AdParam("i", AdUnion.GDT, AdType.INTERSTITIAL, "e_i", 0));
        loaded(new ZUInterstitialAd(activity, slot("i"), events)).show();
        idle();
        // An interstitial closes with false, while the rewarded flow closes with true.
        assertEquals(Arrays.asList("loaded", "show", "close false"), events);
    }

    @Test
    public void gdtRewardedVideoClosesWithReward() {
        rewarded(AdUnion.GDT, "e_r");
    }

    @Test
    public void kuaishouRewardedVideoClosesWithReward() {
        ZUTempData.kwAppId = "k_app";
        // kwAppId is assigned before start so it is in place when the ad loads; the KW unit id is
        // "1001".
        rewarded(AdUnion.KW, "1001");
    }

    @Test
    public void bxmButtonShowsInNativeSlotAndHides() {
        ZUTempData.bxmAppId = "x_app";
        Activity activity = start(new AdParam("n", AdUnion.BXM, AdType.BUTTON, "x_n", 0));
        ZUNativeAd ad = loaded(new ZUNativeAd(activity, slot("n"), events));
        ViewGroup box = container(activity);
        ad.show();
        idle();
        assertEquals(View.VISIBLE, box.getVisibility());
        // The button ad adds exactly one child view to the container.
        assertEquals(1, box.getChildCount());
        ad.hide();
        idle();
        // Hiding the button makes the container GONE, and no close event is recorded.
        assertEquals(View.GONE, box.getVisibility());
        assertEquals(Arrays.asList("loaded", "show"), events);
    }
}
