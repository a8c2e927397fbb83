/*
 * Static entry point that forwards SDK initialization to the AdManager singleton.
 */
package com.zalvaza.ad.sdk;

import android.content.Context;

import com.zalvaza.ad.manager.AdManager;

public class ZUSdk {
    public static void initSdk(Context context, ZUConfig config) {
        AdManager.getInstance().initSdk(context, config);
    }
}
