/*
 * Wraps an AT interstitial. initAd creates it and forwards load, click, show and error events to
 * the base callbacks. Only key_width from the slot is set as a local extra, with no height. The
 * inherited complete flag is set when the video ends, and the close callback reports that flag to
 * the base.
 */
package com.zalvaza.ad.u.at;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.interstitial.ZUInterstitialAdListener;
import com.zalvaza.ad.u.base.BaseUInterstitialAd;

import java.util.HashMap;
import java.util.Map;

public class ATInterstitialAd extends BaseUInterstitialAd {
    private ATInterstitial mAd;
    private int ecpm=0;
    public ATInterstitialAd(Activity activity, ZUAdSlot adSlot, ZUInterstitialAdListener adListener) {
        super(activity, adSlot, adListener);
        init();
    }

    @Override
    protected void initAd() {
        mAd = new ATInterstitial(activity, adSlot.adUnitId);
        mAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                onLoaded();
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                // Load failures always use -1 as the code and keep the network's code and
                // description in the message.
                onLoadError(-1, "errCode = " + adError.getCode() + ",errMsg = " + adError.getDesc());
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                if (adListener != null) {
                    adListener.onAdClick();
                }
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                // The double ecpm is scaled by 100 and truncated, so 0.456 becomes 45.
                ecpm= (int) (entity.getEcpm() * 100);
                onShow();
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                // Reports whatever complete holds at close time, so a user who closes before the
                // video ends gets false unless the flag was already set.
                onClose(complete);
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                // This is the only place in this class that sets complete.
                complete = true;
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                // A playback error is reported as a show error, not a load error.
                onShowError(-1, "errCode = " + adError.getCode() + ",errMsg = " + adError.getDesc());
            }
        });
        Map map=new HashMap<>();
        map.put("key_width",adSlot.width);
        mAd.setLocalExtra(map);
    }

    @Override
    protected void loadAd() {
        mAd.load();
    }

    @Override
    public void showAd() {
        // The base showAd runs before the SDK is asked to show.
        super.showAd();
        mAd.show(activity);
    }

    @Override
    public AdUnion getUnionType() {
        return AdUnion.AT;
    }

    @Override
    public int getPreEcpm() {
        return this.ecpm;
    }
}
