// Stand-in for the TradPlus ad SDK: only the members the zalvaza SDK calls.
package com.tradplus.ads.open.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tradplus.ads.base.bean.TPAdInfo;

/**
 * Unlike the real SDK, context and the autoload flag are ignored, loading always succeeds with an
 * ad info whose eCPM is "1.0", and showing posts impression then closed.
 */
public class TPInterstitial {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private InterstitialAdListener listener;
    private TPAdInfo adInfo;
    private boolean shown;

    public TPInterstitial(Context context, String adUnitId, boolean autoload) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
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
                    listener.onAdClosed(info);
                }
            }
        });
    }
}
