/*
 * Splash-ad callback interface that adds a close event with a completion flag.
 */
package com.zalvaza.ad.sdk.splash;

import com.zalvaza.ad.sdk.base.BaseZUAdListener;

public interface ZUSplashAdListener extends BaseZUAdListener {
    void onClose(boolean complete);
}
