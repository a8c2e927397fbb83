/*
 * A fallback TalkingData app id for ZTSdk.initSdk, empty until assigned.
 */
package com.zalvaza.sas;

public class SASTempData {

    public static String tdAppId = "";
}
