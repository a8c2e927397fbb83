/*
 * Covers SdkManager.initSdk. It reads ZS_APP_ID and ZS_APP_CHANNEL from the manifest meta-data,
 * loads the remote config from the TestSupport server, and fills the ad table, the ad-network ids
 * and the attribution settings from that config before completing any waiting SdkLoadResult. The
 * other tests cover what initSdk does when a meta-data key is missing, how the app, game and SDK
 * load callbacks are ordered, how initSplash restores splash data saved in preferences, and how
 * the activity lifecycle reaches JsManager, AdManager and AppLog. setUp calls TestSupport.reset,
 * so every test starts from empty static state.
 */
package com.zalvaza.sdk;

import static com.zalvaza.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zalvaza.TestSupport;
import com.zalvaza.ad.ZUTempData;
import com.zalvaza.ad.model.AdType;
import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.u.gromore.GroMoreManager;
import com.zalvaza.ad.u.pangle.PangleManager;
import com.zalvaza.dmp.DMPTempData;
import com.zalvaza.js.ad.AdManager;
import com.zalvaza.js.manager.JsManager;
import com.zalvaza.lib.util.ZSSharedPreferences;
import com.zalvaza.lib.util.ZSUtils;
import com.zalvaza.sdk.ZSConfig;
import com.zalvaza.sdk.listener.AppLoadResult;
import com.zalvaza.sdk.listener.GameLoadResult;
import com.zalvaza.sdk.listener.SdkLoadResult;
import com.zalvaza.sdk.manager.SdkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * This calls initSdk directly with a debug config, so the tests see its own checks on the
     * meta-data.
     */
    private static void initSdk() {
        SdkManager.getInstance().initSdk(app(), new ZSConfig.Builder().setDebug(true).build());
    }

    @Test
    public void initSdkLoadsTheConfigThenStartsEverythingAndCompletesWaitingCallbacks() throws InterruptedException {
        final List<String> done = Collections.synchronizedList(new ArrayList<String>());
        // A callback registered before initSdk waits. It runs exactly once, when the config has
        // been loaded.
        SdkManager.getInstance().onSdkLoadResult(new SdkLoadResult() {
            @Override
            public void complete() {
                done.add("waiting");
            }
        });
        assertTrue(done.isEmpty());
        // The config is served under the key zs_example. The assertions below read tt_ad_app_id as
        // buAppId, ocean_engine_id as oceanEngineId, the single ad entry as the zs_banner unit,
        // and report_channel 2 as market 2.
        TestSupport.serve(0).config("zs_example", "{\"app_info\":{\"param\":{\"tt_ad_app_id\":\"bu_app\",\"zs_app_name\":\"game\","
                + "\"ocean_engine_id\":\"oe\"}},\"ad_id_list\":[{\"ad_id\":\"zs_banner\",\"ad_union\":1,\"ad_type\":1,"
                + "\"ad_unit_id\":\"bu_banner\"}],\"app_config\":[{\"rewarded_video_ad_config\":[1],\"report_channel\":2,\"report_config\":0}]}");

        initSdk();
        TestSupport.await(new TestSupport.Condition() {
            @Override
            public boolean holds() {
                return !done.isEmpty();
            }
        });

        assertEquals(app(), JsManager.getInstance().getContext());
        assertFalse(ZSUtils.getOAId().isEmpty());
        assertEquals(1, ZUTempData.ads.size());
        assertEquals("bu_banner", ZUTempData.getAds(new AdType[]{AdType.BANNER}, "zs_banner").get(0).getAdUnitId());
        assertEquals("bu_app", ZUTempData.buAppId);
        assertTrue(PangleManager.getInstance().isInit());
        assertEquals(2, DMPTempData.market);
        assertEquals("oe", DMPTempData.oceanEngineId);
        assertEquals("example", SdkManager.getInstance().getChannel());
        assertEquals(1, done.size());
    }

    @Test
    public void missingAppIdLogsAndStops() {
        // Without ZS_APP_ID, initSdk logs the problem first and stops, so no ads are loaded and
        // Pangle is not started.
        TestSupport.metaData().remove("ZS_APP_ID");

        initSdk();

        assertTrue(ShadowLog.getLogsForTag("ZS_SDK").get(0).msg.contains("ZS_APP_ID is empty"));
        assertTrue(ZUTempData.ads.isEmpty());
        assertFalse(PangleManager.getInstance().isInit());
    }

    @Test
    public void missingChannelStopsAndJuliangChannelAsksHume() {
        TestSupport.metaData().remove("ZS_APP_CHANNEL");
        initSdk();
        assertTrue(ShadowLog.getLogsForTag("ZS_SDK").get(0).msg.contains("ZS_APP_CHANNEL is empty"));
        assertTrue(ZUTempData.ads.isEmpty());

        TestSupport.reset();
        // With this particular ZS_APP_CHANNEL value, getChannel returns the HUME_CHANNEL meta-data
        // instead.
        TestSupport.metaData().putString("ZS_APP_CHANNEL", "巨量引擎");
        TestSupport.metaData().putString("HUME_CHANNEL", "hume_channel");
        TestSupport.initSdk();
        assertEquals("hume_channel", SdkManager.getInstance().getChannel());
    }

    @Test
    public void loadStateCallbacksWaitForTheirEvent() {
        final List<String> calls = new ArrayList<>();
        SdkManager manager = SdkManager.getInstance();
        manager.onAppLoadResult(appLoad(calls, "app"));
        manager.onGameLoadResult(new GameLoadResult() {
            @Override
            public void onInit() {
                calls.add("game");
            }
        });
        // Callbacks registered before their event do not run.
        assertTrue(calls.isEmpty());

        manager.appLoadResult();
        assertEquals(Arrays.asList("app"), calls);
        manager.gameLoadResult();
        // Once its event has fired, a newly registered callback runs at once. That is why "app
        // again" comes before "sdk", and the SDK callback registered after initSdk runs without
        // any wait.
        manager.onAppLoadResult(appLoad(calls, "app again"));
        TestSupport.initSdk();
        manager.onSdkLoadResult(new SdkLoadResult() {
            @Override
            public void complete() {
                calls.add("sdk");
            }
        });

        assertEquals(Arrays.asList("app", "game", "app again", "sdk"), calls);
    }

    @Test
    public void initSplashRestoresSavedSplashDataAndStartsTheSdks() {
        TestSupport.initSdk();
        // With no saved splash_data, initSplash loads no ads and does not start GroMore.
        ZSSharedPreferences.getInstance(app()).remove("splash_data");
        SdkManager.getInstance().initSplash(app());
        assertTrue(ZUTempData.ads.isEmpty());
        assertFalse(GroMoreManager.getInstance().isInit());

        // The keys map as follows: m_app_id becomes mAppId, at_app_id becomes atAppId, and
        // m_splash becomes a GroMore splash ad. getAds returns that ad even for the ad id "any".
        ZSSharedPreferences.getInstance(app()).saveParam("splash_data", "{\"m_app_id\":\"gm_app\",\"at_app_id\":\"at_app\",\"m_splash\":\"gm_splash\"}");
        SdkManager.getInstance().initSplash(app());

        assertEquals("gm_app", ZUTempData.mAppId);
        assertEquals("at_app", ZUTempData.atAppId);
        assertEquals("gm_splash", ZUTempData.getAds(new AdType[]{AdType.SPLASH}, "any").get(0).getAdUnitId());
        assertEquals(AdUnion.GroMore, ZUTempData.ads.get(0).getADUnion());
        assertTrue(GroMoreManager.getInstance().isInit());
    }

    @Test
    public void activityLifecycleReachesAttributionAndThePage() {
        DMPTempData.oceanEngineId = "oe_id";
        // afterPermission runs before initSdk here. The activity is built after both calls, so its
        // lifecycle events reach SDK parts that have already started.
        SdkManager.getInstance().afterPermission();
        TestSupport.initSdk();

        // setup() takes the activity through create, start and resume. JsManager and AdManager
        // then hold it, and AppLog's second entry is onResume.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        assertEquals(activity, ReflectionHelpers.getField(JsManager.getInstance(), "activity"));
        assertEquals(activity, ReflectionHelpers.getField(AdManager.getInstance(), "activity"));
        assertTrue(ShadowLog.getLogsForTag("AppLog").get(1).msg.startsWith("onResume"));

        // Pausing adds onPause as AppLog's third entry.
        controller.pause();
        assertTrue(ShadowLog.getLogsForTag("AppLog").get(2).msg.startsWith("onPause"));
    }

    private static AppLoadResult appLoad(final List<String> calls, final String name) {
        return new AppLoadResult() {
            @Override
            public void onInit() {
                calls.add(name);
            }
        };
    }
}
