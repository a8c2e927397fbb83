/*
 * Wraps an AT splash ad. initAd creates the SDK object with a listener that forwards load, show
 * and click to the base callbacks. It also passes the slot's width and height as local extras
 * under key_width and key_height. loadAd and showAd both use mAd, so they only work after initAd;
 * showAd renders into adContainer.
 */
package com.zalvaza.ad.u.at;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.splash.ZUSplashAdListener;
import com.zalvaza.ad.u.base.BaseUSplashAd;

import java.util.HashMap;
import java.util.Map;

public class ATCSplashAd extends BaseUSplashAd {
    private ATSplashAd mAd=null;
    private int ecpm=0;

    public ATCSplashAd(Activity activity, ZUAdSlot adSlot, ZUSplashAdListener adListener) {
        super(activity, adSlot, adListener);
        init();
    }

    @Override
    protected void initAd() {
        super.initAd();

        ATSplashAdListener listener=new ATSplashAdListener() {
            @Override
            public void onAdLoaded() {
                onLoaded();
            }

            @Override
            public void onNoAdError(AdError adError) {
                // On a failed load the view is removed before the error is reported, with -1 as
                // the code and the network code and description joined by an underscore.
                removeView();
                onLoadError(-1,adError.getCode()+"_"+adError.getDesc());
            }

            @Override
            public void onAdShow(ATAdInfo entity) {
                // Same scaling as the other AT wrappers: an ecpm of 2.5 is stored as 250, and
                // fractions below one hundredth are dropped.
                ecpm= (int) (entity.getEcpm() * 100);
                onShow();
            }

            @Override
            public void onAdClick(ATAdInfo entity) {
                if(adListener != null){
                    adListener.onAdClick();
                }
            }

            @Override
            public void onAdDismiss(ATAdInfo entity) {
                // Dismissal always reports close with false, because this callback gives no
                // completion signal.
                removeView();
                onClose(false);
            }
        };
        mAd = new ATSplashAd(activity , adSlot.adUnitId,null,listener,3000);
        Map map=new HashMap<>();
        map.put("key_width",adSlot.width);
        map.put("key_height",adSlot.height);
        mAd.setLocalExtra(map);
    }

    @Override
    public AdUnion getUnionType() {
        return AdUnion.AT;
    }

    @Override
    protected void loadAd() {
        mAd.loadAd();
    }

    @Override
    public void showAd() {
        mAd.show(activity,adContainer);
    }

    @Override
    public int getPreEcpm() {
        return this.ecpm;
    }
}
