// Stand-in for the GroMore (ByteDance mediation) ad SDK: only the members the zalvaza SDK calls.
package com.bytedance.msdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The real SDK fetches its mediation config over the network; this stub marks it loaded on the
 * main looper's next turn after initialize.
 */
public class TTMediationAdSdk {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final List<TTSettingConfigCallback> CALLBACKS = new ArrayList<>();
    private static TTAdConfig config;
    private static boolean configLoaded;

    public static synchronized void initialize(Context context, TTAdConfig adConfig) {
        if (config != null) {
            return;
        }
        config = adConfig;
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                List<TTSettingConfigCallback> waiting;
                synchronized (TTMediationAdSdk.class) {
                    configLoaded = true;
                    waiting = new ArrayList<>(CALLBACKS);
                    CALLBACKS.clear();
                }
                for (TTSettingConfigCallback callback : waiting) {
                    callback.configLoad();
                }
            }
        });
    }

    public static synchronized boolean configLoadSuccess() {
        return configLoaded;
    }

    public static synchronized void registerConfigCallback(final TTSettingConfigCallback callback) {
        if (callback == null) {
            return;
        }
        if (configLoaded) {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    callback.configLoad();
                }
            });
        } else if (!CALLBACKS.contains(callback)) {
            CALLBACKS.add(callback);
        }
    }
}
