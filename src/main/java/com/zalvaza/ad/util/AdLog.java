/*
 * Provides a lazily created shared logger tagged "ZS_AD"; synchronized getInstance keeps
 * concurrent first calls from building two instances.
 */
package com.zalvaza.ad.util;

import com.zalvaza.lib.util.ZSLog;

public class AdLog extends ZSLog {

    private static AdLog sInstance;

    public static synchronized AdLog getInstance() {
        if (sInstance == null) {
            sInstance = new AdLog();
        }
        return sInstance;
    }

    public AdLog(){
        super("ZS_AD");
    }

}
