// Stand-in for the GroMore (ByteDance mediation) ad SDK: only the members the zalvaza SDK calls.
package com.bytedance.msdk.api.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdSlot;

/**
 * Unlike the real SDK, no video is loaded or played: showing posts show, complete, a reward that
 * always verifies, then closed, and getPreEcpm is always "0".
 */
public class TTRewardAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String adUnitId;

    public TTRewardAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void loadRewardAd(AdSlot adSlot, final TTRewardedAdLoadCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onRewardVideoAdLoad();
                }
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onRewardVideoCached();
                }
            }
        });
    }

    public String getPreEcpm() {
        return "0";
    }

    public void showRewardAd(Activity activity, final TTRewardedAdListener listener) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardedAdShow();
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardVerify(new RewardItem() {
                    @Override
                    public boolean rewardVerify() {
                        return true;
                    }
                });
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardedAdClosed();
            }
        });
    }
}
