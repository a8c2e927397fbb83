// Stand-in for the GDT (Tencent 优量汇) ad SDK: only the members the zalvaza SDK calls.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {

    void onVideoCached();

    void onNoAD(AdError error);

    void onADReceive();

    void onADExposure();

    void onADClosed();

    void onADLeftApplication();

    void onADOpened();

    void onADClicked();
}
