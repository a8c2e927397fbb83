/*
 * A ZSLog with tag ZS_SDK, created on first use and shared by the whole process; both switches
 * stay off until someone calls init on it.
 */
package com.zalvaza.sdk.util;

import com.zalvaza.lib.util.ZSLog;

public class SdkLog extends ZSLog {

    private static SdkLog sInstance;

    public static synchronized SdkLog getInstance() {
        if (sInstance == null) {
            sInstance = new SdkLog();
        }
        return sInstance;
    }

    private SdkLog() {
        super("ZS_SDK");
    }
}
