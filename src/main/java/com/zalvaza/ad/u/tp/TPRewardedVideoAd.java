/*
 * Adapts a TradPlus rewarded video to BaseURewardedVideoAd. initAd creates the TPReward, maps its
 * callbacks onto base hooks, and attaches the slot's user id as custom parameters. The reward
 * callback sets rewardVerify, which is handed to onClose when the ad closes. The impression eCPM
 * is kept for getPreEcpm.
 */
package com.zalvaza.ad.u.tp;

import android.app.Activity;
import android.text.TextUtils;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.reward.RewardAdListener;
import com.tradplus.ads.open.reward.TPReward;
import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.reward.ZURewardedVideoAdListener;
import com.zalvaza.ad.u.base.BaseURewardedVideoAd;

import java.util.HashMap;
import java.util.Map;

public class TPRewardedVideoAd extends BaseURewardedVideoAd {

    private TPReward mAd;
    /**
     * eCPM from the latest impression, truncated to an int; 0 before any impression.
     */
    private int ecpm;

    public TPRewardedVideoAd(Activity activity, ZUAdSlot adSlot, ZURewardedVideoAdListener adListener) {
        super(activity, adSlot, adListener);
        init();
    }

    @Override
    protected void initAd() {
        mAd = new TPReward(activity, adSlot.adUnitId, true);
        mAd.setAdListener(new RewardAdListener() {
            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo) {
                onLoaded();
            }

            @Override
            public void onAdClicked(TPAdInfo tpAdInfo) {
                onAdClick();
            }

            @Override
            public void onAdImpression(TPAdInfo tpAdInfo) {
                // Null or empty gives 0. Otherwise "8.9" parses to 8.9 and truncates to 8. A
                // non-numeric string throws NumberFormatException.
                ecpm = TextUtils.isEmpty(tpAdInfo.ecpm) ? 0 : (int) Double.parseDouble(tpAdInfo.ecpm);
                onShow();
            }

            @Override
            public void onAdFailed(TPAdError tpError) {
                // Unlike the interstitial, every SDK failure is reported as a load error, whatever
                // the phase.
                onLoadError(tpError.getErrorCode(), tpError.getErrorMsg());
            }

            @Override
            public void onAdClosed(TPAdInfo tpAdInfo) {
                // Passes true only if onAdReward fired before the close.
                onClose(rewardVerify);
            }

            @Override
            public void onAdReward(TPAdInfo tpAdInfo) {
                rewardVerify = true;
            }

            @Override
            public void onAdVideoError(TPAdInfo tpAdInfo) {
                // Playback errors become a show error with code -1 and a fixed message.
                onShowError(-1, "显示失败");
            }
        });
        // The same user id goes under both keys. The map is set in initAd, before any load.
        Map<String, Object> customMap = new HashMap<>();
        customMap.put("user_id", adSlot.userId);
        customMap.put("custom_data", adSlot.userId);
        mAd.setCustomParams(customMap);
    }

    @Override
    public boolean isValid() {
        // Usable only when the base valid flag is set and the SDK says the ad is ready.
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
        super.showAd();
        // Base bookkeeping runs before the SDK show call, which gets the held activity and an
        // empty string.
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
