// Stand-in for the TradPlus ad SDK: only the members the zalvaza SDK calls.
package com.tradplus.ads.open.interstitial;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

public interface InterstitialAdListener {

    void onAdLoaded(TPAdInfo tpAdInfo);

    void onAdImpression(TPAdInfo tpAdInfo);

    void onAdFailed(TPAdError tpError);

    void onAdClosed(TPAdInfo tpAdInfo);

    void onAdClicked(TPAdInfo tpAdInfo);
}
