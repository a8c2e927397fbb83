// Stand-in for the AnyThink (TopOn) ad SDK: only the members the zalvaza SDK calls.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

public class NativeAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private final CustomNativeAd customNativeAd;
    private ATNativeEventListener eventListener;

    public NativeAd(Context context, String placementId, int width, int height) {
        this.context = context;
        this.placementId = placementId;
        this.customNativeAd = new CustomNativeAd(context, width, height);
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * Ignores the listener, so onAdCloseButtonClick never fires here; the real SDK reports
     * close-button clicks through it.
     */
    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
    }

    public void renderAdView(ATNativeAdView adView, ATNativeAdRenderer<CustomNativeAd> renderer) {
        View view = renderer.createView(context, 0);
        adView.removeAllViews();
        adView.addView(view);
        renderer.renderAdView(view, customNativeAd);
    }

    public void prepare(final ATNativeAdView adView) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (eventListener != null) {
                    eventListener.onAdImpressed(adView, new ATAdInfo(placementId));
                    eventListener.onAdVideoStart(adView);
                }
            }
        });
    }
}
