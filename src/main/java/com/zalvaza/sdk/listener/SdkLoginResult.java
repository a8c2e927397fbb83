/*
 * Callback whose onLogin receives one string, gameUuid, and returns nothing.
 */
package com.zalvaza.sdk.listener;

public interface SdkLoginResult {
    void onLogin(String gameUuid);
}
