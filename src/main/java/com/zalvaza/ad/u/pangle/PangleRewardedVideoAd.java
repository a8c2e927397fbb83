/*
 * Loads and shows a full-screen rewarded video from the openadsdk SDK through the base rewarded ad
 * flow. initAd builds the request once. loadAd fetches the ad, keeps it and binds its listeners
 * when it arrives, but reports loaded only once the video is cached. showAd plays it on the
 * activity. The SDK's reward verdict is stored in the inherited rewardVerify field and handed to
 * onClose when the player closes.
 */
package com.zalvaza.ad.u.pangle;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.reward.ZURewardedVideoAdListener;
import com.zalvaza.ad.u.base.BaseURewardedVideoAd;

public class PangleRewardedVideoAd extends BaseURewardedVideoAd {

    public PangleRewardedVideoAd(Activity activity, ZUAdSlot adSlot, ZURewardedVideoAdListener adListener) {
        super(activity, adSlot, adListener);
        init();
    }

    /**
     * Set in onRewardVideoAdLoad; showAd dereferences it, so showAd must not run before a load has
     * arrived.
     */
    private TTRewardVideoAd mAd;
    private AdSlot mTTAdSlot;

    @Override
    protected void initAd() {

        Configuration configuration = activity.getResources().getConfiguration();
        // Orientation is read from the activity's configuration when initAd runs, so a later
        // rotation does not change the request. The reward name, amount and media extra are fixed
        // values sent with every request.
        mTTAdSlot = new AdSlot.Builder()
                .setCodeId(adSlot.adUnitId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(320, 640)
                .setRewardName("1")
                .setRewardAmount(1)
                .setUserID(adSlot.userId)
                .setOrientation(configuration.orientation)
                .setMediaExtra("media_extra")
                .build();
    }

    @Override
    protected void loadAd() {
        PangleManager
                .getInstance()
                .getTTAdNative(activity)
                .loadRewardVideoAd(mTTAdSlot, new TTAdNative.RewardVideoAdListener() {

                    @Override
                    public void onError(int code, String message) {
                        onLoadError(code, message);
                    }

                    @Override
                    public void onRewardVideoCached() {
                        // Loaded is reported on cache rather than on load, so playback can start
                        // from the stored video.
                        onLoaded();
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                        mAd = ttRewardVideoAd;
                        // Listeners are attached as soon as the ad object arrives, ahead of
                        // caching and showing.
                        bindAdListener(mAd);
                    }
                });
    }

    @Override
    public void showAd() {
        super.showAd();
        // Plays the ad kept by the last successful load on this activity.
        mAd.showRewardVideoAd(activity);
    }

    private void bindAdListener(TTRewardVideoAd ad) {

        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            /**
             * 广告展示时调用
             */
            @Override
            public void onAdShow() {
                onShow();
            }

            /**
             * 广告的下载bar点击回调
             */
            @Override
            public void onAdVideoBarClick() {
                // Only the download-bar click is forwarded as a click.
                onAdClick();
            }

            /**
             * 广告关闭时调用
             */
            @Override
            public void onAdClose() {
                Log.d("demo_app_print", "穿山甲视频关闭：" + rewardVerify);
                // Passes on the verdict recorded by onRewardVerify, so the caller learns on close
                // whether the reward was granted.
                onClose(rewardVerify);
            }

            /**
             * 视频播放出错
             */
            @Override
            public void onVideoError() {
                // Playback failures are reported as a show error with code -1.
                onShowError(-1, "播放失败");
            }

            /**
             * 视频播放完成调用
             */
            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,
                                       int errorCode, String errorMsg) {
                // Qualified with the outer class because the parameter of the same name shadows
                // the field. Reward amount, name and error details are not kept.
                PangleRewardedVideoAd.this.rewardVerify = rewardVerify;
            }

            @Override
            public void onSkippedVideo() {
            }
        });

        // Download events are received, but each handler is empty.
        ad.setDownloadListener(new TTAppDownloadListener() { //注册下载监听器
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });

    }

    @Override
    public AdUnion getUnionType() {
        return AdUnion.PANGLE;
    }

    @Override
    public int getPreEcpm() {
        // A fixed 0 rather than a price taken from the loaded ad.
        return 0;
    }

}
