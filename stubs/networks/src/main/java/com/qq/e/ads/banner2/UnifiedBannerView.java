// Stand-in for the GDT (Tencent 优量汇) ad SDK: only the members the zalvaza SDK calls.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class UnifiedBannerView extends FrameLayout {

    private final String posId;
    private final UnifiedBannerADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int refresh;
    private boolean received;
    private boolean exposed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        setTag(posId);
        setMinimumHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
    }

    /**
     * Stored but never read in this stub, so the banner never rotates.
     */
    public void setRefresh(int refresh) {
        this.refresh = refresh;
    }

    /**
     * Always succeeds and never calls onNoAD; the stub has no click handling, so onADClicked never
     * fires.
     */
    public void loadAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                received = true;
                exposed = false;
                setBackgroundColor(0xFF1565C0);
                listener.onADReceive();
                exposeIfShown();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (received && !exposed) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    exposeIfShown();
                }
            });
        }
    }

    private void exposeIfShown() {
        if (received && !exposed && isAttachedToWindow()) {
            exposed = true;
            listener.onADExposure();
        }
    }
}
