// Stand-in for the GDT action (腾讯广告转化归因) SDK: only the members the zalvaza SDK calls, each call logged.
package com.qq.gdt.action;

import android.util.Log;

/**
 * Only logs, unlike the GDT SDK, which reports these events.
 */
public class ActionUtils {

    public static void onRegister(String method, boolean isSuccess) {
        Log.i(GDTAction.TAG, "onRegister " + method + " " + isSuccess);
    }

    public static void onLogin(String method, boolean isSuccess) {
        Log.i(GDTAction.TAG, "onLogin " + method + " " + isSuccess);
    }

    public static void onPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                  String paymentChannel, String currency, int value, boolean isSuccess) {
        Log.i(GDTAction.TAG, "onPurchase " + contentType + " " + contentName + " " + contentId + " " + contentNumber
                + " " + paymentChannel + " " + currency + " " + value + " " + isSuccess);
    }
}
