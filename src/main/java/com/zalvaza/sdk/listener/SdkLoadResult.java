/*
 * Callback whose complete() is what the SDK load waits on in the tests and the example run.
 */
package com.zalvaza.sdk.listener;

public interface SdkLoadResult {
    void complete();
}
