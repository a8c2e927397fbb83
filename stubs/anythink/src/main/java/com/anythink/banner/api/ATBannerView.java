// Stand-in for the AnyThink (TopOn) ad SDK: only the members the zalvaza SDK calls.
package com.anythink.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;

public class ATBannerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String placementId;
    private ATBannerListener listener;
    private boolean loaded;
    private boolean shown;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /**
     * In this stub loadAd always succeeds: it shows a solid-color view and never reports a
     * failure, unlike AnyThink, which requests a creative over the network and can fail.
     */
    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                removeAllViews();
                View creative = new View(getContext());
                creative.setBackgroundColor(0xFF1565C0);
                addView(creative, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                loaded = true;
                shown = false;
                if (listener != null) {
                    listener.onBannerLoaded();
                }
                checkShow();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        checkShow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        checkShow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        checkShow();
    }

    private void checkShow() {
        if (!loaded || shown) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loaded && !shown && isShown()) {
                    shown = true;
                    if (listener != null) {
                        listener.onBannerShow(new ATAdInfo(placementId));
                    }
                }
            }
        });
    }
}
