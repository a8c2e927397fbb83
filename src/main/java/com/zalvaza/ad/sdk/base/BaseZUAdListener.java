/*
 * Callbacks for load and show outcomes and clicks, with a code and message on each error.
 */
package com.zalvaza.ad.sdk.base;

public interface BaseZUAdListener {
    void onLoaded();

    void onLoadError(int code, String message);

    void onShow();

    void onShowError(int code, String message);

    void onAdClick();
}
