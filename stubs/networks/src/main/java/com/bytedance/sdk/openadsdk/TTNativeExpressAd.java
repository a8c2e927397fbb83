// Stand-in for the Pangle (穿山甲) ad SDK: only the members the zalvaza SDK calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {

        void onAdDismiss();
    }

    final String codeId;
    private final boolean interaction;
    private final float width;
    private final float height;
    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot, boolean interaction, int color) {
        this.codeId = slot.codeId;
        this.interaction = interaction;
        this.width = slot.expressWidth;
        this.height = slot.expressHeight;
        float density = context.getResources().getDisplayMetrics().density;
        this.view = new View(context);
        this.view.setLayoutParams(new ViewGroup.LayoutParams((int) (width * density), (int) (height * density)));
        this.view.setBackgroundColor(color);
    }

    /**
     * Ignored here, as are the dislike callback and download listener below, so their callbacks
     * never fire.
     */
    public void setSlideIntervalTime(int intervalTime) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * Fixed to the download type in this stub.
     */
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_DOWNLOAD;
    }

    /**
     * Never reports onRenderFail in this stub.
     */
    public void render() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onRenderSuccess(view, width, height);
                if (!interaction) {
                    listener.onAdShow(view, getInteractionType());
                }
            }
        });
    }

    /**
     * Ignores the activity, shows nothing and dismisses at once after onAdShow.
     */
    public void showInteractionExpressAd(Activity activity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onAdShow(view, getInteractionType());
                if (listener instanceof AdInteractionListener) {
                    ((AdInteractionListener) listener).onAdDismiss();
                }
            }
        });
    }
}
