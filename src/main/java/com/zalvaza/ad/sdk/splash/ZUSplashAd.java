/*
 * Builds a splash ad that spreads one app-level slot over several ad unions. init asks ZUTempData
 * for the SPLASH entries of the slot's unit id and wraps each supported entry in its
 * union-specific splash class. It then hands the resulting list and ZUTempData.splashAdConfig to
 * the base class. Every wrapper gets this object as its listener, so their callbacks come back
 * through here. show and getUnionType act on whichever wrapper the base holds in ad.
 */
package com.zalvaza.ad.sdk.splash;

import android.app.Activity;
import android.util.Log;

import com.zalvaza.ad.ZUTempData;
import com.zalvaza.ad.model.AdParam;
import com.zalvaza.ad.model.AdType;
import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.base.BaseZUAd;
import com.zalvaza.ad.u.at.ATCSplashAd;
import com.zalvaza.ad.u.base.BaseUSplashAd;
import com.zalvaza.ad.u.gromore.GroMoreSplashAd;
import com.zalvaza.ad.u.pangle.PangleSplashAd;
import com.zalvaza.ad.u.tp.TPSplashAd;

import java.util.ArrayList;

public class ZUSplashAd extends BaseZUAd<BaseUSplashAd, ZUSplashAdListener> implements ZUSplashAdListener {
    public ZUSplashAd(Activity activity, ZUAdSlot adSlot, ZUSplashAdListener adListener) {
        super(activity, adSlot, adListener);
        Log.d("adsdk_app_print", "ZUSplashAd构造函数");
        // runOnUiThread runs init at once if the constructor is already on the UI thread, and
        // otherwise posts it there, so the union wrappers are always created on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                init();
            }
        });
    }

    @Override
    protected void init() {
        Log.d("adsdk_app_print", "ZUSplashAd init");
        ArrayList<AdParam> adParams=ZUTempData.getAds(new AdType[]{AdType.SPLASH},this.adSlot.adUnitId);
        this.config=ZUTempData.splashAdConfig;
        for (int index=0;index<adParams.size();index++){
            AdParam adParam=adParams.get(index);
            BaseUSplashAd adPolymer=null;

            // Each wrapper gets its own clone of the slot, so setting the union's adUnitId does
            // not overwrite the shared adSlot that later entries and the base still read.
            ZUAdSlot curAdSlot=(ZUAdSlot)this.adSlot.clone();
            curAdSlot.adUnitId=adParam.getAdUnitId();

            // An entry whose union is none of these four leaves adPolymer null and is skipped, so
            // adList can end up shorter than adParams or empty.
            if (adParam.getADUnion()==AdUnion.PANGLE){
                adPolymer=new PangleSplashAd(activity,curAdSlot,this);
            }else if (adParam.getADUnion()==AdUnion.GroMore){
                adPolymer=new GroMoreSplashAd(activity,curAdSlot,this);
            }else if (AdUnion.AT==adParam.getADUnion()){
                adPolymer=new ATCSplashAd(activity,curAdSlot,this);
            }else if (AdUnion.TradPlus==adParam.getADUnion()){
                adPolymer=new TPSplashAd(activity,curAdSlot,this);
            }
            if (adPolymer!=null){
                adList.add(adPolymer);
            }

        }

        // The list and config are both filled before super.init() runs.
        super.init();


    }

    public void show() {
        // Returns silently while no ad is held, so calling show too early shows nothing and
        // reports nothing.
        if (this.ad==null){
            return;
        }

        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ad.show();
            }
        });

    }

    public AdUnion getUnionType() {
        return ad == null ? null : ad.getUnionType();
    }

    @Override
    public void onClose(boolean complete) {
        if (this.adListener!=null){
            this.adListener.onClose(complete);
        }
    }
}
