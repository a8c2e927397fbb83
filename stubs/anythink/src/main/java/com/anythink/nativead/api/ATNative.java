// Stand-in for the AnyThink (TopOn) ad SDK: only the members the zalvaza SDK calls.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.Map;

public class ATNative {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private Map<String, Object> localExtra;
    private NativeAd nativeAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    /**
     * Never fails: after a main-thread post it always builds an ad sized from localExtra and
     * reports onNativeAdLoaded, unlike the real SDK, whose request can fail.
     */
    public void makeAdRequest() {
        final int width = size("key_width", ViewGroup.LayoutParams.MATCH_PARENT);
        final int height = size("key_height", ViewGroup.LayoutParams.WRAP_CONTENT);
        handler.post(new Runnable() {
            @Override
            public void run() {
                nativeAd = new NativeAd(context, placementId, width, height);
                if (listener != null) {
                    listener.onNativeAdLoaded();
                }
            }
        });
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    private int size(String key, int defaultSize) {
        Object value = localExtra == null ? null : localExtra.get(key);
        return value instanceof Integer && (Integer) value > 0 ? (Integer) value : defaultSize;
    }
}
