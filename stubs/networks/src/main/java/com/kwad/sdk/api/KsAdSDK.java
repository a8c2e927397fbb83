// Stand-in for the Kuaishou (快手) ad SDK: only the members the zalvaza SDK calls.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {

    private static KsLoadManager loadManager;

    /**
     * Always true in this stub; real init can fail.
     */
    public static boolean init(Context context, SdkConfig config) {
        if (loadManager == null) {
            loadManager = new KsLoadManager();
        }
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
