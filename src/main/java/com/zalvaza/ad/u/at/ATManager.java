/*
 * Lazily creates a shared instance that initializes the AnyThink SDK once and records success in a
 * flag that isInit reports.
 */
package com.zalvaza.ad.u.at;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATSDK;

public class ATManager {
    private static ATManager instance;
    private boolean initSdk=false;

    public static ATManager getInstance() {
        if (instance == null) {
            instance = new ATManager();
        }

        return instance;
    }

    public ATManager() {

    }

    public boolean isInit(){
        return initSdk;
    }

    public void initSDK(Context context,String appId,String accessToken,boolean testDebug) {
        if (initSdk) return;
        if (TextUtils.isEmpty(appId)) return;
        if (isSupport()){
            ATSDK.init(context,appId, accessToken);
            ATSDK.setNetworkLogDebug(testDebug);
            // Set only after init runs, so a call rejected for an empty appId or a missing SDK can
            // be retried later.
            this.initSdk = true;
        }
    }

    /**
     * Looks up the SDK class by name, and any Throwable yields false, so the app still runs
     * without that dependency.
     */
    public boolean isSupport() {
        try {
            Class.forName("com.anythink.core.api.ATSDK");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
