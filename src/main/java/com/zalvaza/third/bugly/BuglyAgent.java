/*
 * A static wrapper over Bugly CrashReport. init puts channel and version on a UserStrategy and
 * starts crash reporting, and the other two methods attach a user id or key-value data to reports.
 */
package com.zalvaza.third.bugly;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

public class BuglyAgent {

    public static void init(Context context, String appId, String channel, String version, boolean debug) {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context.getApplicationContext());
        strategy.setAppChannel(channel);
        strategy.setAppVersion(version);
        // The application context is used for both calls, so passing an activity does not keep it
        // alive.
        CrashReport.initCrashReport(context.getApplicationContext(), appId, debug, strategy);
    }

    public static void putUserData(Context context, String key, String value) {
        CrashReport.putUserData(context, key, value);
    }

    public static void setUserId(String userId) {
        CrashReport.setUserId(userId);
    }
}
