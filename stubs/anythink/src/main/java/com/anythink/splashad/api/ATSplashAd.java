// Stand-in for the AnyThink (TopOn) ad SDK: only the members the zalvaza SDK calls.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

import java.util.Map;

public class ATSplashAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, Object defaultRequestInfo, ATSplashAdListener listener, int fetchAdTimeout) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    /**
     * This stub adds a solid-color view and reports show and then dismiss at once. AnyThink
     * dismisses the ad when the user skips it or its countdown ends.
     */
    public void show(Activity activity, ViewGroup container) {
        View creative = new View(activity);
        creative.setBackgroundColor(0xFFEF6C00);
        container.addView(creative, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    ATAdInfo info = new ATAdInfo(placementId);
                    listener.onAdShow(info);
                    listener.onAdDismiss(info);
                }
            }
        });
    }
}
