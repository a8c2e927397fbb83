// Stand-in for the AnyThink (TopOn) ad SDK: only the members the zalvaza SDK calls.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {

    public static void init(Context context, String appId, String appKey) {
    }

    public static void setNetworkLogDebug(boolean debug) {
    }
}
