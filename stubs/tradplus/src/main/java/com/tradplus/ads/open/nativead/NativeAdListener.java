// Stand-in for the TradPlus ad SDK: only the members the zalvaza SDK calls.
package com.tradplus.ads.open.nativead;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;

public interface NativeAdListener {

    void onAdLoaded(TPAdInfo tpAdInfo, TPBaseAd tpBaseAd);

    void onAdImpression(TPAdInfo tpAdInfo);

    void onAdClicked(TPAdInfo tpAdInfo);

    void onAdLoadFailed(TPAdError tpError);

    void onAdClosed(TPAdInfo tpAdInfo);
}
