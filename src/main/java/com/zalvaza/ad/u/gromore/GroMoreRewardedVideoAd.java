/*
 * Loads and shows a rewarded video through the mediation SDK for the base rewarded-video class.
 * initAd builds a muted video option, a slot that carries the user id both as the SDK user id and
 * in the custom data map, and the listener. Once the SDK configuration is ready, loadAd creates a
 * new SDK ad and reports onLoaded only when the video is cached. During playback, onRewardVerify
 * stores the SDK's verdict in the inherited rewardVerify field. onClose reports that field when
 * the ad is closed.
 */
package com.zalvaza.ad.u.gromore;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.reward.ZURewardedVideoAdListener;
import com.zalvaza.ad.u.base.BaseURewardedVideoAd;

import java.util.HashMap;
import java.util.Map;

public class GroMoreRewardedVideoAd extends BaseURewardedVideoAd {

    public GroMoreRewardedVideoAd(Activity activity, ZUAdSlot adSlot, ZURewardedVideoAdListener listener) {
        super(activity, adSlot, listener);

        init();
    }

    private AdSlot mTTAdSlot;


    private TTSettingConfigCallback mTTSettingConfigCallback;
    private TTRewardAd mAd;
    private TTRewardedAdListener mTTRewardedAdListener;

    @Override
    protected void initAd() {
        // The callback calls loadAd again after the configuration loads, so a deferred load
        // resumes.
        mTTSettingConfigCallback = new TTSettingConfigCallback() {
            @Override
            public void configLoad() {
                loadAd();
            }
        };

        // 激励视频广告位配置项
        TTVideoOption videoOption = new TTVideoOption.Builder()
                .setMuted(true)//视频广告开始的时候是否有声音
                .setAdmobAppVolume(0f)//admob 内部视频静音播放
                .build();

        //获取当前屏幕横竖屏方向
        int orientation = activity.getResources().getConfiguration().orientation;

        //设置流量分组信息
        Map<String, Object> extraMap = new HashMap<>();
        // The same adSlot.userId value goes under both keys of the custom data map, and it is also
        // passed to setUserID below.
        extraMap.put("gdt", adSlot.userId);
        extraMap.put("ks", adSlot.userId);

        //构建AdSlot -- required params
        mTTAdSlot = new AdSlot.Builder()
                .setTTVideoOption(videoOption)
                .setRewardName("1") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID(adSlot.userId)//用户id
                .setMediaExtra("media_extra") //附加参数，可选
                .setCustomData(extraMap)
                .setOrientation(orientation)//设置期望视频播放的方向
                .build();
        initTTRewardedAdListener();
    }

    @Override
    protected void loadAd() {
        // Until the SDK configuration has loaded, the load waits on the config callback, which
        // calls loadAd again. mAd is left unchanged on this path.
        if (!TTMediationAdSdk.configLoadSuccess()) {
            TTMediationAdSdk.registerConfigCallback(mTTSettingConfigCallback);
            return;
        }
        // 创建激励视频广告对象
        mAd = new TTRewardAd(activity, adSlot.adUnitId);
        // onRewardVideoAdLoad is ignored; the load counts as done only once onRewardVideoCached
        // fires.
        mAd.loadRewardAd(mTTAdSlot, new TTRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
            }

            @Override
            public void onRewardVideoCached() {
                //视频缓存成功回调
                onLoaded();
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                //视频广告加载失败
                onLoadError(adError.code, adError.message);
            }
        });

    }

    @Override
    public int getPreEcpm() {
        if (mAd == null) {
            return 0;
        }
        // The eCPM string is parsed as a double and truncated toward zero, so "3.99" gives 3.
        return (int) Double.parseDouble(mAd.getPreEcpm());
    }

    @Override
    protected void showAd() {
        super.showAd();
        // The listener is passed at show time, so show, reward and close events for this showing
        // go to it.
        mAd.showRewardAd(activity, mTTRewardedAdListener);
    }

    private void initTTRewardedAdListener() {
        mTTRewardedAdListener = new TTRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
                //视频广告展示时回调该方法
                onShow();
            }

            // Unlike the other ad types in this package, a click goes through the base onAdClick
            // helper rather than to adListener directly.
            @Override
            public void onRewardClick() {
                //激励视频广告素材被点击的时候回调当前这个方法
                onAdClick();
            }

            // rewardVerify holds whatever onRewardVerify last stored. A close with no verify
            // callback reports the field's earlier value.
            @Override
            public void onRewardedAdClosed() {
                //视频广告关闭
                onClose(rewardVerify);
            }

            // Completion is not tracked here; only onRewardVerify changes the value passed to
            // onClose.
            @Override
            public void onVideoComplete() {
                //视频播放完毕回调此方法
            }

            @Override
            public void onVideoError() {
                //视频播放出错
                onShowError(-1, "视频播放失败");
            }

            // The SDK's verdict is taken from RewardItem as it is; the reward name and amount set
            // in the slot are not checked here.
            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                rewardVerify = rewardItem.rewardVerify();
            }

            @Override
            public void onSkippedVideo() {

            }
        };
    }

    @Override
    public AdUnion getUnionType() {
        return AdUnion.GroMore;
    }

}
