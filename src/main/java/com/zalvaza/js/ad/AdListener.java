/*
 * Base ad-callback adapter shared by banner, interstitial, rewarded-video and native ads. Every
 * callback is an empty hook for subclasses except onClose, which reports the close to script
 * through the JS manager singleton.
 */
package com.zalvaza.js.ad;

import android.util.Log;

import com.zalvaza.ad.sdk.banner.ZUBannerAdListener;
import com.zalvaza.ad.sdk.interstitial.ZUInterstitialAdListener;
import com.zalvaza.ad.sdk.natived.ZUNativeAdListener;
import com.zalvaza.ad.sdk.reward.ZURewardedVideoAdListener;
import com.zalvaza.js.manager.IJsManager;
import com.zalvaza.js.manager.JsManager;

import java.util.Locale;

public class AdListener implements ZUBannerAdListener, ZUInterstitialAdListener, ZURewardedVideoAdListener, ZUNativeAdListener {

    /**
     * Stays 0 when built with a unit id; protected so subclasses can look up their own ad by it.
     */
    protected int adId = 0;
    private String adUnitId = "";
    private final IJsManager mgr;
    private final int adType;

    /**
     * Reported in onClose; remains 0 unless a subclass sets it before the ad closes.
     */
    protected int ecpm = 0;

    public AdListener(int adType) {
        mgr = JsManager.getInstance();
        this.adType = adType;
    }

    public AdListener(int adType, int adId) {
        this(adType);
        this.adId = adId;
    }

    public AdListener(int adType, String adUnitId) {
        this(adType);
        this.adUnitId = adUnitId;
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void onLoadError(int errorCode, String message) {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onShowError(int errorCode, String message) {

    }

    @Override
    public void onClose(boolean reward) {
        Log.d("zalvaza_app_print", "AdListener onClose:" + reward);
        // Locale.ROOT keeps %d as ASCII digits; e.g. adId 3, an empty unit id, reward true and
        // ecpm 0 give the arguments 3, '', true, 0 after the type.
        String callJS = String.format(Locale.ROOT,
                "zs.Native.onAdClose(%d, %d, '%s',%b, %d);",
                adType, adId, adUnitId, reward, ecpm);
        mgr.callJs(callJS);
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onResize(int width, int height) {
    }
}
