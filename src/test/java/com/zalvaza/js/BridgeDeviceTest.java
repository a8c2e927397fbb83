/*
 * Robolectric tests for the device-facing bridge calls: system info, login id, channel, debug and
 * DMP flags, the clipboard, vibration, and how ZJSdk handles JS callbacks and the resumed
 * activity. Every test resets and initialises the SDK first. Results come back either as return
 * values, some of them Base64 encoded, or as JavaScript strings collected in js after idle().
 */
package com.zalvaza.js;

import static com.zalvaza.TestSupport.app;
import static com.zalvaza.TestSupport.js;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalvaza.TestSupport;
import com.zalvaza.dmp.DMPTempData;
import com.zalvaza.js.listener.JSEvalCallback;
import com.zalvaza.js.manager.JsManager;
import com.zalvaza.lib.util.ZSUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BridgeDeviceTest {

    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.initSdk();
    }

    @Test
    public void deviceInfoForThePage() {
        // getSystemInfoStr returns Base64 without line wraps of a JSON object, so it is decoded
        // and parsed before its fields are read.
        JSONObject info = JSON.parseObject(new String(Base64.decode(ZSJavaScriptBridge.getSystemInfoStr(), Base64.NO_WRAP)));
        DisplayMetrics dm = app().getResources().getDisplayMetrics();
        assertEquals(dm.widthPixels, info.getIntValue("screenWidth"));
        assertEquals(dm.heightPixels, info.getIntValue("screenHeight"));
        assertEquals("1.0", info.getString("version"));
        assertEquals(1, info.getIntValue("versionCode"));
        assertEquals("android", info.getString("platform"));
        // getVersionCode returns the same code as the info object.
        assertEquals(1, ZSJavaScriptBridge.getVersionCode());

        // The login id is non-empty and stays the same after setOaId changes the value. The same
        // id is stored under "zs_did" in the "zs_sdk" preferences.
        String did = ZSJavaScriptBridge.login();
        assertFalse(did.isEmpty());
        ZSUtils.setOaId("another_oaid");
        assertEquals(did, ZSJavaScriptBridge.login());
        assertEquals(did, app().getSharedPreferences("zs_sdk", Context.MODE_PRIVATE).getString("zs_did", ""));

        assertEquals("example", ZSJavaScriptBridge.getChannel());
        assertTrue(ZSJavaScriptBridge.isDebug());
        DMPTempData.market = 2;
        DMPTempData.config = 1;
        // getDMPMarket and getDMPConfig return the DMPTempData values assigned just before.
        assertEquals(2, ZSJavaScriptBridge.getDMPMarket());
        assertEquals(1, ZSJavaScriptBridge.getDMPConfig());
    }

    @Test
    public void clipboardRoundTrip() {
        TestSupport.activity();
        // Text with non-ASCII characters is set and then read back. The read reaches the page as a
        // zsCall.onClipboardData call carrying the Base64 of the text's default-charset bytes.
        ZSJavaScriptBridge.setClipboardData("复制 text");
        ZSJavaScriptBridge.getClipboardData();
        TestSupport.idle();
        String base64 = Base64.encodeToString("复制 text".getBytes(), Base64.NO_WRAP);
        // Only the last js entry is checked.
        assertEquals("zsCall.onClipboardData('" + base64 + "');", js.get(js.size() - 1));
    }

    @Test
    public void vibrateReachesTheVibrator() {
        Activity activity = TestSupport.activity();
        // After idle, the shadow vibrator reports that it is vibrating for the 200 ms passed in.
        ZSJavaScriptBridge.vibrate(200);
        TestSupport.idle();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void removedCallbackGetsNothingAndResumedActivityIsThePages() {
        final List<String> removed = new ArrayList<>();
        JSEvalCallback callback = new JSEvalCallback() {
            @Override
            public void onCallJS(String function) {
                removed.add(function);
            }
        };
        // A callback that is registered and then removed receives nothing from the later clipboard
        // read.
        ZJSdk.onJSEvent(callback);
        ZJSdk.offJSEvent(callback);
        Activity first = TestSupport.activity();
        Activity second = Robolectric.buildActivity(Activity.class).get();
        ZJSdk.onResume(second);
        // Pausing does not clear JsManager's activity field: the paused second activity stays
        // until first is resumed.
        ZJSdk.onPause(second);
        assertSame(second, ReflectionHelpers.getField(JsManager.getInstance(), "activity"));
        ZJSdk.onResume(first);
        assertSame(first, ReflectionHelpers.getField(JsManager.getInstance(), "activity"));

        ZSJavaScriptBridge.getClipboardData();
        TestSupport.idle();
        assertTrue(removed.isEmpty());
        // js still receives exactly one entry, so removing the test's callback leaves js
        // collection in place.
        assertEquals(1, js.size());
    }
}
