// Stand-in for the TradPlus ad SDK: only the members the zalvaza SDK calls.
package com.tradplus.ads.base.bean;

public class TPBaseAd {

    public final String adUnitId;

    public TPBaseAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
