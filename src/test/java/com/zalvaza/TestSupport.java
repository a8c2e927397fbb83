/*
 * Boots the SDK the way an app would against a local StatsServer and wipes the SDK's global state
 * between tests. reset() stops the server and returns singletons, init flags and temp-data fields
 * to their defaults. A test then sets the ids and ad params it needs in ZUTempData, DMPTempData
 * and SASTempData, and initSdk() turns those into the config server's answer before starting the
 * SDK and waiting for its load callback. idle() and await() drive the Robolectric main looper so
 * callbacks posted by background threads are delivered.
 */
package com.zalvaza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.zalvaza.ad.ZUTempData;
import com.zalvaza.ad.model.AdParam;
import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.dmp.DMPTempData;
import com.zalvaza.js.ZJSdk;
import com.zalvaza.js.listener.JSEvalCallback;
import com.zalvaza.js.manager.JsManager;
import com.zalvaza.lib.util.ZSUtils;
import com.zalvaza.sas.SASTempData;
import com.zalvaza.sdk.ZSConfig;
import com.zalvaza.sdk.listener.SdkLoadResult;
import com.zalvaza.sdk.manager.SdkManager;
import com.zalvaza.stubs.server.StatsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** Starts the SDK as an app does and puts the singletons back between tests. */
public final class TestSupport {

    /** What the SDK handed to the page, in order. */
    public static final List<String> js = Collections.synchronizedList(new ArrayList<String>());

    /** The stand-in of the stats, alarm and ad config servers, reached through zs.server. */
    public static StatsServer server;

    private TestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void reset() {
        // Stops any server left by the previous test and clears zs.server before the singletons
        // are dropped.
        if (server != null) {
            server.stop();
            server = null;
        }
        System.clearProperty("zs.server");
        // Each class named here holds its singleton in a static field called instance, and nulling
        // it makes the next getInstance create a new one; classes are loaded by name through the
        // test class loader.
        for (String name : new String[]{"com.zalvaza.sdk.manager.SdkManager", "com.zalvaza.js.ad.AdManager",
                "com.zalvaza.ad.manager.AdManager", "com.zalvaza.ad.u.pangle.PangleManager",
                "com.zalvaza.ad.u.gromore.GroMoreManager", "com.zalvaza.ad.u.gdt.GDTManager",
                "com.zalvaza.ad.u.kw.KWManager", "com.zalvaza.ad.u.bxm.BXMADManager", "com.zalvaza.ad.u.at.ATManager",
                "com.zalvaza.ad.u.tp.TPManager", "com.zalvaza.lib.util.ZSSharedPreferences",
                "com.zalvaza.lib.update.manager.DownloadManager"}) {
            ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(TestSupport.class.getClassLoader(), name), "instance", null);
        }
        // DMPManager keeps its singleton under sInstance rather than instance.
        ReflectionHelpers.setStaticField(com.zalvaza.dmp.manager.DMPManager.class, "sInstance", null);
        for (Class<?> c : new Class<?>[]{com.zalvaza.dmp.adapter.OE.class, com.zalvaza.dmp.adapter.Turbo.class,
                com.zalvaza.dmp.adapter.GDT.class, com.zalvaza.sas.sdk.ZTSdk.class}) {
            // Both static flags go back to false for each of these classes.
            ReflectionHelpers.setStaticField(c, "sdkInit", false);
            ReflectionHelpers.setStaticField(c, "sdkError", false);
        }
        ReflectionHelpers.setStaticField(com.zalvaza.third.weixin.WeiXin.class, "api", null);
        // JsManager is not replaced but emptied: its jsList and systemInfo collections are cleared
        // in place through reflection.
        JsManager jsManager = JsManager.getInstance();
        ((List<?>) ReflectionHelpers.getField(jsManager, "jsList")).clear();
        ((Map<?, ?>) ReflectionHelpers.getField(jsManager, "systemInfo")).clear();
        ZSUtils.setOaId("");
        // Empty ids matter: config() leaves out any param whose value is empty, so a test sets
        // only the ids it wants sent.
        ZUTempData.buAppId = ZUTempData.mAppId = ZUTempData.eAppId = ZUTempData.kwAppId = "";
        ZUTempData.atAppId = ZUTempData.atAppKey = ZUTempData.tradPlusAppId = ZUTempData.bxmAppId = "";
        ZUTempData.ads.clear();
        ZUTempData.bannerAdConfig.clear();
        ZUTempData.interstitialAdConfig.clear();
        ZUTempData.rewardedVideoAdConfig.clear();
        ZUTempData.nativeAdConfig.clear();
        ZUTempData.splashAdConfig.clear();
        // market goes back to 1 and config to 0; config() sends these values as report_channel and
        // report_config unless a test changes them.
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

    /**
     * Publishes the server's actual port as zs.server; when port 0 is passed, the number is read
     * back from the started server.
     */
    public static StatsServer serve(int port) {
        server = StatsServer.start(port);
        System.setProperty("zs.server", "http://127.0.0.1:" + server.port());
        return server;
    }

    /**
     * initSdk as the app's Application does, with the page's callback registered; the config server answers
     * with the ad data, ids and market set up in ZUTempData, DMPTempData and SASTempData, and this waits for it.
     */
    public static void initSdk() {
        // Starts a server on port 0 if the test didn't start one itself.
        if (server == null) {
            serve(0);
        }
        // The answer is registered under the app's ZS_APP_ID meta-data value and built at this
        // moment, so the ids and ads a test set before this call are what the SDK receives.
        server.config(metaData().getString("ZS_APP_ID"), config());
        final AtomicBoolean loaded = new AtomicBoolean();
        // Registered before initSdk starts, so the callback is in place however early the load
        // completes.
        SdkManager.getInstance().onSdkLoadResult(new SdkLoadResult() {
            @Override
            public void complete() {
                loaded.set(true);
            }
        });
        SdkManager.getInstance().initSdk(app(), new ZSConfig.Builder().setDebug(true).build());
        // Every string the SDK sends to the page is appended to js in arrival order, for
        // assertions.
        ZJSdk.onJSEvent(new JSEvalCallback() {
            @Override
            public void onCallJS(String function) {
                js.add(function);
            }
        });
        try {
            // Waits at most about 10 seconds; an interrupt is rethrown unchecked so callers need
            // no throws clause.
            await(new Condition() {
                @Override
                public boolean holds() {
                    return loaded.get();
                }
            });
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * ids is a flat list of key/value pairs read two at a time, and a pair is sent only when its
     * value is non-empty. With only atAppId and atAppKey set, param holds at_ad_app_id,
     * at_ad_app_key and zs_app_name, the last always being zs_game.
     */
    private static String config() {
        String[] ids = {"tt_ad_app_id", ZUTempData.buAppId, "m_ad_app_id", ZUTempData.mAppId, "tx_ad_app_id", ZUTempData.eAppId,
                "ks_ad_app_id", ZUTempData.kwAppId, "at_ad_app_id", ZUTempData.atAppId, "at_ad_app_key", ZUTempData.atAppKey,
                "tp_ad_app_id", ZUTempData.tradPlusAppId, "td_app_id", SASTempData.tdAppId,
                "ocean_engine_id", DMPTempData.oceanEngineId, "turbo_app_id", DMPTempData.turboAppId,
                "turbo_app_name", DMPTempData.turboAppName, "gdt_action_set_id", DMPTempData.gdtActionSetId,
                "gdt_secret_key", DMPTempData.gdtSecretKey, "zs_app_name", "zs_game"};
        try {
            JSONObject param = new JSONObject();
            for (int i = 0; i < ids.length; i += 2) {
                if (!ids[i + 1].isEmpty()) {
                    param.put(ids[i], ids[i + 1]);
                }
            }
            // Each AdParam becomes one ad_id_list entry with its id, union type, ad type, unit id
            // and ecpm, in the order ZUTempData.ads holds them.
            JSONArray ads = new JSONArray();
            for (AdParam ad : ZUTempData.ads) {
                ads.put(new JSONObject().put("ad_id", ad.getAdId()).put("ad_union", ad.getADUnion().getType())
                        .put("ad_type", ad.getAdType().getType()).put("ad_unit_id", ad.getAdUnitId()).put("ecpm", ad.getECpm()));
            }
            // Of the ad config lists, only the rewarded-video union order is put into app_config
            // here.
            JSONArray rewarded = new JSONArray();
            for (AdUnion union : ZUTempData.rewardedVideoAdConfig) {
                rewarded.put(union.getType());
            }
            JSONObject app = new JSONObject().put("rewarded_video_ad_config", rewarded)
                    .put("report_channel", DMPTempData.market).put("report_config", DMPTempData.config);
            // Resulting shape: {app_info:{param:{...}}, ad_id_list:[...],
            // app_config:[{rewarded_video_ad_config, report_channel, report_config}]}.
            return new JSONObject().put("app_info", new JSONObject().put("param", param)).put("ad_id_list", ads)
                    .put("app_config", new JSONArray().put(app)).toString();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /** The app's activity, created and resumed after initSdk. */
    public static Activity activity() {
        // A plain Activity taken through create, start and resume; each call builds a new one.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background threads answer meanwhile). */
    public static void await(Condition condition) throws InterruptedException {
        // Checks the condition before each round, idles, then sleeps 50 ms so background threads
        // can post. After 200 rounds, about 10 seconds, it stops whether or not the condition
        // holds, and a final idle delivers anything posted during the last sleep.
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
