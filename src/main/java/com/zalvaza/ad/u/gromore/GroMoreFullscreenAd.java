/*
 * Loads and shows a full-screen video ad through the mediation SDK for the base interstitial
 * class. initAd builds the request slot from the activity's current orientation and a shared video
 * option, and it creates the SDK listener. loadAd waits for the SDK configuration through a
 * callback, then creates a new SDK ad and reports onLoaded only once the ad's material is cached.
 * showAd hands the listener to the SDK at show time. The listener records in the inherited
 * complete flag whether the video played to the end, and onClose receives that flag when the ad
 * closes.
 */
package com.zalvaza.ad.u.gromore;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdListener;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdLoadCallback;
import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.interstitial.ZUInterstitialAdListener;
import com.zalvaza.ad.u.base.BaseUInterstitialAd;

public class GroMoreFullscreenAd extends BaseUInterstitialAd {

    public GroMoreFullscreenAd(Activity activity, ZUAdSlot adSlot, ZUInterstitialAdListener listener) {
        super(activity, adSlot, listener);

        init();
    }

    private AdSlot mTTAdSlot;

    private TTSettingConfigCallback mTTSettingConfigCallback;
    private TTFullVideoAd mAd;
    private TTFullVideoAdListener mTTFullVideoAdListener;

    @Override
    protected void initAd() {
        // The callback re-enters loadAd when the configuration arrives, so a deferred load resumes
        // without any action from the caller.
        mTTSettingConfigCallback = new TTSettingConfigCallback() {
            @Override
            public void configLoad() {
                loadAd();
            }
        };
        //获取当前屏幕横竖屏方向
        int orientation = activity.getResources().getConfiguration().orientation;

        // The video playback options come from VideoOptionUtil rather than being built here.
        TTVideoOption videoOption = VideoOptionUtil.getTTVideoOption();

        // The orientation is captured once, when initAd runs, so a later rotation is not reflected
        // in this slot. The reward name, amount and empty user id are fixed values.
        mTTAdSlot = new AdSlot.Builder()
                .setTTVideoOption(videoOption)
                .setAdStyleType(1)
                .setRewardName("1") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID("")//用户id
                .setOrientation(orientation)
                .build();

        initTTFullVideoAdListener();
    }

    @Override
    protected void loadAd() {
        // SDK配置未加载完成时，注册回调，等配置加载完成后再加载广告
        if (!TTMediationAdSdk.configLoadSuccess()) {
            // Nothing is created on this path; mAd keeps its previous value and the retry comes
            // from the callback.
            TTMediationAdSdk.registerConfigCallback(mTTSettingConfigCallback);
            return;
        }
        mAd = new TTFullVideoAd(activity, adSlot.adUnitId);
        // onFullVideoAdLoad is ignored, and onLoaded waits for onFullVideoCached, which fires
        // after the material is stored locally.
        mAd.loadFullAd(mTTAdSlot, new TTFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoLoadFail(AdError adError) {
                onLoadError(adError.code, adError.message);
            }

            @Override
            public void onFullVideoAdLoad() {
            }

            @Override
            public void onFullVideoCached() {
                //广告素材缓存完成后回调
                onLoaded();

            }
        });

    }

    @Override
    public int getPreEcpm() {
        if (mAd == null) {
            return 0;
        }
        // The eCPM string is parsed as a double and truncated to int, so "7.5" gives 7.
        return (int) Double.parseDouble(mAd.getPreEcpm());
    }

    @Override
    public void showAd() {
        // The base showAd runs first. The SDK then shows the ad with the listener that drives
        // onShow, onClose and onShowError.
        super.showAd();
        mAd.showFullAd(activity, mTTFullVideoAdListener);
    }

    private void initTTFullVideoAdListener() {
        mTTFullVideoAdListener = new TTFullVideoAdListener() {
            @Override
            public void onFullVideoAdShow() {
                //广告实际展示的时候回调该方法
                onShow();
            }

            @Override
            public void onFullVideoAdClick() {
                //用户点击了广告
                if (adListener != null) {
                    adListener.onAdClick();
                }
            }

            @Override
            public void onFullVideoAdClosed() {
                // Passes the complete flag, which onVideoComplete sets and onSkippedVideo clears,
                // so the close report says whether the video reached its end.
                onClose(complete);
            }

            @Override
            public void onVideoComplete() {
                //视频播放完毕的回调
                complete = true;
            }

            // A playback error is reported with the fixed code -1 and a fixed message.
            @Override
            public void onVideoError() {
                //视频播放出错
                onShowError(-1, "显示失败");
            }

            // A skip clears complete, so an onClose that follows reports false.
            @Override
            public void onSkippedVideo() {
                complete = false;
            }
        };
    }

    @Override
    public AdUnion getUnionType() {
        return AdUnion.GroMore;
    }

    @Override
    public boolean isValid() {
        // Both the inherited valid flag and the SDK's own readiness check must hold.
        return valid && mAd.isReady();
    }
}
