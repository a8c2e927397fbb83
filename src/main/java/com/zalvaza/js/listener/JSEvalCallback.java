/*
 * Callback that receives a JavaScript function string through onCallJS; IJsManager takes instances
 * in onJSEvent and offJSEvent.
 */
package com.zalvaza.js.listener;

public interface JSEvalCallback {
    void onCallJS(String function);
}
