// Stand-in for the AnyThink (TopOn) ad SDK: only the members the zalvaza SDK calls.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;

import java.util.Map;

public class ATRewardVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoAdLoaded();
                }
            }
        });
    }

    public void show(Activity activity) {
        // This stub fires play start, play end, reward and close together with nothing shown,
        // while AnyThink grants the reward only after the video has played.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    ATAdInfo info = new ATAdInfo(placementId);
                    listener.onRewardedVideoAdPlayStart(info);
                    listener.onRewardedVideoAdPlayEnd(info);
                    listener.onReward(info);
                    listener.onRewardedVideoAdClosed(info);
                }
            }
        });
    }
}
