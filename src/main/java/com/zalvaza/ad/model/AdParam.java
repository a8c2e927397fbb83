/*
 * Immutable description of one ad candidate: its id, serving network, ad type, network-side unit
 * id and an eCPM value, all fixed by the constructor.
 */
package com.zalvaza.ad.model;

public class AdParam {
    private final String adId;
    private final String adUnitId;
    private final AdUnion adUnion;
    private final AdType adType;
    private final double eCpm;

    /**
     * The argument order differs from the field order, since adUnitId comes after adType.
     */
    public AdParam(String adId, AdUnion adUnion, AdType adType, String adUnitId, double eCpm) {
        this.adId = adId;
        this.adUnion = adUnion;
        this.adType = adType;
        this.adUnitId = adUnitId;
        this.eCpm = eCpm;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public AdUnion getADUnion() {
        return adUnion;
    }

    public AdType getAdType() {
        return adType;
    }

    public double getECpm() {
        return eCpm;
    }

}
