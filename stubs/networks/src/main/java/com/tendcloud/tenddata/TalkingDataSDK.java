// Stand-in for the TalkingData analytics SDK: only the members the zalvaza SDK calls; each call is logged.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Unlike the real analytics SDK, every call here only writes a log line; nothing is recorded or
 * sent.
 */
public class TalkingDataSDK {

    private static final String TAG = "TalkingData";

    public static void init(Context context, String appId, String channelId, String custom) {
        Log.i(TAG, "init " + appId + " " + channelId + " " + custom);
    }

    public static void onRegister(String profileId) {
        Log.i(TAG, "onRegister " + profileId);
    }

    public static void onLogin(String profileId) {
        Log.i(TAG, "onLogin " + profileId);
    }

    public static void onPay(String orderId, int amount, String currencyType, String paymentType) {
        Log.i(TAG, "onPay " + orderId + " " + amount + " " + currencyType + " " + paymentType);
    }

    public static void onEvent(Context context, String eventId, Map<String, Object> params) {
        Log.i(TAG, "onEvent " + eventId + " " + params);
    }

    public static void onEventBegin(Context context, String eventId, Map<String, Object> params) {
        Log.i(TAG, "onEventBegin " + eventId + " " + params);
    }

    public static void onEventEnd(Context context, String eventId, Map<String, Object> params) {
        Log.i(TAG, "onEventEnd " + eventId + " " + params);
    }

    public static void onPageBegin(Context context, String pageName) {
        Log.i(TAG, "onPageBegin " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.i(TAG, "onPageEnd " + pageName);
    }

    public static void setGlobalKV(String key, Object value) {
        Log.i(TAG, "setGlobalKV " + key + " " + value);
    }
}
