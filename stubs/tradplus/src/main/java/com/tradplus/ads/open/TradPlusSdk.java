// Stand-in for the TradPlus ad SDK: only the members the zalvaza SDK calls.
package com.tradplus.ads.open;

import android.content.Context;

public class TradPlusSdk {

    public static void initSdk(Context context, String appId) {
    }
}
