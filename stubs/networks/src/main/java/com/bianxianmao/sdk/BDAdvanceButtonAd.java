// Stand-in for the BXM (变现猫) ad SDK: only the members the zalvaza SDK calls.
package com.bianxianmao.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class BDAdvanceButtonAd {

    private final Activity activity;
    private final ViewGroup container;
    final String adId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BDAdvanceButtonListener listener;

    public BDAdvanceButtonAd(Activity activity, ViewGroup container, String adId) {
        this.activity = activity;
        this.container = container;
        this.adId = adId;
    }

    public void setBdAdvanceButtonListener(BDAdvanceButtonListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                int size = (int) (60 * activity.getResources().getDisplayMetrics().density);
                View button = new View(activity);
                container.removeAllViews();
                container.addView(button, new ViewGroup.LayoutParams(size, size));
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        });
    }
}
