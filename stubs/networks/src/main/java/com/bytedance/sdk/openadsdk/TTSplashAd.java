// Stand-in for the Pangle (穿山甲) ad SDK: only the members the zalvaza SDK calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TTSplashAd {

    public interface AdInteractionListener {

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    final String codeId;
    private final View splashView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTSplashAd(Context context, AdSlot slot) {
        this.codeId = slot.codeId;
        this.splashView = new FrameLayout(context);
        this.splashView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.splashView.setBackgroundColor(0xFFEF6C00);
    }

    public View getSplashView() {
        return splashView;
    }

    /**
     * Posts onAdShow and onAdTimeOver as soon as the listener is set, whether or not the splash
     * view is attached.
     */
    public void setSplashInteractionListener(final AdInteractionListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(splashView, TTAdConstant.INTERACTION_TYPE_DOWNLOAD);
                listener.onAdTimeOver();
            }
        });
    }
}
