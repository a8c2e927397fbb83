// Stand-in for the GroMore (ByteDance mediation) ad SDK: only the members the zalvaza SDK calls.
package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdSlot;

public class TTSplashAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String adUnitId;
    private TTSplashAdListener listener;

    public TTSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setTTAdSplashListener(TTSplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * The slot and timeout are ignored and loading always succeeds, so onSplashAdLoadFail and
     * onAdLoadTimeout are never called in this stub.
     */
    public void loadAd(AdSlot adSlot, final TTSplashAdLoadCallback callback, int timeout) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSplashAdLoadSuccess();
                }
            }
        });
    }

    public String getPreEcpm() {
        return "0";
    }

    /**
     * Posts onAdShow and then onAdDismiss at once, with no countdown or skip, unlike GroMore.
     */
    public void showAd(ViewGroup container) {
        FrameLayout view = new FrameLayout(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setContentDescription(adUnitId);
        view.setBackgroundColor(0xFFEF6C00);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        });
        if (container != null) {
            container.addView(view);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdDismiss();
                }
            }
        });
    }
}
