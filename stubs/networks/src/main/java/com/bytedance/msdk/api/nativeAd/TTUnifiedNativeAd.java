// Stand-in for the GroMore (ByteDance mediation) ad SDK: only the members the zalvaza SDK calls.
package com.bytedance.msdk.api.nativeAd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdSlot;

import java.util.ArrayList;
import java.util.List;

/**
 * Loading makes no request, unlike the real SDK, and always delivers one ad sized from the slot.
 */
public class TTUnifiedNativeAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String adUnitId;

    public TTUnifiedNativeAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void loadAd(final AdSlot adSlot, final TTNativeAdLoadCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<TTNativeAd> ads = new ArrayList<>();
                ads.add(new TTNativeAd(activity, adUnitId, adSlot.getImageAdWidth(), adSlot.getImageAdHeight()));
                if (callback != null) {
                    callback.onAdLoaded(ads);
                }
            }
        });
    }
}
