/*
 * Wraps the WeChat open SDK through one static IWXAPI set by init. sendAuth starts a login,
 * shareWebpage shares a link, and handleIntent passes WeChat's reply intent back so the pending
 * login callback gets its result. Before init, the send methods log an error and return, and
 * handleIntent ignores the intent.
 */
package com.zalvaza.third.weixin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录、分享；应用的 wxapi.WXEntryActivity 把微信的回调交给 handleIntent
 */
public class WeiXin {

    private static IWXAPI api;
    /**
     * Only one login can be pending: a second sendAuth replaces the earlier callback, which is
     * then never called.
     */
    private static WXResult authResult;

    public static void init(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        api.registerApp(appId);
    }

    public static void sendAuth(Activity activity, String state, WXResult result) {
        if (api == null) {
            Log.e("ZS_WX", "WeiXin is not init");
            return;
        }
        authResult = result;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = state;
        api.sendReq(req);
    }

    public static void shareWebpage(Activity activity, String title, String desc, String webUrl, String picUrl, String url, String transaction, int scene) {
        if (api == null) {
            Log.e("ZS_WX", "WeiXin is not init");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds is appended, so shares made in different milliseconds
        // carry different transaction ids.
        req.transaction = transaction + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    public static void handleIntent(Intent intent) {
        if (api == null) {
            return;
        }
        api.handleIntent(intent, new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq req) {
            }

            @Override
            public void onResp(BaseResp resp) {
                // Only login replies with a pending callback are handled; share replies are
                // ignored. The callback is cleared after one result, so it fires once per
                // sendAuth, and a null code arrives as "".
                if (resp instanceof SendAuth.Resp && authResult != null) {
                    String code = ((SendAuth.Resp) resp).code;
                    authResult.onResult(resp.errCode, code == null ? "" : code);
                    authResult = null;
                }
            }
        });
    }
}
