// Stand-in for the Pangle (穿山甲) ad SDK: only the members the zalvaza SDK calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    private static TTAdManager manager;

    public static TTAdManager init(Context context, TTAdConfig config) {
        if (manager == null) {
            manager = new TTAdManager();
        }
        return manager;
    }
}
