/*
 * Wraps an AT rewarded video. initAd creates the ad, passes the slot's userId as the user_id local
 * extra and maps the SDK's callbacks onto the base ones. The inherited rewardVerify flag is set by
 * onReward and read when the ad closes. ecpm is captured when playback starts.
 */
package com.zalvaza.ad.u.at;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.reward.ZURewardedVideoAdListener;
import com.zalvaza.ad.u.base.BaseURewardedVideoAd;

import java.util.HashMap;

public class ATRewardedVideoAd extends BaseURewardedVideoAd {
    private ATRewardVideoAd mAd;
    private int ecpm=0;
    public ATRewardedVideoAd(Activity activity, ZUAdSlot adSlot, ZURewardedVideoAdListener adListener) {
        super(activity, adSlot, adListener);
        init();
    }

    @Override
    public void initAd() {
        mAd = new ATRewardVideoAd(activity, adSlot.adUnitId);
        HashMap map=new HashMap();
        map.put("user_id",adSlot.userId);
        mAd.setLocalExtra(map);
        mAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                onLoaded();
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                // Load failures always use -1 as the code, with the network code and description
                // joined by an underscore.
                onLoadError(-1, adError.getCode() + "_" + adError.getDesc());
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {

                // Scaled by 100 and truncated, so an ecpm of 0.8 is stored as 80. Until playback
                // starts, getPreEcpm returns 0.
                ecpm= (int) (entity.getEcpm() * 100);
                onShow();
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                // A playback failure is reported as a show error, not a load error.
                onShowError(-1, adError.getCode() + "_" + adError.getDesc());
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                // The reward is reported as earned only if onReward set rewardVerify before the
                // close arrived.
                onClose(rewardVerify);
            }

            @Override
            public void onReward(ATAdInfo entity) {
                rewardVerify = true;
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                // Clicks go through the base onAdClick, not straight to adListener as in the other
                // AT wrappers.
                onAdClick();
            }
        });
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
