// Stand-in for the WeChat OpenSDK: only the members the zalvaza SDK calls; requests go to the WeChat app as intents.
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {

    public String title;
    public String description;
    public WXWebpageObject mediaObject;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
