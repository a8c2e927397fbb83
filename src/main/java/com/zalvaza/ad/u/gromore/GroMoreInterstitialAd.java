/*
 * Loads and shows an interstitial image ad through the mediation SDK for the base interstitial
 * class. initAd sizes a square image slot from the screen and builds the listener. loadAd defers
 * to a config callback until the SDK configuration has loaded. It then creates a new SDK ad,
 * attaches the listener before loading, and reports onLoaded or onLoadError. showAd displays the
 * loaded ad, and the listener forwards show, click and close events, passing the inherited
 * complete flag to onClose.
 */
package com.zalvaza.ad.u.gromore;

import android.app.Activity;
import android.content.res.Configuration;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.interstitial.TTInterstitialAd;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdListener;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdLoadCallback;
import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.interstitial.ZUInterstitialAdListener;
import com.zalvaza.ad.u.base.BaseUInterstitialAd;
import com.zalvaza.lib.util.ZSUtils;

public class GroMoreInterstitialAd extends BaseUInterstitialAd {

    public GroMoreInterstitialAd(Activity activity, ZUAdSlot adSlot, ZUInterstitialAdListener listener) {
        super(activity, adSlot, listener);
        init();
    }

    private AdSlot mTTAdSlot;

    private TTSettingConfigCallback mTTSettingConfigCallback;
    private TTInterstitialAd mAd;

    private TTInterstitialAdListener mTTInterstitialListener;

    @Override
    protected void initAd() {
        // The callback calls loadAd again once the configuration loads, so the deferred load
        // resumes.
        mTTSettingConfigCallback = new TTSettingConfigCallback() {
            @Override
            public void configLoad() {
                loadAd();
            }
        };

        // The helper's height is used in landscape and its width otherwise. That value is then
        // scaled by 0.8, so 360 becomes 288.
        int orientation = activity.getResources().getConfiguration().orientation;
        float adSize;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            adSize = ZSUtils.getScreenDensityHeight(activity);
        } else {
            adSize = ZSUtils.getScreenDensityWidth(activity);
        }
        adSize *= 0.8f;

        // The float is truncated to int for both sides, which gives a square request; 288.8, for
        // example, becomes 288 by 288.
        mTTAdSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setImageAdSize((int) adSize, (int) adSize)
                .build();


        initTTInterstitialAdListener();
    }

    @Override
    public int getPreEcpm() {
        if (mAd == null) {
            return 0;
        }
        // The eCPM string is parsed as a double and cut to its integer part.
        return (int) Double.parseDouble(mAd.getPreEcpm());
    }

    @Override
    protected void loadAd() {
        // SDK配置未加载完成时，注册回调，等配置加载完成后再加载广告
        if (!TTMediationAdSdk.configLoadSuccess()) {
            // mAd is left unchanged here; the load starts only when the callback fires.
            TTMediationAdSdk.registerConfigCallback(mTTSettingConfigCallback);
            return;
        }

        mAd = new TTInterstitialAd(activity, adSlot.adUnitId);
        // The listener is set before loadAd, so it is in place for the whole life of this SDK ad.
        mAd.setTTAdInterstitialListener(mTTInterstitialListener);
        mAd.loadAd(mTTAdSlot, new TTInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoadFail(AdError adError) {
                onLoadError(adError.code, adError.message);
            }

            @Override
            public void onInterstitialLoad() {
                onLoaded();
            }
        });
    }

    @Override
    public void showAd() {
        super.showAd();
        // The base showAd runs first; then the SDK ad is shown on the stored activity.
        mAd.showAd(activity);
    }

    private void initTTInterstitialAdListener() {
        mTTInterstitialListener = new TTInterstitialAdListener() {

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onInterstitialShow() {
                //插屏广告展示
                onShow();
            }

            @Override
            public void onInterstitialAdClick() {
                //用户点击了广告
                if (adListener != null) {
                    adListener.onAdClick();
                }
            }

            // complete is not assigned anywhere in this class, so onClose receives whatever value
            // the inherited field holds.
            @Override
            public void onInterstitialClosed() {
                //插屏广告关闭
                onClose(complete);
            }


        };
    }

    @Override
    public AdUnion getUnionType() {
        return AdUnion.GroMore;
    }

    @Override
    public boolean isValid() {
        // Both the inherited valid flag and the SDK's readiness check must be true.
        return valid && mAd.isReady();
    }
}
