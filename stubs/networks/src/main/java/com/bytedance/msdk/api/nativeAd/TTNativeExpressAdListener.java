// Stand-in for the GroMore (ByteDance mediation) ad SDK: only the members the zalvaza SDK calls.
package com.bytedance.msdk.api.nativeAd;

import android.view.View;

public interface TTNativeExpressAdListener {
    void onAdShow();

    void onAdClick();

    void onRenderSuccess(View view, float width, float height);

    void onRenderFail(View view, String msg, int code);
}
