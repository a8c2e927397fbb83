/*
 * Hosts a WebView that exposes a ZSJavaScriptBridge to page scripts as zsBridge, runs in the page
 * each script string that ZJSdk hands to its JSEvalCallback, and then calls
 * SdkManager.afterPermission.
 */
package com.zalvaza.example;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.zalvaza.js.ZJSdk;
import com.zalvaza.js.ZSJavaScriptBridge;
import com.zalvaza.js.listener.JSEvalCallback;
import com.zalvaza.sdk.manager.SdkManager;

public class ExampleActivity extends Activity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new ZSJavaScriptBridge(), "zsBridge");
        setContentView(webView);

        ZJSdk.onJSEvent(new JSEvalCallback() {
            @Override
            public void onCallJS(final String function) {
                // WebView methods must be called on the UI thread; runOnUiThread runs this at once
                // when already there and otherwise posts it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("page <- " + function);
                        webView.evaluateJavascript(function, null);
                    }
                });
            }
        });

        // 获取权限后
        SdkManager.getInstance().afterPermission();
    }
}
