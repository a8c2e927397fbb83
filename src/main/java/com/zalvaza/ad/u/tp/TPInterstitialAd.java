/*
 * Adapts a TradPlus interstitial to BaseUInterstitialAd. initAd creates the SDK object and maps
 * its callbacks onto the base hooks. loadAd and showAd forward to the SDK. The eCPM is captured at
 * impression time for getPreEcpm. The base loading/showing flags decide which error hook a failure
 * goes to.
 */
package com.zalvaza.ad.u.tp;

import android.app.Activity;
import android.text.TextUtils;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.interstitial.InterstitialAdListener;
import com.tradplus.ads.open.interstitial.TPInterstitial;
import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.interstitial.ZUInterstitialAdListener;
import com.zalvaza.ad.u.base.BaseUInterstitialAd;

public class TPInterstitialAd extends BaseUInterstitialAd {

    private TPInterstitial mAd;
    /**
     * Whole-number eCPM from the latest impression; it stays 0 until an impression arrives.
     */
    private int ecpm;

    public TPInterstitialAd(Activity activity, ZUAdSlot adSlot, ZUInterstitialAdListener adListener) {
        super(activity, adSlot, adListener);
        init();
    }

    @Override
    protected void initAd() {
        mAd = new TPInterstitial(activity, adSlot.adUnitId, true);
        mAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo) {
                onLoaded();
            }

            @Override
            public void onAdImpression(TPAdInfo tpAdInfo) {
                // A null or empty string gives 0. Otherwise the value is parsed as a double and
                // truncated, so "12.7" becomes 12. A non-numeric string would throw
                // NumberFormatException.
                ecpm = TextUtils.isEmpty(tpAdInfo.ecpm) ? 0 : (int) Double.parseDouble(tpAdInfo.ecpm);
                onShow();
            }

            @Override
            public void onAdFailed(TPAdError tpError) {
                // The SDK uses one failure callback for both phases. If both flags are set, both
                // hooks fire.
                if (loading) {
                    onLoadError(tpError.getErrorCode(), tpError.getErrorMsg());
                }
                if (showing) {
                    onShowError(tpError.getErrorCode(), tpError.getErrorMsg());
                }
            }

            @Override
            public void onAdClosed(TPAdInfo tpAdInfo) {
                // Interstitials carry no reward, so close always passes false.
                onClose(false);
            }

            @Override
            public void onAdClicked(TPAdInfo tpAdInfo) {

            }
        });
    }

    @Override
    public boolean isValid() {
        // Both checks must pass: the base valid flag and the SDK reporting it is ready.
        if (!valid) {
            return false;
        }
        return mAd.isReady();
    }

    @Override
    protected void loadAd() {
        mAd.loadAd();
    }

    @Override
    public void showAd() {
        // Base showAd runs before the SDK show call, which gets the held activity and an empty
        // string.
        super.showAd();
        mAd.showAd(activity, "");
    }

    @Override
    public AdUnion getUnionType() {
        return AdUnion.TradPlus;
    }

    @Override
    public int getPreEcpm() {
        return ecpm;
    }

}
