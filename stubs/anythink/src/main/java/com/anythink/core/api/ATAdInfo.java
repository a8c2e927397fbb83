// Stand-in for the AnyThink (TopOn) ad SDK: only the members the zalvaza SDK calls.
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public double getEcpm() {
        return 1.0;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + ", ecpm=" + getEcpm() + "}";
    }
}
