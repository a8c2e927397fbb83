/*
 * Maps integer ad-type codes to enum constants and back. getType() on a constant returns its code,
 * while the static getType(int) turns a code from 1 to 7 into its constant and any other code into
 * UN_KNOW.
 */
package com.zalvaza.ad.model;

/**
 * 广告类型
 *
 */
public enum AdType {
    /**
     * 未知类型
     */
    UN_KNOW(999),
    /**
     * Banner
     */
    BANNER(1),
    /**
     * 插屏
     */
    INTERSTITIAL(2),
    /**
     * 激励
     */
    REWARDED_VIDEO(3),
    /**
     * 原生
     */
    NATIVE(4),
    /**
     * 开屏
     */
    SPLASH(5),
    /**
     * 全屏
     */
    FULLSCREEN(6),
    /**
     * 按钮
     */
    BUTTON(7),

    ;

    AdType(int type) {
        this.type = type;
    }

    private int type;

    public int getType() {
        return type;
    }

    /**
     * Codes with no case fall through the switch and keep the UN_KNOW default, so the result is
     * never null. For example, getType(0) and getType(999) both give UN_KNOW, and getType(3) gives
     * REWARDED_VIDEO.
     */
    public static AdType getType(int type) {
        AdType adType = UN_KNOW;
        switch (type) {
            case 1:
                adType = BANNER;
                break;
            case 2:
                adType = INTERSTITIAL;
                break;
            case 3:
                adType = REWARDED_VIDEO;
                break;
            case 4:
                adType = NATIVE;
                break;
            case 5:
                adType = SPLASH;
                break;
            case 6:
                adType = FULLSCREEN;
                break;
            case 7:
                adType = BUTTON;
                break;
        }
        return adType;
    }

}
