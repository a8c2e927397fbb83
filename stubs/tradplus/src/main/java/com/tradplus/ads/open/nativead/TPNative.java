// Stand-in for the TradPlus ad SDK: only the members the zalvaza SDK calls.
package com.tradplus.ads.open.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;

public class TPNative {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private NativeAdListener listener;
    private NativeAd nativeAd;

    public TPNative(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The ad is built locally with no request, so onAdLoadFailed never fires, whereas
                // the real SDK loads over the network and can fail.
                nativeAd = new NativeAd(new TPAdInfo(adUnitId));
                if (listener != null) {
                    listener.onAdLoaded(nativeAd.adInfo, nativeAd);
                }
            }
        });
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public class NativeAd extends TPBaseAd {

        private final TPAdInfo adInfo;

        NativeAd(TPAdInfo adInfo) {
            super(adInfo.adUnitId);
            this.adInfo = adInfo;
        }

        public void showAd(ViewGroup container, int layoutId, String sceneId) {
            ViewGroup item = (ViewGroup) LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
            View creative = new View(container.getContext());
            creative.setBackgroundColor(0xFF2E7D32);
            item.addView(creative, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (180 * container.getResources().getDisplayMetrics().density)));
            container.addView(item);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdImpression(adInfo);
                    }
                }
            });
        }
    }
}
