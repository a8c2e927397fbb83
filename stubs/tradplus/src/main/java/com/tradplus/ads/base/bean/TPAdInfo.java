// Stand-in for the TradPlus ad SDK: only the members the zalvaza SDK calls.
package com.tradplus.ads.base.bean;

public class TPAdInfo {

    public String adUnitId;
    public String ecpm = "1.0";

    public TPAdInfo(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
