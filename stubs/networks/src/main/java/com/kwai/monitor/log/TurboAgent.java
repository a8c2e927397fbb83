// Stand-in for the Kuaishou Turbo (快手磁力引擎) attribution SDK: only the members the zalvaza SDK calls, each call logged.
package com.kwai.monitor.log;

import android.app.Activity;
import android.util.Log;

public class TurboAgent {

    private static final String TAG = "TurboAgent";

    /**
     * Each method here only writes a log line and reports nothing to Kuaishou.
     */
    public static void init(TurboConfig config) {
        String oaid = config.getOAIDProxy() == null ? null : config.getOAIDProxy().getOAID();
        Log.i(TAG, "init " + config.getAppId() + " " + config.getAppName() + " " + config.getAppChannel()
                + " " + oaid + " " + config.isEnableDebug());
    }

    public static void onRegister() {
        Log.i(TAG, "onRegister");
    }

    public static void onAppActive() {
        Log.i(TAG, "onAppActive");
    }

    public static void onPay(int amount) {
        Log.i(TAG, "onPay " + amount);
    }

    public static void onNextDayStay() {
        Log.i(TAG, "onNextDayStay");
    }

    public static void onWeekStay() {
        Log.i(TAG, "onWeekStay");
    }

    public static void onPageResume(Activity activity) {
        Log.i(TAG, "onPageResume " + activity.getClass().getName());
    }

    public static void onPagePause(Activity activity) {
        Log.i(TAG, "onPagePause " + activity.getClass().getName());
    }
}
