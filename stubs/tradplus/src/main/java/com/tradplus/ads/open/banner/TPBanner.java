// Stand-in for the TradPlus ad SDK: only the members the zalvaza SDK calls.
package com.tradplus.ads.open.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.tradplus.ads.base.bean.TPAdInfo;

public class TPBanner extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BannerAdListener listener;
    private TPAdInfo adInfo;
    private boolean impressed;

    public TPBanner(Context context) {
        super(context);
        setMinimumHeight((int) (50 * context.getResources().getDisplayMetrics().density));
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final String adUnitId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // No request is made and onAdLoadFailed never fires; a plain colored view stands
                // in for the creative, unlike the real SDK, whose network load can fail.
                removeAllViews();
                View creative = new View(getContext());
                creative.setBackgroundColor(0xFF1565C0);
                addView(creative, new LayoutParams(LayoutParams.MATCH_PARENT, getMinimumHeight()));
                adInfo = new TPAdInfo(adUnitId);
                impressed = false;
                if (listener != null) {
                    listener.onAdLoaded(adInfo);
                }
                checkImpression();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        checkImpression();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        checkImpression();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        checkImpression();
    }

    private void checkImpression() {
        if (adInfo == null || impressed) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adInfo != null && !impressed && isShown()) {
                    impressed = true;
                    if (listener != null) {
                        listener.onAdImpression(adInfo);
                    }
                }
            }
        });
    }
}
