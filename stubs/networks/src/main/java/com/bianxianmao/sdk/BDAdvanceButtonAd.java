// Stand-in for the BXM (变现猫) ad SDK: only the members the zalvaza SDK calls.
package com.bianxianmao.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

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
                TextView button = new TextView(activity);
                button.setText("广告");
                button.setTextColor(0xFFFFFFFF);
                button.setGravity(Gravity.CENTER);
                button.setBackgroundColor(0xFF6A1B9A);
                container.removeAllViews();
                container.addView(button, new ViewGroup.LayoutParams(size, size));
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        });
    }
}
