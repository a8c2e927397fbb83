/*
 * Contract for a JavaScript manager. It is set up with a context, an app ID and a debug flag. It
 * calls functions, receives activity pause and resume, exposes a log and a debug state, and takes
 * evaluation callbacks.
 */
package com.zalvaza.js.manager;

import android.app.Activity;
import android.content.Context;

import com.zalvaza.js.listener.JSEvalCallback;
import com.zalvaza.js.util.JsLog;

public interface IJsManager {

    void initJs(Context context, String appID, boolean debug);

    void callJs(String function);

    void onPause(Activity activity);

    void onResume(Activity activity);

    JsLog getLog();

    boolean isDebug();

    void onJSEvent(JSEvalCallback jsEvalCallback);

    void offJSEvent(JSEvalCallback jsEvalCallback);

}
