/*
 * Wraps the Kwai TurboAgent behind static methods. initSdk builds a TurboConfig once, and each
 * event or lifecycle method forwards to TurboAgent only after a successful init. Two static flags
 * are the shared state. Calls made before initSdk are dropped silently, while calls after a
 * rejected init log an error.
 */
package com.zalvaza.dmp.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.kwai.monitor.log.OAIDProxy;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.zalvaza.dmp.util.DMPLog;
import com.zalvaza.lib.util.ZSUtils;

public class Turbo {

    /**
     * Set only after TurboAgent.init returns; it blocks re-initialisation and gates every
     * forwarding method.
     */
    private static boolean sdkInit = false;
    /**
     * Set when appId or appName is empty and never cleared; it only decides whether dropped calls
     * log an error.
     */
    private static boolean sdkError = false;

    public static void initSdk(Context context, String appId, String appName, String channel, boolean debug) {
        // Validation runs before the sdkInit check, so empty input after a successful init sets
        // sdkError but leaves the SDK running.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appName)) {
            sdkError = true;
            DMPLog.getInstance().e("Turbo init Error, Turbo AppId or AppName is empty");
            return;
        }
        if (sdkInit) return;
        DMPLog.getInstance().d("Turbo init");
        TurboConfig config = TurboConfig.TurboConfigBuilder.create(context)
                .setAppId(appId)
                .setAppName(appName)
                .setAppChannel(channel)
                .setOAIDProxy(new OAIDProxy() {
                    @Override
                    public String getOAID() {
                        return ZSUtils.getOAId();
                    }
                })
                .setEnableDebug(debug)
                .build();
        TurboAgent.init(config);
        // Set after init, so if TurboAgent.init throws, sdkInit stays false and a later call can
        // retry.
        sdkInit = true;
    }

    public static void registerEvent() {
        if (sdkInit) {
            TurboAgent.onRegister();
        } else if (sdkError) {
            DMPLog.getInstance().e("SDK init error");
        }
    }

    public static void loginEvent() {
        if (sdkInit) {
            TurboAgent.onAppActive();
        } else if (sdkError) {
            DMPLog.getInstance().e("SDK init error");
        }
    }

    /**
     * currencyAmount is passed through unchanged, with no range check here.
     */
    public static void payEvent(int currencyAmount) {
        if (sdkInit) {
            TurboAgent.onPay(currencyAmount);
        } else if (sdkError) {
            DMPLog.getInstance().e("SDK init error");
        }
    }

    public static void nextDayStayEvent() {
        if (sdkInit) {
            TurboAgent.onNextDayStay();
        } else if (sdkError) {
            DMPLog.getInstance().e("SDK init error");
        }
    }

    public static void weekStayEvent() {
        if (sdkInit) {
            TurboAgent.onWeekStay();
        } else if (sdkError) {
            DMPLog.getInstance().e("SDK init error");
        }
    }

    public static void onResume(Activity activity) {
        if (sdkInit) {
            TurboAgent.onPageResume(activity);
        } else if (sdkError) {
            DMPLog.getInstance().e("SDK init error");
        }
    }

    public static void onPause(Activity activity) {
        if (sdkInit) {
            TurboAgent.onPagePause(activity);
        } else if (sdkError) {
            DMPLog.getInstance().e("SDK init error");
        }
    }

}
