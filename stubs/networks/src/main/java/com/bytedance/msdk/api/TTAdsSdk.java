// Stand-in for the GroMore (ByteDance mediation) ad SDK: only the members the zalvaza SDK calls.
package com.bytedance.msdk.api;

public final class TTAdsSdk {
    public static final String SDK_VERSION = "stand-in";

    private TTAdsSdk() {
    }
}
