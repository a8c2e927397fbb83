/*
 * Callback whose onResult receives an integer error code and a code string.
 */
package com.zalvaza.third.weixin;

public interface WXResult {
    void onResult(int errCode, String code);
}
