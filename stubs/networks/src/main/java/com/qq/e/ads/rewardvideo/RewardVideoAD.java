// Stand-in for the GDT (Tencent 优量汇) ad SDK: only the members the zalvaza SDK calls.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD {

    private static final long EXPIRE_MILLIS = 30 * 60 * 1000L;

    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ServerSideVerificationOptions options;
    private boolean loaded;
    private boolean shown;
    private long expireTimestamp;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void loadAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // No ad is fetched, so both load callbacks always fire and onError never does,
                // unlike the real SDK, whose network load can fail.
                loaded = true;
                shown = false;
                expireTimestamp = SystemClock.elapsedRealtime() + EXPIRE_MILLIS;
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void showAD() {
        if (!loaded || shown) {
            return;
        }
        shown = true;
        final Map<String, Object> reward = new HashMap<>();
        reward.put("posId", posId);
        if (options != null && options.getUserId() != null) {
            reward.put("userId", options.getUserId());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Nothing is displayed, unlike the real full-screen video.
                listener.onADShow();
                listener.onADExpose();
                listener.onVideoComplete();
                listener.onReward(reward);
                listener.onADClose();
            }
        });
    }
}
