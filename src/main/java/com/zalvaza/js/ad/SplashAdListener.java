/*
 * Receives splash ad callbacks and logs each one; on load it only hands control to the ad manager,
 * which decides whether to call show.
 */
package com.zalvaza.js.ad;

import android.util.Log;

import com.zalvaza.ad.sdk.splash.ZUSplashAdListener;

class SplashAdListener implements ZUSplashAdListener {

    /**
     * Used only by onLoaded, to return control to the manager that started the splash.
     */
    final AdManager adManager;

    SplashAdListener(AdManager adManager) {
        this.adManager = adManager;
    }


    @Override
    public void onClose(boolean complete) {
        Log.d("zalvaza_app_print", "开屏" + "onClose");
    }

    @Override
    public void onLoaded() {
        Log.d("zalvaza_app_print", "开屏" + "onLoaded");
        adManager.onSplashAdLoaded();
    }

    @Override
    public void onLoadError(int errorCode, String message) {
        Log.d("zalvaza_app_print", "开屏" + "onLoadError:" + message);
    }

    @Override
    public void onShow() {
        Log.d("zalvaza_app_print", "开屏" + "onShow");
    }

    @Override
    public void onShowError(int errorCode, String message) {
        Log.d("zalvaza_app_print", "开屏" + "onShowError:" + message);
    }

    @Override
    public void onAdClick() {
        Log.d("zalvaza_app_print", "开屏" + "onAdClick");
    }
}
