// Stand-in for the GroMore (ByteDance mediation) ad SDK: only the members the zalvaza SDK calls.
package com.bytedance.msdk.api.fullVideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdSlot;

/**
 * Unlike the real SDK, nothing is fetched or shown: load posts the load and cached callbacks, show
 * posts show, complete and closed, and getPreEcpm is always "0".
 */
public class TTFullVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String adUnitId;
    private boolean loaded;
    private boolean shown;

    public TTFullVideoAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void loadFullAd(AdSlot adSlot, final TTFullVideoAdLoadCallback callback) {
        loaded = false;
        shown = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFullVideoAdLoad();
                }
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (callback != null) {
                    callback.onFullVideoCached();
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

    public void showFullAd(Activity activity, final TTFullVideoAdListener listener) {
        shown = true;
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFullVideoAdShow();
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
                listener.onFullVideoAdClosed();
            }
        });
    }
}
