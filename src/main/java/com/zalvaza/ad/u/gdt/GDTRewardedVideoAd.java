/*
 * Adapts the SDK's reward video ad. initAd creates it with a listener and sets server-side
 * verification with the slot's user id. Loading counts as done only when the video is cached,
 * onReward sets rewardVerify, and closing passes that flag to onClose. isValid adds SDK-side
 * checks on top of the base valid flag, and showAd runs the base showAd before the SDK's showAD.
 */
package com.zalvaza.ad.u.gdt;

import android.app.Activity;
import android.os.SystemClock;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;
import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.reward.ZURewardedVideoAdListener;
import com.zalvaza.ad.u.base.BaseURewardedVideoAd;

import java.util.Map;

public class GDTRewardedVideoAd extends BaseURewardedVideoAd {

    private RewardVideoAD mAd;

    public GDTRewardedVideoAd(Activity activity, ZUAdSlot adSlot, ZURewardedVideoAdListener adListener) {
        super(activity, adSlot, adListener);
        init();
    }

    @Override
    protected void initAd() {
        mAd = new RewardVideoAD(activity, adSlot.adUnitId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {

            }

            @Override
            public void onVideoCached() {
                // Loaded is reported on onVideoCached, not on onADLoad, which does nothing.
                onLoaded();
            }

            @Override
            public void onADShow() {
                onShow();
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onReward(Map<String, Object> map) {
                rewardVerify = true;
            }

            @Override
            public void onADClick() {
                onAdClick();
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onADClose() {
                // The close result is whether onReward fired earlier, so closing before the reward
                // passes false.
                onClose(rewardVerify);
            }

            @Override
            public void onError(AdError error) {
                // Both flags are checked, so one error can reach both onLoadError and onShowError.
                if (loading) {
                    onLoadError(error.getErrorCode(), error.getErrorMsg());
                }
                if (showing) {
                    onShowError(error.getErrorCode(), error.getErrorMsg());
                }
            }
        });
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setUserId(adSlot.userId)
                .build();
        mAd.setServerSideVerificationOptions(options);
    }

    @Override
    public boolean isValid() {
        if (!valid) {
            return false;
        }

        // An ad that has already been shown counts as invalid even while valid is still true.
        if (mAd.hasShown()) {
            return false;
        }

        // The ad counts as expired one second before the SDK's expiry value. For example, with an
        // expiry of 60000 it stays valid only while elapsedRealtime is below 59000.
        return SystemClock.elapsedRealtime() < (mAd.getExpireTimestamp() - 1000);
    }

    @Override
    protected void loadAd() {
        mAd.loadAD();
    }

    @Override
    public void showAd() {
        super.showAd();
        mAd.showAD();
    }

    @Override
    public AdUnion getUnionType() {
        return AdUnion.GDT;
    }

    @Override
    public int getPreEcpm() {
        return 0;
    }
}
