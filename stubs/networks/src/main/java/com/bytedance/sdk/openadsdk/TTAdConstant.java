// Stand-in for the Pangle (穿山甲) ad SDK: only the members the zalvaza SDK calls.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {

    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
