// Stand-in for the GroMore (ByteDance mediation) ad SDK: only the members the zalvaza SDK calls.
package com.bytedance.msdk.api.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdSlot;

/**
 * Unlike the real SDK, no ad is requested or displayed: loading succeeds on the next main-looper
 * turn, showing posts show then closed, and getPreEcpm is always "0".
 */
public class TTInterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String adUnitId;
    private TTInterstitialAdListener listener;
    private boolean loaded;
    private boolean shown;

    public TTInterstitialAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setTTAdInterstitialListener(TTInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdSlot adSlot, final TTInterstitialAdLoadCallback callback) {
        loaded = false;
        shown = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (callback != null) {
                    callback.onInterstitialLoad();
                }
            }
        });
    }

    public boolean isReady() {
        return loaded && !shown;
    }

    public String getPreEcpm() {
        return "0";
    }

    public void showAd(Activity activity) {
        shown = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialShow();
                }
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialClosed();
                }
            }
        });
    }
}
