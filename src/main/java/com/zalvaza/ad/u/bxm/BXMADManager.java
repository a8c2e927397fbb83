/*
 * Lazily created singleton that initializes the ad SDK at most once per process, and only when an
 * app id is given and the SDK's manager class can be loaded; isInit reports whether that
 * initialization ran.
 */
package com.zalvaza.ad.u.bxm;

import android.content.Context;
import android.text.TextUtils;

import com.bianxianmao.sdk.manager.BDAdvanceConfig;
import com.bianxianmao.sdk.manager.BDManager;
import com.zalvaza.sdk.R;

public class BXMADManager {

    private static BXMADManager instance;
    /**
     * Set only after init has been called, so later initSDK calls return immediately instead of
     * configuring the SDK twice.
     */
    private boolean initSdk = false;

    public static BXMADManager getInstance() {
        if (instance == null) {
            instance = new BXMADManager();
        }
        return instance;
    }

    public void initSDK(Context ctx, String appId, boolean isDebug) {
        if (initSdk) {
            return;
        }

        if (TextUtils.isEmpty(appId)) {
            return;
        }

        if (isSupport()) {
            // Configuration is applied before init: the app name comes from the app's string
            // resources, debug follows isDebug and audit is turned off.
            BDAdvanceConfig.getInstance().setAppName(ctx.getResources().getString(R.string.app_name))
                    .setDebug(isDebug)
                    .enableAudit(false);
            BDManager.getStance().init(ctx, appId);
            initSdk = true;
        }
    }

    public boolean isInit(){
        return initSdk;
    }

    public boolean isSupport() {
        try {
            // Probing by class name lets the app run without the SDK library; any Throwable,
            // including linkage errors, yields false.
            Class.forName("com.bianxianmao.sdk.manager.BDManager");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
