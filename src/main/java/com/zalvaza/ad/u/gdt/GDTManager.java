/*
 * Singleton gate that initializes the ad SDK once, skipping empty app ids and runs where the SDK
 * class cannot be loaded.
 */
package com.zalvaza.ad.u.gdt;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTADManager;

public class GDTManager  {

    private static GDTManager instance;
    private boolean initSdk = false;

    public static GDTManager getInstance() {
        if (instance == null) {
            instance = new GDTManager();
        }
        return instance;
    }

    public boolean isInit(){
        return initSdk;
    }

    public void initSDK(Context ctx, String appId) {
        if (initSdk) {
            return;
        }

        if (TextUtils.isEmpty(appId)) {
            return;
        }

        if (isSupport()) {
            // The flag takes initWith's boolean result, so a failed init leaves it false and a
            // later initSDK call tries again.
            initSdk = GDTADManager.getInstance().initWith(ctx, appId);
        }
    }

    public boolean isSupport() {
        try {
            // Loading by name avoids a hard dependency; any Throwable during lookup means the SDK
            // is treated as unsupported.
            Class.forName("com.qq.e.comm.managers.GDTADManager");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
