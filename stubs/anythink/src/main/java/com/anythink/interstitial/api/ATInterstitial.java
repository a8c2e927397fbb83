// Stand-in for the AnyThink (TopOn) ad SDK: only the members the zalvaza SDK calls.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;

import java.util.Map;

public class ATInterstitial {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialAdLoaded();
                }
            }
        });
    }

    public void show(Activity activity) {
        // Fires show, video start, video end and close together, with nothing shown, in this stub.
        // In AnyThink, close follows the user dismissing the ad.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    ATAdInfo info = new ATAdInfo(placementId);
                    listener.onInterstitialAdShow(info);
                    listener.onInterstitialAdVideoStart(info);
                    listener.onInterstitialAdVideoEnd(info);
                    listener.onInterstitialAdClose(info);
                }
            }
        });
    }
}
