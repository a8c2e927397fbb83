// Stand-in for the WeChat OpenSDK: only the members the zalvaza SDK calls; requests go to the WeChat app as intents.
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject {

    public String webpageUrl;
}
