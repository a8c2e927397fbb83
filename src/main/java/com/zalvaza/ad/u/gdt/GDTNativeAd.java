/*
 * Native ad for AdUnion.GDT with no SDK behind it. initAd sets nothing up, and loadAd fails at
 * once with code -1 and a fixed message, so each load ends in onLoadError.
 */
package com.zalvaza.ad.u.gdt;

import android.app.Activity;

import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.natived.ZUNativeAdListener;
import com.zalvaza.ad.u.base.BaseUNativeAd;

public class GDTNativeAd extends BaseUNativeAd {

    public GDTNativeAd(Activity activity, ZUAdSlot adSlot, ZUNativeAdListener adListener) {
        super(activity, adSlot, adListener);
        init();
    }

    @Override
    protected void initAd() {

    }

    @Override
    protected void loadAd() {
        onLoadError(-1, "未实现该平台");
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
