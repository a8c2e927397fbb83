/*
 * Keeps one lazily created instance that starts the mediation SDK at most once per process.
 * initSDK returns without doing anything if it already ran, if appId is empty, or if isSupport
 * finds the SDK classes missing. Otherwise it builds the configuration and initializes the SDK
 * with the application context. isInit reports whether that initialization has happened.
 */
package com.zalvaza.ad.u.gromore;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.msdk.api.TTAdConfig;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.zalvaza.sdk.R;

public class GroMoreManager {
    private static GroMoreManager instance;

    /**
     * This flag is set only after initialize returns. If initialize throws, the flag stays false
     * and a later call tries again.
     */
    private boolean sdkInit = false;


    public static GroMoreManager getInstance() {
        if (instance == null) {
            instance = new GroMoreManager();
        }
        return instance;
    }

    public boolean isInit() {
        return sdkInit;
    }

    public void initSDK(Context context, String appId, boolean usePangleTextureView, boolean openDebugLog) {
        if (sdkInit) {
            return;
        }
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        if (!isSupport()) {
            return;
        }


        // The app name is read from the app's own string resource; the other builder values are
        // passed to the SDK as given.
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(appId)
                .appName(context.getResources().getString(R.string.app_name))
                .openAdnTest(false) //是否打开测试广告
                .isPanglePaid(false)
                .openDebugLog(openDebugLog)//true 开启debug模式
                .usePangleTextureView(usePangleTextureView)//使用TextureView控件播放视频
                .setPangleTitleBarTheme(1)//落地页主题
                .allowPangleShowNotify(true) //是否允许sdk展示通知
                .allowPangleShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .setPangleDirectDownloadNetworkType(new int[]{4, 1}) //允许直接下载的网络状态集合
                .needPangleClearTaskReset(new String[0])
                .build();

        // The application context is passed instead of the context the caller supplied.
        TTMediationAdSdk.initialize(context.getApplicationContext(), config);
        sdkInit = true;

    }

    public boolean isSupport() {
        try {
            // Loading a class by name detects whether the SDK is on the classpath. Catching
            // Throwable also covers linkage errors, not only ClassNotFoundException.
            Class.forName("com.bytedance.msdk.api.TTAdsSdk");
        } catch (Throwable e) {
            return false;
        }
        return true;
    }

}
