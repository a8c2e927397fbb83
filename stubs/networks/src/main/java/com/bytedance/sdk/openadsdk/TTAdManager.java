// Stand-in for the Pangle (穿山甲) ad SDK: only the members the zalvaza SDK calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
