/*
 * Builds a native ad wrapper that, on the UI thread, turns each configured entry for the slot's
 * unit id into a network-specific native or button ad and collects them in adList before handing
 * off to the base class. Show, hide and the position setters all post their work to the UI thread.
 * Hide and the setters reach every built ad, while show reaches only the current ad in ad. The
 * wrapper is the listener for each inner ad and passes resize events on to the caller's listener.
 */
package com.zalvaza.ad.sdk.natived;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.zalvaza.ad.ZUTempData;
import com.zalvaza.ad.model.AdParam;
import com.zalvaza.ad.model.AdType;
import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.base.BaseZUAd;
import com.zalvaza.ad.u.at.ATNativeAd;
import com.zalvaza.ad.u.base.BaseUNativeAd;
import com.zalvaza.ad.u.bxm.BXMButtonViewAd;
import com.zalvaza.ad.u.gromore.GroMoreNativeAd;
import com.zalvaza.ad.u.pangle.PangleNativeAd;
import com.zalvaza.ad.u.tp.TPNativeAd;
import com.zalvaza.ad.util.AdLog;

import java.util.ArrayList;

public class ZUNativeAd extends BaseZUAd<BaseUNativeAd, ZUNativeAdListener> implements ZUNativeAdListener {

    private boolean isShow = false;

    public ZUNativeAd(@NonNull Activity activity, @NonNull ZUAdSlot adSlot, @NonNull ZUNativeAdListener adListener) {
        super(activity, adSlot, adListener);

        // init is posted, not run inline, so adList stays empty until the UI thread runs it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                init();
            }
        });
    }

    @Override
    protected void init() {
        // Both NATIVE and BUTTON entries are fetched, though BXM entries only build an ad when
        // their type is BUTTON.
        ArrayList<AdParam> params = ZUTempData.getAds(new AdType[]{AdType.NATIVE, AdType.BUTTON}, adSlot.adUnitId);
        config = ZUTempData.nativeAdConfig;
        for (int i = 0; i < params.size(); i++) {
            AdParam adParam = params.get(i);
            BaseUNativeAd polymer = null;
            // Each entry gets its own clone, so setting its unit id leaves the shared adSlot
            // untouched.
            ZUAdSlot curAdSlot = (ZUAdSlot) adSlot.clone();
            curAdSlot.adUnitId = adParam.getAdUnitId();
            if (adParam.getADUnion() == AdUnion.PANGLE) {
                polymer = new PangleNativeAd(activity, curAdSlot, this);
            } else if (adParam.getADUnion() == AdUnion.BXM) {
                if (adParam.getAdType() == AdType.BUTTON) {
                    polymer = new BXMButtonViewAd(activity, curAdSlot, this);
                }
            } else if (adParam.getADUnion() == AdUnion.GroMore){
                polymer = new GroMoreNativeAd(activity, curAdSlot, this);
            }else if(AdUnion.AT == adParam.getADUnion()){
                polymer = new ATNativeAd(activity, curAdSlot, this);
            }else if(AdUnion.TradPlus == adParam.getADUnion()){
                polymer = new TPNativeAd(activity, curAdSlot, this);
            }

            // Unions outside the chain, or BXM entries that are not buttons, are dropped here.
            if (polymer == null) {
                continue;
            }
            adList.add(polymer);
        }
        // Called only after the loop, so the base class sees the full adList.
        super.init();
    }

    /**
     * 展示广告
     */
    public void show() {
        // Returns quietly if no current ad is set yet.
        if (ad == null) {return;}
        isShow = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the runnable, so a hide() that runs before this posted task
                // cancels the show.
                if (isShow) {
                    AdLog.getInstance().ww("Native Show");
                    ad.show();
                }
            }
        });
    }

    public void setTop(int top) {
        // Stored on adSlot first, so the posted task reads the latest value.
        adSlot.top = top;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdLog.getInstance().ww("Native Hide");
                for (BaseUNativeAd adPolymer: adList) {
                    adPolymer.setTop(adSlot.top);
                }
            }
        });
    }

    public void setLeft(int left) {
        adSlot.left = left;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (BaseUNativeAd adPolymer: adList
                     ) {
                    adPolymer.setLeft(adSlot.left);
                }
            }
        });
    }

    public void hide() {
        isShow = false;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (BaseUNativeAd adPolymer: adList
                     ) {
                    adPolymer.hide();
                }
            }
        });
    }

    @Override
    public void onResize(int width, int height) {
        // Resize events are dropped when no listener is set.
        if (adListener != null) {
            adListener.onResize(width, height);
        }
    }
}
