/*
 * Static facade that forwards SDK setup, activity resume and pause events, and JS evaluation
 * callback registration to one manager obtained from JsManager.
 */
package com.zalvaza.js;

import android.app.Activity;
import android.content.Context;

import com.zalvaza.js.listener.JSEvalCallback;
import com.zalvaza.js.manager.IJsManager;
import com.zalvaza.js.manager.JsManager;

public class ZJSdk {

    /**
     * Resolved once when the class initializes, so every static call below goes to the same
     * manager.
     */
    private static IJsManager mgr = JsManager.getInstance();

    public static void initSdk(Context context, String appId, boolean isDebug) {
        mgr.initJs(context, appId, isDebug);
    }

    public static void onResume(Activity activity) {
        mgr.onResume(activity);
    }

    public static void onPause(Activity activity) {
        mgr.onPause(activity);
    }


    public static void onJSEvent(JSEvalCallback callback) {
        mgr.onJSEvent(callback);
    }

    public static void offJSEvent(JSEvalCallback callback) {
        mgr.offJSEvent(callback);
    }
}
