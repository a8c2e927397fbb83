// Stand-in for the TradPlus ad SDK: only the members the zalvaza SDK calls.
package com.tradplus.ads.open.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tradplus.ads.base.bean.TPAdInfo;

import java.util.Map;

/**
 * Unlike the real SDK, context, the autoload flag and custom params go unused, loading always
 * succeeds with eCPM "1.0", and showing posts impression, reward and closed without playing video.
 */
public class TPReward {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private RewardAdListener listener;
    private Map<String, Object> customParams;
    private TPAdInfo adInfo;
    private boolean shown;

    public TPReward(Context context, String adUnitId, boolean autoload) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(RewardAdListener listener) {
        this.listener = listener;
    }

    public void setCustomParams(Map<String, Object> customParams) {
        this.customParams = customParams;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                adInfo = new TPAdInfo(adUnitId);
                shown = false;
                if (listener != null) {
                    listener.onAdLoaded(adInfo);
                }
            }
        });
    }

    public boolean isReady() {
        return adInfo != null && !shown;
    }

    public void showAd(Activity activity, String sceneId) {
        if (!isReady()) {
            return;
        }
        shown = true;
        final TPAdInfo info = adInfo;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdImpression(info);
                }
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdReward(info);
                }
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClosed(info);
                }
            }
        });
    }
}
