/*
 * Splash ad for AdUnion.GDT with no SDK wired in. initAd is empty, and loadAd and showAd each fail
 * at once with code -1 and a fixed message, through onLoadError and onShowError.
 */
package com.zalvaza.ad.u.gdt;

import android.app.Activity;

import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.splash.ZUSplashAdListener;
import com.zalvaza.ad.u.base.BaseUSplashAd;

public class GDTSplashAd extends BaseUSplashAd {

    public GDTSplashAd(Activity activity, ZUAdSlot adSlot, ZUSplashAdListener adListener) {
        super(activity, adSlot, adListener);
        init();
    }

    @Override
    protected void initAd() {

    }

    @Override
    protected void loadAd() {
        onLoadError(-1, "暂未集成该平台");
    }

    @Override
    protected void showAd() {
        onShowError(-1, "暂未集成该平台");
    }

    @Override
    public AdUnion getUnionType() {
        return AdUnion.GDT;
    }

    @Override
    public int getPreEcpm() {
        return 0;
    }
}
