/*
 * Process-wide lazily created singleton that starts the TradPlus SDK at most once. It only does so
 * when an app id is given and the SDK class can be loaded.
 */
package com.zalvaza.ad.u.tp;

import android.content.Context;
import android.text.TextUtils;

import com.tradplus.ads.open.TradPlusSdk;

public class TPManager {

    private static TPManager instance;
    private boolean initSdk = false;

    public static TPManager getInstance() {
        if (instance == null) {
            instance = new TPManager();
        }
        return instance;
    }

    public boolean isInit() {
        return initSdk;
    }

    public void initSDK(Context context, String appId, boolean isDebug) {
        if (initSdk) return;
        // An empty or null appId, or a missing SDK, leaves initSdk false, so a later call can
        // still initialize.
        if (TextUtils.isEmpty(appId)) return;
        if (isSupport()) {
            TradPlusSdk.initSdk(context, appId);
            initSdk = true;
        }
    }

    public boolean isSupport() {
        try {
            // Any Throwable from the lookup, such as ClassNotFoundException or
            // NoClassDefFoundError, makes this return false.
            Class.forName("com.tradplus.ads.open.TradPlusSdk");
            return true;
        } catch (Throwable e) {
        }
        return false;
    }
}
