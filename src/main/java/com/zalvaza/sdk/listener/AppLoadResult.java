/*
 * Single-method callback interface; onInit takes no arguments and returns nothing.
 */
package com.zalvaza.sdk.listener;

public interface AppLoadResult {
    void onInit();
}
