/*
 * Maps integer platform codes to ad platform constants and back. Codes 4 and 5 are not assigned to
 * any constant.
 */
package com.zalvaza.ad.model;

/**
 * 广告平台
 *
 */
public enum AdUnion {
    /**
     * 不限平台，加载时匹配任意平台
     */
    CPM(0),
    /**
     * 穿山甲广告
     */
    PANGLE(1),
    GDT(2),
    KW(3),
    AT(6),
    BXM(7),
    GroMore(8),
    TradPlus(9),

    ;

    AdUnion(int type) {
        this.type = type;
    }

    private final int type;

    public int getType() {
        return type;
    }

    /**
     * Unlike AdType, there is no fallback constant. Any code outside 0–3 and 6–9 leaves the
     * initial null in place, so getType(4) returns null and a caller that uses the result directly
     * would get a NullPointerException.
     */
    public static AdUnion getType(int type) {
        AdUnion adUnion = null;
        switch (type) {
            case 0:
                adUnion = CPM;
                break;
            case 1:
                adUnion = PANGLE;
                break;
            case 2:
                adUnion = GDT;
                break;
            case 3:
                adUnion = KW;
                break;
            case 6:
                adUnion = AT;
                break;
            case 7:
                adUnion = BXM;
                break;
            case 8:
                adUnion = GroMore;
                break;
            case 9:
                adUnion = TradPlus;
                break;
        }
        return adUnion;
    }

}
