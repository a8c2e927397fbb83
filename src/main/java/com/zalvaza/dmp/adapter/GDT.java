/*
 * Forwards register, login and purchase events to the GDT action SDK, gated by two static flags.
 * initSdk must run first and either marks the adapter ready or records an error. Each event method
 * sends only when ready, logs an error after a failed init, and otherwise drops the call silently,
 * as it does when initSdk was never called.
 */
package com.zalvaza.dmp.adapter;

import android.text.TextUtils;

import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.GDTAction;
import com.zalvaza.dmp.util.DMPLog;

public class GDT {

    private static boolean sdkInit = false;
    private static boolean sdkError = false;

    /**
     * Both values must be non-empty, or only the error flag is set. There is no re-entry guard, so
     * a second call logs START_APP again.
     */
    public static void initSdk(String actionSetId, String secretKey) {
        if (TextUtils.isEmpty(actionSetId) || TextUtils.isEmpty(secretKey)) {
            sdkError = true;
            DMPLog.getInstance().e("GDTAction appId is empty");
            return;
        }
        GDTAction.logAction("START_APP");
        sdkInit = true;
    }

    public static void registerEvent(String pf, boolean isSuccess) {
        if (sdkInit) {
            ActionUtils.onRegister(pf, isSuccess);
        } else if (sdkError) {
            DMPLog.getInstance().e("SDK init error");
        }
    }

    public static void loginEvent(String pf, boolean isSuccess) {
        if (sdkInit) {
            ActionUtils.onLogin(pf, isSuccess);
        } else if (sdkError) {
            DMPLog.getInstance().e("SDK init error");
        }
    }

    public static void payEvent(String contentType, String contentName, String contentId, int contentNumber, String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        if (sdkInit) {
            // ActionUtils.onPurchase takes the amount before the success flag, so the last two
            // arguments are swapped here.
            ActionUtils.onPurchase(contentType, contentName, contentId, contentNumber, paymentChannel, currency, currencyAmount, isSuccess);
        } else if (sdkError) {
            DMPLog.getInstance().e("SDK init error");
        }
    }

}
