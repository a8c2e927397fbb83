// Stand-in for the GDT (Tencent 优量汇) ad SDK: only the members the zalvaza SDK calls.
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {

    void onNoAD(AdError error);

    void onADReceive();

    void onADExposure();

    void onADClosed();

    void onADLeftApplication();

    void onADClicked();

    void onADOpenOverlay();

    void onADCloseOverlay();
}
