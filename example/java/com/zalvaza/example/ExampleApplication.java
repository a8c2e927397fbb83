/*
 * Starts the SDK from Application.onCreate, which runs once per process before any activity, with
 * debug logging turned on.
 */
package com.zalvaza.example;

import android.app.Application;

import com.zalvaza.sdk.ZSConfig;
import com.zalvaza.sdk.manager.SdkManager;

public class ExampleApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // ZS_APP_ID 和 ZS_APP_CHANNEL 来自 AndroidManifest.xml 的 meta-data
        SdkManager.getInstance().initSdk(this, new ZSConfig.Builder()
                .setDebug(true)
                .build());
    }
}
