// Stand-in for the GroMore (ByteDance mediation) ad SDK: only the members the zalvaza SDK calls.
package com.bytedance.msdk.api.banner;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.AdSlot;

public class TTBannerViewAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String adUnitId;
    private int refreshTime;
    private boolean allowShowCloseBtn;
    private TTAdBannerListener listener;
    private View bannerView;

    public TTBannerViewAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /**
     * Stored but never used, so this stub never refreshes the banner, unlike the real SDK, which
     * reloads it on this interval.
     */
    public void setRefreshTime(int refreshTime) {
        this.refreshTime = refreshTime;
    }

    public void setAllowShowCloseBtn(boolean allow) {
        this.allowShowCloseBtn = allow;
    }

    public void setTTAdBannerListener(TTAdBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the AdSlot and never calls onAdFailedToLoad: after one main-thread post it always
     * builds a fixed 50dp view and reports onAdLoaded, whereas the real SDK requests an ad that
     * may fail.
     */
    public void loadAd(AdSlot adSlot, final TTAdBannerLoadCallBack callback) {
        bannerView = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                bannerView = createBannerView();
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }
        });
    }

    public View getBannerView() {
        return bannerView;
    }

    /**
     * A fixed value here; the real SDK returns the price of the loaded ad.
     */
    public String getPreEcpm() {
        return "0";
    }

    private View createBannerView() {
        final FrameLayout view = new FrameLayout(activity) {
            private boolean impressed;

            @Override
            protected void onVisibilityChanged(View changedView, int visibility) {
                super.onVisibilityChanged(changedView, visibility);
                if (!impressed && isShown()) {
                    impressed = true;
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
        };
        int height = (int) (50 * activity.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        view.setContentDescription(adUnitId);
        view.setBackgroundColor(0xFF1565C0);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        });
        if (allowShowCloseBtn) {
            TextView close = new TextView(activity);
            close.setText("关闭");
            close.setTextSize(10);
            close.setTextColor(0xFFFFFFFF);
            close.setGravity(Gravity.CENTER);
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0xFF000000));
            states.addState(new int[0], new ColorDrawable(0xFF616161));
            close.setBackground(states);
            int size = height / 2;
            close.setLayoutParams(new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
            close.setContentDescription("close");
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewGroup parent = (ViewGroup) view.getParent();
                    if (parent != null) {
                        parent.removeView(view);
                    }
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                }
            });
            view.addView(close);
        }
        return view;
    }
}
