// Stand-in for the TradPlus ad SDK: only the members the zalvaza SDK calls.
package com.tradplus.ads.open.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;

public class TPSplash {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private SplashAdListener listener;
    private TPAdInfo adInfo;
    private boolean shown;

    public TPSplash(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(ViewGroup adContainer) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                adInfo = new TPAdInfo(adUnitId);
                shown = false;
                if (listener != null) {
                    listener.onAdLoaded(adInfo, new TPBaseAd(adUnitId));
                }
            }
        });
    }

    public boolean isReady() {
        return adInfo != null && !shown;
    }

    public void showAd(ViewGroup adContainer) {
        if (!isReady()) {
            return;
        }
        shown = true;
        final TPAdInfo info = adInfo;
        FrameLayout creative = new FrameLayout(adContainer.getContext());
        creative.setBackgroundColor(0xFFEF6C00);
        adContainer.addView(creative, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdImpression(info);
                }
            }
        });
        // The close is posted right after the impression, so the splash ends at once rather than
        // after a display time or a skip as in the real SDK.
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
