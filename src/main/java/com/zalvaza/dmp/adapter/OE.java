/*
 * Wraps ByteDance AppLog: initSdk builds an InitConfig and starts AppLog once, and the event and
 * lifecycle methods forward to GameReportHelper or AppLog. Two static flags shared by every method
 * gate these calls: sdkInit means AppLog was started, and sdkError means init was refused because
 * appId was empty. With neither set, as when initSdk was never called, calls are dropped without a
 * log.
 */
package com.zalvaza.dmp.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;
import com.zalvaza.dmp.util.DMPLog;

import org.json.JSONObject;

public class OE {

    private static boolean sdkInit = false;
    private static boolean sdkError = false;

    /**
     * Returns at once after a successful init, so the config is not rebuilt. After a refused init
     * it can be retried, because only sdkInit is checked.
     */
    public static void initSdk(Context context, String appId, String channel, boolean debug) {
        if (sdkInit) return;
        if (TextUtils.isEmpty(appId)) {
            sdkError = true;
            DMPLog.getInstance().e("ByteDance AppLog appId is empty");
            return;
        }
        DMPLog.getInstance().d("ByteDance AppLog init");
        InitConfig config = new InitConfig(appId, channel);
        config.setUriConfig(0);
        config.setLogger(new ILogger() {
            @Override
            public void log(String msg, Throwable throwable) {
                // Prints only when debug was true at init, writing every AppLog message and its
                // throwable at error level under the ZS_DMP tag.
                if (debug) Log.e("ZS_DMP", msg, throwable);
            }
        });
        config.setEnablePlay(true);
        config.setAutoStart(true);
        AppLog.init(context, config);
        // Set only after AppLog.init returns, so an exception thrown from init leaves the adapter
        // unready.
        sdkInit = true;
    }

    public static void registerEvent(String pf, boolean isSuccess) {
        if (sdkInit) {
            GameReportHelper.onEventRegister(pf, isSuccess);
        } else if (sdkError) {
            DMPLog.getInstance().e("SDK init error");
        }
    }

    public static void loginEvent(String pf, boolean isSuccess) {
        if (sdkInit) {
            GameReportHelper.onEventLogin(pf, isSuccess);
        } else if (sdkError) {
            DMPLog.getInstance().e("SDK init error");
        }
    }

    public static void payEvent(String contentType, String contentName, String contentId, int contentNumber, String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        if (sdkInit) {
            GameReportHelper.onEventPurchase(contentType, contentName, contentId, contentNumber, paymentChannel, currency, isSuccess, currencyAmount);
        } else if (sdkError) {
            DMPLog.getInstance().e("SDK init error");
        }
    }

    /**
     * Sends an arbitrary named event with the given JSON fields; DMPManager routes custom events
     * only to this adapter.
     */
    public static void customEvent(String eventId, JSONObject params) {
        if (sdkInit) {
            AppLog.onEventV3(eventId, params);
        } else if (sdkError) {
            DMPLog.getInstance().e("SDK init error");
        }
    }

    public static void onResume(Activity activity) {
        if (sdkInit) {
            AppLog.onResume(activity);
        } else if (sdkError) {
            DMPLog.getInstance().e("SDK init error");
        }
    }

    public static void onPause(Activity activity) {
        if (sdkInit) {
            AppLog.onPause(activity);
        } else if (sdkError) {
            DMPLog.getInstance().e("SDK init error");
        }
    }

}
