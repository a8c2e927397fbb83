/*
 * Robolectric tests for ZDSdk, which starts tracking SDKs according to DMPTempData.market and
 * forwards events to them. Each SDK's calls appear as log entries under its own tag in ShadowLog.
 * ids fills every id field, and restart resets state and clears logs before starting again, so one
 * test method can run through several markets. The tests check which SDKs each market starts, that
 * events sent before init are replayed in order after it, and the market rule for the extra pay
 * flag. They also check the init errors when ids is not called and the forwarding of activity
 * lifecycle calls.
 */
package com.zalvaza.dmp;

import static com.zalvaza.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zalvaza.TestSupport;
import com.zalvaza.dmp.sdk.ZDConfig;
import com.zalvaza.dmp.sdk.ZDSdk;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZDSdkTest {

    /**
     * Log tags of the three SDKs, checked in this order.
     */
    private static final String[] TAGS = {"AppLog", "TurboAgent", "GDTAction"};

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * Sets the market number and a value for every id and key these tests expect to be read at
     * init.
     */
    private static void ids(int market) {
        DMPTempData.market = market;
        DMPTempData.oceanEngineId = "oe_id";
        DMPTempData.turboAppId = "kw_id";
        DMPTempData.turboAppName = "game";
        DMPTempData.gdtActionSetId = "gdt_set";
        DMPTempData.gdtSecretKey = "gdt_key";
    }

    private static void restart(int market) {
        TestSupport.reset();
        // Clearing ShadowLog keeps entries from the previous market out of this market's counts.
        ShadowLog.clear();
        ids(market);
        start();
    }

    private static void start() {
        // Starts with debug on and channel "example", which reappears in the AppLog init entry.
        ZDSdk.initSdk(app(), new ZDConfig.Builder().setAppId("zs_example").setChannel("example").setDebug(true).build());
    }

    private static List<String> logs(String tag) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            out.add(item.msg);
        }
        return out;
    }

    @Test
    public void eachMarketStartsItsSdksAndSendsEvents() {
        // Indexed by market: market 0 starts all three SDKs, and markets 1 to 3 start one each.
        String[] started = {"AppLog TurboAgent GDTAction", "AppLog", "TurboAgent", "GDTAction"};
        for (int market = 0; market < 4; market++) {
            restart(market);
            ZDSdk.registerEvent("wx", "u1", true);
            for (String tag : TAGS) {
                List<String> got = logs(tag);
                if (started[market].contains(tag)) {
                    // A started SDK logs exactly two entries, its init and then a call whose
                    // message contains "Register".
                    assertEquals(market + tag, 2, got.size());
                    assertTrue(market + tag, got.get(1).contains("Register"));
                } else {
                    assertTrue(market + tag, got.isEmpty());
                }
            }
        }
    }

    @Test
    public void eventsBeforeInitAreSentAfterItInOrder() throws Exception {
        // Events fire while ZDSdk is not yet started; the ids for market 0 are set beforehand.
        ids(0);
        ZDSdk.registerEvent("wx", "u1", true);
        ZDSdk.loginEvent("wx", "u1", true);
        ZDSdk.payEvent("gift", "gem", "g1", 2, "wx", "CNY", true, 6);
        ZDSdk.nextDayStayEvent();
        ZDSdk.customEvent("level", new JSONObject().put("n", 3));
        ZDSdk.customEvent("tutorial_done", null);
        start();
        // After its init entry, AppLog replays the events in call order, and the null custom-event
        // payload comes through as "null".
        assertEquals(Arrays.asList("init oe_id example", "onEventRegister wx true", "onEventLogin wx true",
                "onEventPurchase gift gem g1 2 wx CNY true 6", "onEventV3 level {\"n\":3}",
                "onEventV3 tutorial_done null"), logs("AppLog"));
        // subList(1, 5) skips TurboAgent's init entry and takes the next four; login shows up as
        // onAppActive and the pay amount 6 is kept.
        assertEquals(Arrays.asList("onRegister", "onAppActive", "onPay 6", "onNextDayStay"),
                logs("TurboAgent").subList(1, 5));
        // The fourth GDTAction entry is the purchase, with amount 6 placed before the boolean,
        // unlike the order of the call.
        assertEquals("onPurchase gift gem g1 2 wx CNY 6 true", logs("GDTAction").get(3));
    }

    @Test
    public void nonSendPayGoesOutOnlyForMarketOne() {
        for (int market = 0; market < 4; market++) {
            restart(market);
            // With the extra trailing true, a purchase or pay entry appears only for market 1.
            ZDSdk.payEvent("gift", "gem", "g1", 1, "wx", "CNY", true, 6, true);
            String all = logs("AppLog") + " " + logs("TurboAgent") + " " + logs("GDTAction");
            assertEquals("market " + market, market == 1, all.contains("Purchase") || all.contains("onPay"));
        }
    }

    @Test
    public void emptyIdsLogInitErrorInsteadOfSending() {
        // ids is not called, so the id fields keep whatever reset left in them.
        DMPTempData.market = 0;
        start();
        ZDSdk.registerEvent("wx", "u1", true);
        int errors = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ZS_DMP")) {
            errors += "SDK init error".equals(item.msg) ? 1 : 0;
        }
        // Market 0 logs "SDK init error" exactly three times under ZS_DMP, and none of the three
        // SDK tags logs anything.
        assertEquals(3, errors);
        for (String tag : TAGS) {
            assertTrue(tag, logs(tag).isEmpty());
        }
    }

    @Test
    public void activityResumeAndPauseReachAppLogAndTurbo() {
        TestSupport.initSdk();
        ids(0);
        start();
        // Building, resuming and pausing an activity after start yields resume then pause entries
        // in both AppLog and TurboAgent, each naming the activity class.
        Robolectric.buildActivity(Activity.class).setup().pause();
        assertEquals(Arrays.asList("onResume android.app.Activity", "onPause android.app.Activity"),
                logs("AppLog").subList(1, 3));
        assertEquals(Arrays.asList("onPageResume android.app.Activity", "onPagePause android.app.Activity"),
                logs("TurboAgent").subList(1, 3));
    }
}
