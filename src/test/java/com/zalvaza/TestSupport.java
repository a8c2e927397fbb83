package com.zalvaza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.zalvaza.ad.ZUTempData;
import com.zalvaza.dmp.DMPTempData;
import com.zalvaza.js.ZJSdk;
import com.zalvaza.js.listener.JSEvalCallback;
import com.zalvaza.js.manager.JsManager;
import com.zalvaza.lib.util.ZSUtils;
import com.zalvaza.sas.SASTempData;
import com.zalvaza.sdk.ZSConfig;
import com.zalvaza.sdk.manager.SdkManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Starts the SDK as an app does and puts the singletons back between tests. */
public final class TestSupport {

    /** What the SDK handed to the page, in order. */
    public static final List<String> js = Collections.synchronizedList(new ArrayList<String>());

    private TestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void reset() {
        for (String name : new String[]{"com.zalvaza.sdk.manager.SdkManager", "com.zalvaza.js.ad.AdManager",
                "com.zalvaza.ad.manager.AdManager", "com.zalvaza.ad.u.pangle.PangleManager",
                "com.zalvaza.ad.u.gromore.GroMoreManager", "com.zalvaza.ad.u.gdt.GDTManager",
                "com.zalvaza.ad.u.kw.KWManager", "com.zalvaza.ad.u.bxm.BXMADManager", "com.zalvaza.ad.u.at.ATManager",
                "com.zalvaza.ad.u.tp.TPManager", "com.zalvaza.lib.util.ZSSharedPreferences",
                "com.zalvaza.lib.update.manager.DownloadManager"}) {
            ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(TestSupport.class.getClassLoader(), name), "instance", null);
        }
        ReflectionHelpers.setStaticField(com.zalvaza.dmp.manager.DMPManager.class, "sInstance", null);
        for (Class<?> c : new Class<?>[]{com.zalvaza.dmp.adapter.OE.class, com.zalvaza.dmp.adapter.Turbo.class,
                com.zalvaza.dmp.adapter.GDT.class, com.zalvaza.sas.sdk.ZTSdk.class}) {
            ReflectionHelpers.setStaticField(c, "sdkInit", false);
            ReflectionHelpers.setStaticField(c, "sdkError", false);
        }
        ReflectionHelpers.setStaticField(com.zalvaza.third.weixin.WeiXin.class, "api", null);
        JsManager jsManager = JsManager.getInstance();
        ((List<?>) ReflectionHelpers.getField(jsManager, "jsList")).clear();
        ((Map<?, ?>) ReflectionHelpers.getField(jsManager, "systemInfo")).clear();
        ZSUtils.setOaId("");
        ZUTempData.buAppId = ZUTempData.mAppId = ZUTempData.eAppId = ZUTempData.kwAppId = "";
        ZUTempData.atAppId = ZUTempData.atAppKey = ZUTempData.tradPlusAppId = ZUTempData.bxmAppId = "";
        ZUTempData.ads.clear();
        ZUTempData.bannerAdConfig.clear();
        ZUTempData.interstitialAdConfig.clear();
        ZUTempData.rewardedVideoAdConfig.clear();
        ZUTempData.nativeAdConfig.clear();
        ZUTempData.splashAdConfig.clear();
        DMPTempData.market = 1;
        DMPTempData.config = 0;
        DMPTempData.oceanEngineId = DMPTempData.turboAppId = DMPTempData.turboAppName = "";
        DMPTempData.gdtActionSetId = DMPTempData.gdtSecretKey = "";
        SASTempData.tdAppId = "";
        js.clear();
    }

    /** The app's manifest meta-data, as initSdk reads it. */
    public static Bundle metaData() {
        return shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).applicationInfo.metaData;
    }

    /** initSdk as the app's Application does, with the page's callback registered. */
    public static void initSdk() {
        SdkManager.getInstance().initSdk(app(), new ZSConfig.Builder().setDebug(true).build());
        ZJSdk.onJSEvent(new JSEvalCallback() {
            @Override
            public void onCallJS(String function) {
                js.add(function);
            }
        });
    }

    /** The app's activity, created and resumed after initSdk. */
    public static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background threads answer meanwhile). */
    public static void await(Condition condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.holds(); i++) {
            idle();
            Thread.sleep(50);
        }
        idle();
    }

    public interface Condition {
        boolean holds();
    }
}
