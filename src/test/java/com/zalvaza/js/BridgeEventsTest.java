/*
 * Checks that event calls from the page, made through ZSJavaScriptBridge, reach the attribution
 * agents, the analytics agent and the crash reporter, using the messages Robolectric's ShadowLog
 * records for each log tag. start() fills the static DMP and SAS settings, initializes the SDK,
 * runs afterPermission and BuglyAgent.init, and then blocks until a non-empty game_uuid has been
 * saved. That saved uuid is the sign that login has finished, so every event after start() is sent
 * to a fully started SDK. setUp calls TestSupport.reset before each test so that no static state
 * carries over from the last test.
 */
package com.zalvaza.js;

import static com.zalvaza.TestSupport.app;
import static com.zalvaza.TestSupport.js;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.bugly.crashreport.CrashReport;
import com.zalvaza.TestSupport;
import com.zalvaza.dmp.DMPTempData;
import com.zalvaza.lib.util.ZSSharedPreferences;
import com.zalvaza.sas.SASTempData;
import com.zalvaza.sdk.listener.GameLoadResult;
import com.zalvaza.sdk.manager.SdkManager;
import com.zalvaza.third.bugly.BuglyAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BridgeEventsTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * The tdAppId parameter lets one test pass an empty id, which shows what the analytics calls
     * do when their agent was never started.
     */
    private static void start(String tdAppId) throws InterruptedException {
        DMPTempData.market = 0;
        DMPTempData.oceanEngineId = "oe_id";
        DMPTempData.turboAppId = "turbo_id";
        DMPTempData.turboAppName = "turbo";
        DMPTempData.gdtActionSetId = "gdt_set";
        DMPTempData.gdtSecretKey = "gdt_key";
        SASTempData.tdAppId = tdAppId;
        // The settings above must be in place before initSdk runs, because the agents are started
        // during initSdk and afterPermission.
        TestSupport.initSdk();
        SdkManager.getInstance().afterPermission();
        // The channel "example" and version "1.0.1" given here are asserted later through
        // CrashReport.getAppChannel and getAppVer.
        BuglyAgent.init(app(), "bugly_id", "example", "1.0.1", true);
        // The events below are sent only after this wait, when the game_uuid preference is
        // non-empty. Login saves that value.
        TestSupport.await(new TestSupport.Condition() {
            @Override
            public boolean holds() {
                return !"".equals(ZSSharedPreferences.getInstance(app()).getParam("game_uuid", ""));
            }
        });
    }

    /**
     * Returns the messages for one tag in the order they were logged. ShadowLog keeps every entry
     * from the current test, so the lists also contain the lines written while start() ran.
     */
    private static List<String> logs(String tag) {
        List<String> msgs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            msgs.add(item.msg);
        }
        return msgs;
    }

    @Test
    public void userEventsReachAttributionAnalyticsAndBugly() throws InterruptedException {
        start("td_id");
        // The Bugly user id is checked right away, because the loginEvent call below changes it to
        // u2.
        ZSJavaScriptBridge.registerEvent("wx", "u1", true);
        assertEquals("u1", CrashReport.getUserId());
        ZSJavaScriptBridge.loginEvent("wx", "u2", false);
        // These two payEvent calls differ in their order id and in their eighth and tenth
        // arguments. Only order-1 shows up in the purchase lines asserted below, and TurboAgent
        // logs a single onPay.
        ZSJavaScriptBridge.payEvent("gem_pack", "u2", "60 gems", "order-0", 60, "CNY", "wxpay", false, 6, true);
        ZSJavaScriptBridge.payEvent("gem_pack", "u2", "60 gems", "order-1", 60, "CNY", "wxpay", true, 6, false);
        ZSJavaScriptBridge.customEvent("{\"eventId\":\"level_up\",\"params\":{\"level\":3}}");
        // This custom event has no eventId, and no onEventV3 line is expected for it, so only the
        // level_up event gets logged.
        ZSJavaScriptBridge.customEvent("{\"params\":{\"level\":4}}");
        ZSJavaScriptBridge.nextDayStayEvent();
        ZSJavaScriptBridge.weekStayEvent();

        assertEquals("u2", CrashReport.getUserId());
        // AppLog puts the payment method before the currency, while TalkingData at the end puts
        // the currency first. The init line carries the ocean engine id and the channel.
        assertEquals(asList("init oe_id example", "onEventRegister wx true", "onEventLogin wx false",
                "onEventPurchase gem_pack 60 gems order-1 60 wxpay CNY true 6", "onEventV3 level_up {\"level\":3}"), logs("AppLog"));
        // subList(1, 6) skips the first TurboAgent entry, which is logged during start(). The
        // expected onAppActive falls between the register entry and the pay entry.
        assertEquals(asList("onRegister", "onAppActive", "onPay 6", "onNextDayStay", "onWeekStay"),
                logs("TurboAgent").subList(1, 6));
        assertEquals(asList("logAction START_APP", "onRegister wx true", "onLogin wx false",
                "onPurchase gem_pack 60 gems order-1 60 wxpay CNY 6 true"), logs("GDTAction"));
        // TalkingData takes the user id from the register and login calls. Its pay line uses the
        // order id and the ninth payEvent argument, 6, not the 60.
        assertEquals(asList("init td_id example ", "onRegister u1", "onLogin u2", "onPay order-1 6 CNY wxpay"),
                logs("TalkingData"));
    }

    @Test
    public void analyticsAndCrashDataFromThePage() throws InterruptedException {
        start("td_id");
        // The JSON params reach TalkingData as a map, logged as {k=v}. Text that is not JSON, and
        // an empty string, both reach it as null.
        ZSJavaScriptBridge.onEvent("e1", "{\"k\":\"v\"}");
        ZSJavaScriptBridge.onEventBegin("e2", "not json");
        ZSJavaScriptBridge.onEventEnd("e2", "");
        ZSJavaScriptBridge.onPageStart("home");
        ZSJavaScriptBridge.onPageEnd("home");
        ZSJavaScriptBridge.reportCustomProperty("vip", "3");
        ZSJavaScriptBridge.putBuglyUserData("level", "7");

        // subList(1, 7) skips the TalkingData init line that start() produced.
        assertEquals(asList("onEvent e1 {k=v}", "onEventBegin e2 null", "onEventEnd e2 null", "onPageBegin home",
                "onPageEnd home", "setGlobalKV vip 3"), logs("TalkingData").subList(1, 7));
        assertEquals("7", CrashReport.getUserData(app(), "level"));
        assertEquals("example", CrashReport.getAppChannel());
        assertEquals("1.0.1", CrashReport.getAppVer());
    }

    @Test
    public void analyticsWithoutAppIdIsNotStarted() throws InterruptedException {
        // With an empty TalkingData app id, the analytics agent must refuse to start.
        start("");
        ZSJavaScriptBridge.registerEvent("wx", "u1", true);
        ZSJavaScriptBridge.loginEvent("wx", "u1", true);
        ZSJavaScriptBridge.payEvent("gold", "u1", "coins", "o1", 6, "CNY", "wxpay", true, 60, false);
        ZSJavaScriptBridge.onEvent("e1", "");
        ZSJavaScriptBridge.onEventBegin("e1", "");
        ZSJavaScriptBridge.onEventEnd("e1", "");
        ZSJavaScriptBridge.onPageStart("home");
        ZSJavaScriptBridge.onPageEnd("home");
        ZSJavaScriptBridge.reportCustomProperty("vip", "3");

        // Nothing reaches TalkingData. ZS_SAS logs the empty-id message once, then logs "SDK init
        // error" nine times, once for each of the nine bridge calls above.
        assertTrue(logs("TalkingData").isEmpty());
        List<String> sas = logs("ZS_SAS");
        assertEquals("TalkingData appId is empty", sas.get(0));
        assertEquals(Collections.nCopies(9, "SDK init error"), sas.subList(1, sas.size()));
    }

    /**
     * No start() here, so this test needs no login, only the load-state callbacks.
     */
    @Test
    public void loadStateFromThePage() {
        TestSupport.initSdk();
        final List<String> game = new ArrayList<>();
        SdkManager.getInstance().onGameLoadResult(new GameLoadResult() {
            @Override
            public void onInit() {
                game.add("game");
            }
        });
        // The page asks for the app load result before appLoadResult has fired, so no JS is sent
        // yet. gameLoadResult, however, runs the registered game listener right away.
        ZSJavaScriptBridge.onAppLoadResult();
        ZSJavaScriptBridge.gameLoadResult();
        assertEquals(1, game.size());
        assertTrue(js.isEmpty());

        // Once appLoadResult fires, the queued page request is answered, and the next request is
        // answered at once. That gives the two identical zsCall.onAppLoadResult() lines.
        SdkManager.getInstance().appLoadResult();
        ZSJavaScriptBridge.onAppLoadResult();
        assertEquals(Collections.nCopies(2, "zsCall.onAppLoadResult();"), js);
    }
}
