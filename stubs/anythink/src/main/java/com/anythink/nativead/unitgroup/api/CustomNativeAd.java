// Stand-in for the AnyThink (TopOn) ad SDK: only the members the zalvaza SDK calls.
package com.anythink.nativead.unitgroup.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class CustomNativeAd {
    private final View mediaView;

    public CustomNativeAd(Context context, int width, int height) {
        mediaView = new FrameLayout(context);
        mediaView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        mediaView.setBackgroundColor(0xFF2E7D32);
    }

    public boolean isNativeExpress() {
        return true;
    }

    public View getAdMediaView() {
        return mediaView;
    }
}
