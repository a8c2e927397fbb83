/*
 * Listener that adds a close event with a reward flag to the base callbacks.
 */
package com.zalvaza.ad.sdk.interstitial;

import com.zalvaza.ad.sdk.base.BaseZUAdListener;

public interface ZUInterstitialAdListener extends BaseZUAdListener {
    void onClose(boolean reward);
}
