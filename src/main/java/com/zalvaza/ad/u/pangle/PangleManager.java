/*
 * Initializes TTAdSdk once and creates TTAdNative instances bound to an Activity. The stored
 * TTAdManager also serves as the init flag: it stays null until initSDK obtains a manager, and
 * until then getTTAdNative returns null. Calls must go initSDK first, then getTTAdNative, and
 * repeated initSDK calls after success return at once.
 */
package com.zalvaza.ad.u.pangle;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zalvaza.sdk.R;

public class PangleManager {

    private static PangleManager instance;

    /**
     * Set only by TTAdSdk.init inside initSDK, and isInit reads nothing else.
     */
    private TTAdManager adManager;

    public static PangleManager getInstance() {
        if (instance == null) {
            instance = new PangleManager();
        }
        return instance;
    }

    public TTAdNative getTTAdNative(Activity activity) {
        if (!isInit()) {
            return null;
        }
        return adManager.createAdNative(activity);
    }

    public boolean isInit() {
        return adManager != null;
    }

    public void initSDK(final Context context, String appId, boolean useTextureView, boolean debug) {
		// This log line runs on every call, including those that return early below.
		Log.d("zalvaza_app_print", "穿山甲SDK初始化");
        if (adManager != null) {
            return;
        }

        // A null or empty appId leaves adManager null, so a later call with a valid id can still
        // initialize.
        if (TextUtils.isEmpty(appId)) {
            return;
        }else{
            if (isSupport()) {
				Log.d("zalvaza_app_print", "穿山甲SDK支持");
				adManager = TTAdSdk.init(context, new TTAdConfig.Builder()
                        .appId(appId)
                        .useTextureView(useTextureView)
                        .appName(context.getResources().getString(R.string.app_name))
                        .titleBarTheme(1)
                        .allowShowNotify(true)
                        .debug(debug)
                        .directDownloadNetworkType(4, 1)
                        .supportMultiProcess(true)
                        .needClearTaskReset()
                        .build());
				Log.d("zalvaza_app_print", "穿山甲SDK初始化完成adManager不为空");
            }
        }
    }

    public boolean isSupport() {
        try {
            // Probes the classpath so a missing library makes initSDK a no-op instead of a crash;
            // Throwable also catches linkage errors.
            Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

}
