/*
 * Callback interface with one argument-less onInit method.
 */
package com.zalvaza.sdk.listener;

public interface GameLoadResult {
    void onInit();
}
