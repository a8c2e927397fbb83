// Stand-in for the Ocean Engine (巨量引擎) AppLog SDK: only the members the zalvaza SDK calls, each call logged.
package com.bytedance.applog;

import android.util.Log;

public class GameReportHelper {

    public static void onEventRegister(String method, boolean isSuccess) {
        Log.i(AppLog.TAG, "onEventRegister " + method + " " + isSuccess);
    }

    public static void onEventLogin(String method, boolean isSuccess) {
        Log.i(AppLog.TAG, "onEventLogin " + method + " " + isSuccess);
    }

    public static void onEventPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                       String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        Log.i(AppLog.TAG, "onEventPurchase " + contentType + " " + contentName + " " + contentId + " " + contentNumber
                + " " + paymentChannel + " " + currency + " " + isSuccess + " " + currencyAmount);
    }
}
