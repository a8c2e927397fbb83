/*
 * Wraps one-time initialization of KsAdSDK and hands out its load manager only after that
 * succeeds. The initSdk flag stores the SDK's own init result. A failed or skipped init can
 * therefore be retried, and initSDK must succeed before getLoadManager returns anything but null.
 */
package com.zalvaza.ad.u.kw;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.SdkConfig;
import com.zalvaza.sdk.R;

public class KWManager {

    private static KWManager instance;

    private boolean initSdk = false;

    public static KWManager getInstance() {
        if(instance == null){
            instance = new KWManager();
        }
        return instance;
    }

    public void initSDK(final Context context, String appId, boolean debug) {
        if (initSdk) {
            return;
        }

        // A null or empty appId returns without touching the flag.
        if (TextUtils.isEmpty(appId)) {
            return;
        }

        // When the SDK class is absent, initSdk stays false and getLoadManager keeps returning
        // null.
        if (isSupport()) {
			initSdk = KsAdSDK.init(context, new SdkConfig.Builder()
					.appId(appId)
					.appName(context.getResources().getString(R.string.app_name))
					.showNotification(true)
					.debug(debug)
					.build());
        }
    }

    public boolean isInit(){
        return initSdk;
    }

    public KsLoadManager getLoadManager(){
        if(initSdk){
            return KsAdSDK.getLoadManager();
        }
        return null;
    }

    public boolean isSupport() {
        try {
            // Probes the classpath so callers can run without the library bundled; catching
            // Throwable also covers linkage and static-initializer errors.
            Class.forName("com.kwad.sdk.api.KsAdSDK");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

}
