/*
 * Listener that adds a resize event with width and height to the base callbacks.
 */
package com.zalvaza.ad.sdk.natived;

import com.zalvaza.ad.sdk.base.BaseZUAdListener;

public interface ZUNativeAdListener extends BaseZUAdListener {
    void onResize(int w, int h);
}
