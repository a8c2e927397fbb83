/*
 * Listener that adds a close event with a reward flag to the base callbacks.
 */
package com.zalvaza.ad.sdk.reward;

import com.zalvaza.ad.sdk.base.BaseZUAdListener;

public interface ZURewardedVideoAdListener extends BaseZUAdListener {
    void onClose(boolean reward);
}
