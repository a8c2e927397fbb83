// Stand-in for the WeChat OpenSDK: only the members the zalvaza SDK calls; requests go to the WeChat app as intents.
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class SendMessageToWX {

    public static final int TYPE = 2;

    public static class Req extends BaseReq {
        public WXMediaMessage message;
        public int scene;

        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("_wxobject_title", message.title);
            bundle.putString("_wxobject_description", message.description);
            bundle.putString("_wxwebpageobject_webpageUrl", message.mediaObject.webpageUrl);
            bundle.putInt("_wxapi_sendmessagetowx_req_scene", scene);
        }
    }
}
