/*
 * Robolectric tests that drive ads through the static ZSJavaScriptBridge methods, as the web page
 * would. They check the JavaScript sent back in js and the view placed last in the activity's
 * content frame. setUp resets state, loads the default temp data, adds a Pangle native param
 * "zs_native", initialises the SDK and takes the activity, in that order. Position checks read the
 * FrameLayout margins of that last child.
 */
package com.zalvaza.js;

import static com.zalvaza.TestSupport.idle;
import static com.zalvaza.TestSupport.js;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalvaza.TestSupport;
import com.zalvaza.ad.ZUTempData;
import com.zalvaza.ad.model.AdParam;
import com.zalvaza.ad.model.AdType;
import com.zalvaza.ad.model.AdUnion;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class BridgeAdsTest {

    private Activity activity;

    @Before
    public void setUp() {
        TestSupport.reset();
        ZUTempData.InitZUTempData();
        ZUTempData.ads.add(new AdParam("zs_native", AdUnion.PANGLE, AdType.NATIVE, "bu_native", 0));
        TestSupport.initSdk();
        activity = TestSupport.activity();
    }

    /**
     * Takes the last child of the content frame, which is where these tests expect the ad
     * container.
     */
    private View box() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    /**
     * The cast throws if the container's layout params are not FrameLayout.LayoutParams.
     */
    private void assertBox(int visibility, int left, int top) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) box().getLayoutParams();
        assertEquals(visibility, box().getVisibility());
        assertEquals(left, lp.leftMargin);
        assertEquals(top, lp.topMargin);
    }

    @Test
    public void rewardedAndInterstitialCloseReachThePage() {
        Locale locale = Locale.getDefault();
        // Runs under the "fa" default locale and restores the old one in finally; the expected JS
        // below still uses ASCII digits.
        Locale.setDefault(new Locale("fa"));
        try {
            ZSJavaScriptBridge.createRewardedVideoAd();
            ZSJavaScriptBridge.createInterstitialAd();
            idle();
            ZSJavaScriptBridge.showRewardedVideoAd();
            idle();
            ZSJavaScriptBridge.showInterstitialAd();
            idle();
        } finally {
            Locale.setDefault(locale);
        }
        // The rewarded close passes true and the interstitial close false, each with its own ad id
        // string and leading number.
        assertEquals(Arrays.asList("zs.Native.onAdClose(3, 0, 'zs_reward',true, 0);",
                "zs.Native.onAdClose(2, 0, 'zs_interstitial',false, 0);"), js);
    }

    @Test
    public void bannerShowsMovesHidesAndIsDestroyed() {
        // The returned id addresses this banner in the position and destroy calls.
        int id = ZSJavaScriptBridge.createBannerAd();
        ZSJavaScriptBridge.showBannerAd();
        idle();
        assertEquals(View.VISIBLE, box().getVisibility());
        ZSJavaScriptBridge.setBannerAdLeft(id, 30);
        ZSJavaScriptBridge.setBannerAdTop(id, 40);
        idle();
        assertBox(View.VISIBLE, 30, 40);
        ZSJavaScriptBridge.hideBannerAd();
        idle();
        // Hiding keeps the margins already set.
        assertBox(View.INVISIBLE, 30, 40);
        ZSJavaScriptBridge.showBannerAd();
        idle();
        ZSJavaScriptBridge.setBannerAdLeft(id, 30);
        ZSJavaScriptBridge.setBannerAdTop(id, 40);
        idle();
        assertBox(View.VISIBLE, 30, 40);
        ZSJavaScriptBridge.destroyBannerAd(id);
        idle();
        // After destroy the container stays INVISIBLE, and a later show does not bring it back.
        assertBox(View.INVISIBLE, 30, 40);
        ZSJavaScriptBridge.showBannerAd();
        idle();
        assertBox(View.INVISIBLE, 30, 40);
    }

    @Test
    public void nativeAdLandsWhereThePagePutsIt() {
        // The arguments are width 300, height 150, left 10 and top 20: the container gets margins
        // 10 and 20 and width 300.
        int id = ZSJavaScriptBridge.createNativeAd("zs_native", 300, 150, 10, 20);
        ZSJavaScriptBridge.showNativeAd(id);
        idle();
        assertBox(View.VISIBLE, 10, 20);
        assertEquals(300, box().getLayoutParams().width);
        ZSJavaScriptBridge.setNativeAdLeft(id, 30);
        ZSJavaScriptBridge.setNativeAdTop(id, 40);
        idle();
        assertBox(View.VISIBLE, 30, 40);
        ZSJavaScriptBridge.hideNativeAd(id);
        idle();
        // A hidden native ad is GONE, while the banner is INVISIBLE.
        assertBox(View.GONE, 30, 40);
        ZSJavaScriptBridge.showNativeAd(id);
        idle();
        assertBox(View.VISIBLE, 30, 40);
        ZSJavaScriptBridge.destroyNativeAd(id);
        idle();
        // Destroy leaves the container GONE, and a later show has no effect.
        assertBox(View.GONE, 30, 40);
        ZSJavaScriptBridge.showNativeAd(id);
        idle();
        assertBox(View.GONE, 30, 40);
    }
}
