// Stand-in for the WeChat OpenSDK: only the members the zalvaza SDK calls; requests go to the WeChat app as intents.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Unlike the real OpenSDK, checkSignature is ignored and registerApp only compares the ID with the
 * one given here; handleIntent accepts only auth responses.
 */
public class WXAPIFactory {

    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            private boolean registered;

            @Override
            public boolean registerApp(String id) {
                registered = appId != null && appId.equals(id);
                return registered;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!registered) {
                    return false;
                }
                Bundle bundle = new Bundle();
                req.toBundle(bundle);
                Intent intent = new Intent();
                intent.setClassName(WECHAT_PACKAGE, WECHAT_PACKAGE + ".plugin.base.stub.WXEntryActivity");
                intent.putExtras(bundle);
                intent.putExtra("_mmessage_appPackage", context.getPackageName());
                intent.putExtra("_wxapi_appid", appId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                Bundle bundle = intent.getExtras();
                if (bundle == null || bundle.getInt("_wxapi_command_type") != SendAuth.TYPE) {
                    return false;
                }
                handler.onResp(new SendAuth.Resp(bundle));
                return true;
            }
        };
    }
}
