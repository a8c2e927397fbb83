/*
 * Robolectric tests of the WeChat path through ZSJavaScriptBridge. Each outgoing request is read
 * from the intent that Robolectric records as started toward com.tencent.mm. Each reply is played
 * by creating WXEntryActivity with a serialized SendAuth.Resp, and what reaches the page is read
 * from the js list of JavaScript calls. setUp resets the shared TestSupport state before every
 * test. The tests call WeiXin.init before the bridge calls, and the last test checks that without
 * it nothing is sent.
 */
package com.zalvaza.third;

import static com.zalvaza.TestSupport.app;
import static com.zalvaza.TestSupport.js;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.zalvaza.TestSupport;
import com.zalvaza.example.wxapi.WXEntryActivity;
import com.zalvaza.js.ZSJavaScriptBridge;
import com.zalvaza.third.weixin.WeiXin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WeChatTest {

    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.initSdk();
    }

    /**
     * Takes the next activity start that Robolectric recorded and asserts that it targets WeChat;
     * if nothing was started, the null intent throws NullPointerException instead of failing the
     * assertion.
     */
    private static Intent sentToWeChat() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
        return intent;
    }

    /**
     * Plays WeChat's reply: toBundle writes the response into Bundle extras in the form the open
     * SDK expects, and create() runs WXEntryActivity's onCreate as if WeChat had launched it.
     */
    private static void weChatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        Robolectric.buildActivity(WXEntryActivity.class, new Intent(app(), WXEntryActivity.class).putExtras(bundle)).create();
    }

    @Test
    public void authorizeHandsWeChatsAnswerToThePage() {
        WeiXin.init(app(), "wx_app");
        TestSupport.activity();
        ZSJavaScriptBridge.authorize("wx");
        Intent req = sentToWeChat();
        assertEquals(SendAuth.TYPE, req.getIntExtra("_wxapi_command_type", 0));
        assertEquals("snsapi_userinfo", req.getStringExtra("_wxapi_sendauth_req_scope"));
        weChatAnswers(0, "wx_code");

        // A second round with errCode -4 and no code checks that a failed login still reaches the
        // page.
        ZSJavaScriptBridge.authorize("wx");
        sentToWeChat();
        weChatAnswers(-4, null);

        // The page gets the code Base64-encoded without line breaks, and a missing code becomes
        // ''; results appear in the order of the replies.
        String code = Base64.encodeToString("wx_code".getBytes(), Base64.NO_WRAP);
        assertEquals(asList("zsCall.onAuthorResult(0, '" + code + "');", "zsCall.onAuthorResult(-4, '');"), js);
    }

    @Test
    public void shareSendsWeChatAWebPage() {
        WeiXin.init(app(), "wx_app");
        TestSupport.activity();
        ZSJavaScriptBridge.shareAppMessage("wx", "Play Tower Quest", "https://game.example/icon.png",
                "https://game.example/play", "Beat my score!", 1);
        Intent req = sentToWeChat();
        assertEquals(SendMessageToWX.TYPE, req.getIntExtra("_wxapi_command_type", 0));
        assertEquals("Play Tower Quest", req.getStringExtra("_wxobject_title"));
        assertEquals("Beat my score!", req.getStringExtra("_wxobject_description"));
        assertEquals("https://game.example/play", req.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals(1, req.getIntExtra("_wxapi_sendmessagetowx_req_scene", 0));
    }

    @Test
    public void withoutWeChatNothingIsSent() {
        // There is no WeiXin.init here, so authorizing, sharing and even a played reply must start
        // no activity and call no JavaScript.
        TestSupport.activity();
        ZSJavaScriptBridge.authorize("qq");
        ZSJavaScriptBridge.authorize("wx");
        ZSJavaScriptBridge.shareAppMessage("wx", "Title", "", "https://game.example/p", "Desc", 0);
        weChatAnswers(0, "wx_code");

        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals(2, ShadowLog.getLogsForTag("ZS_WX").size());
        assertTrue(js.isEmpty());
    }
}
