/*
 * Forwards analytics calls to TalkingDataSDK through static state that all callers share. initSdk
 * takes the app id from the config, or else from SASTempData.tdAppId, and gives up when both are
 * empty. Until an init succeeds, every reporting method does nothing, so calls made before initSdk
 * are dropped without a word. They log an error only after an init has failed for want of an app
 * id.
 */
package com.zalvaza.sas.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.tendcloud.tenddata.TalkingDataSDK;
import com.zalvaza.lib.util.ZSLog;
import com.zalvaza.sas.SASTempData;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * 数据埋点 SDK 入口类（TalkingData）
 */
public class ZTSdk {

    private static final ZSLog log = new ZSLog("ZS_SAS");
    /**
     * Once true, later initSdk calls return at once, even with another config. After a failed init
     * it stays false, so initSdk can be tried again.
     */
    private static boolean sdkInit = false;
    /**
     * Stays true even if a later init succeeds. It has no effect then, because every method checks
     * sdkInit first.
     */
    private static boolean sdkError = false;

    public static void initSdk(Context context, ZTConfig config) {
        if (sdkInit) return;
        log.init(config.isDebug(), false);
        String appId = TextUtils.isEmpty(config.getAppId()) ? SASTempData.tdAppId : config.getAppId();
        if (TextUtils.isEmpty(appId)) {
            sdkError = true;
            log.e("TalkingData appId is empty");
            return;
        }
        log.d("TalkingData init");
        TalkingDataSDK.init(context, appId, config.getChannel(), "");
        sdkInit = true;
    }

    public static void registerEvent(String userId) {
        if (sdkInit) {
            TalkingDataSDK.onRegister(userId);
        } else if (sdkError) {
            log.e("SDK init error");
        }
    }

    public static void loginEvent(String userId) {
        if (sdkInit) {
            TalkingDataSDK.onLogin(userId);
        } else if (sdkError) {
            log.e("SDK init error");
        }
    }

    /**
     * The arguments are reordered for TalkingDataSDK.onPay, which takes total second.
     */
    public static void payEvent(String orderNo, String currencyType, String payMethod, int total) {
        if (sdkInit) {
            TalkingDataSDK.onPay(orderNo, total, currencyType, payMethod);
        } else if (sdkError) {
            log.e("SDK init error");
        }
    }

    public static void onEvent(Context context, String eventId, HashMap<String, Object> params) {
        if (sdkInit) {
            TalkingDataSDK.onEvent(context, eventId, params);
        } else if (sdkError) {
            log.e("SDK init error");
        }
    }

    public static void onEventBegin(Context context, String eventId, HashMap<String, Object> params) {
        if (sdkInit) {
            TalkingDataSDK.onEventBegin(context, eventId, params);
        } else if (sdkError) {
            log.e("SDK init error");
        }
    }

    public static void onEventEnd(Context context, String eventId, HashMap<String, Object> params) {
        if (sdkInit) {
            TalkingDataSDK.onEventEnd(context, eventId, params);
        } else if (sdkError) {
            log.e("SDK init error");
        }
    }

    public static void onPageStart(Context context, String name) {
        if (sdkInit) {
            TalkingDataSDK.onPageBegin(context, name);
        } else if (sdkError) {
            log.e("SDK init error");
        }
    }

    public static void onPageEnd(Context context, String name) {
        if (sdkInit) {
            TalkingDataSDK.onPageEnd(context, name);
        } else if (sdkError) {
            log.e("SDK init error");
        }
    }

    /**
     * Each top-level key becomes a global key-value pair holding the value that opt returns, so a
     * nested object is passed on as a JSONObject. An empty object sets nothing.
     */
    public static void reportCustomProperty(Context context, JSONObject properties) {
        if (sdkInit) {
            Iterator<String> keys = properties.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                TalkingDataSDK.setGlobalKV(key, properties.opt(key));
            }
        } else if (sdkError) {
            log.e("SDK init error");
        }
    }
}
