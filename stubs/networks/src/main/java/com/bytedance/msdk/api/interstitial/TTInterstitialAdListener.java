// Stand-in for the GroMore (ByteDance mediation) ad SDK: only the members the zalvaza SDK calls.
package com.bytedance.msdk.api.interstitial;

public interface TTInterstitialAdListener {
    void onAdOpened();

    void onAdLeftApplication();

    void onInterstitialShow();

    void onInterstitialAdClick();

    void onInterstitialClosed();
}
