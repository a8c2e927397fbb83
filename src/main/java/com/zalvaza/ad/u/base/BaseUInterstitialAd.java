/*
 * Interstitial base that treats an ad as used up once it is shown, so each load serves one show.
 * complete is reset on every show so the subclass can record whether this showing finished.
 */
package com.zalvaza.ad.u.base;

import android.app.Activity;

import com.zalvaza.ad.model.AdType;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.interstitial.ZUInterstitialAdListener;

public abstract class BaseUInterstitialAd extends BaseUAd<ZUInterstitialAdListener> {

    protected boolean complete;

    public BaseUInterstitialAd(Activity activity, ZUAdSlot adSlot, ZUInterstitialAdListener adListener) {
        super(activity, adSlot, adListener);
    }


    @Override
    public void show() {
        complete = false;
        super.show();
    }

    @Override
    protected void showAd() {
        // Clearing valid makes the next load request a new ad instead of reporting the old one; an
        // override that skips super leaves the ad valid.
        valid = false;
    }

    @Override
    public AdType getAdType() {
        return AdType.INTERSTITIAL;
    }

    protected void onClose(boolean reward) {
        if (adListener != null) {
            adListener.onClose(reward);
        }
    }

}
