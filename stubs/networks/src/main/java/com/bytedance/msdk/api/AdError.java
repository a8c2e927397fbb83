// Stand-in for the GroMore (ByteDance mediation) ad SDK: only the members the zalvaza SDK calls.
package com.bytedance.msdk.api;

public class AdError {
    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
