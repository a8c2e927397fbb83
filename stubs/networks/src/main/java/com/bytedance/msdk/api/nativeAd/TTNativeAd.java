// Stand-in for the GroMore (ByteDance mediation) ad SDK: only the members the zalvaza SDK calls.
package com.bytedance.msdk.api.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.TTDislikeCallback;

public class TTNativeAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String adUnitId;
    private final int width;
    private final int height;
    private TTNativeExpressAdListener listener;

    TTNativeAd(Context context, String adUnitId, int width, int height) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.width = width > 0 ? width : 320;
        this.height = height > 0 ? height : 180;
    }

    public void setTTNativeAdListener(TTNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public boolean hasDislike() {
        return false;
    }

    public void setDislikeCallback(Activity activity, TTDislikeCallback callback) {
    }

    /**
     * Fixed at "0" here, while GroMore returns the eCPM of the ad that won.
     */
    public String getPreEcpm() {
        return "0";
    }

    /**
     * Never calls onRenderFail, and it posts onAdShow right after rendering whether or not the
     * view is ever shown; GroMore reports the show only when the ad is displayed.
     */
    public void render() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                float density = context.getResources().getDisplayMetrics().density;
                FrameLayout view = new FrameLayout(context);
                view.setLayoutParams(new FrameLayout.LayoutParams((int) (width * density), (int) (height * density)));
                view.setContentDescription(adUnitId);
                view.setBackgroundColor(0xFF2E7D32);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAdClick();
                        }
                    }
                });
                listener.onRenderSuccess(view, width, height);
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        });
    }
}
