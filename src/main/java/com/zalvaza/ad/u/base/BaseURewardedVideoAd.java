/*
 * Rewarded-video base that marks the ad used up once it is shown, so each load serves one show.
 * rewardVerify is cleared before every show, so a reward recorded for an earlier showing does not
 * carry over.
 */
package com.zalvaza.ad.u.base;

import android.app.Activity;

import com.zalvaza.ad.model.AdType;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.reward.ZURewardedVideoAdListener;

public abstract class BaseURewardedVideoAd extends BaseUAd<ZURewardedVideoAdListener> {

    protected boolean rewardVerify;

    public BaseURewardedVideoAd(Activity activity, ZUAdSlot adSlot, ZURewardedVideoAdListener adListener) {
        super(activity, adSlot, adListener);
    }


    @Override
    public void show() {
        rewardVerify = false;
        super.show();
    }

    @Override
    protected void showAd() {
        // With valid false, a later load fetches a new video instead of reporting the one already
        // shown as loaded.
        valid = false;
    }

    @Override
    public AdType getAdType() {
        return AdType.REWARDED_VIDEO;
    }


    protected void onClose(boolean reward) {
        if (adListener != null) {
            adListener.onClose(reward);
        }
    }

    protected void onAdClick() {
        if (adListener != null) {
            adListener.onAdClick();
        }
    }
}
