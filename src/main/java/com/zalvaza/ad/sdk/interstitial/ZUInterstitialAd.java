/*
 * Builds an interstitial ad that gathers each configured interstitial and fullscreen network unit
 * for one slot into BaseZUAd's adList, then hands over to the base init. The constructor posts
 * init to the activity's UI thread, and show likewise posts ad.show there. The object is the
 * listener for every network ad it creates, so their close events pass through it to the caller's
 * listener.
 */
package com.zalvaza.ad.sdk.interstitial;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.zalvaza.ad.ZUTempData;
import com.zalvaza.ad.model.AdParam;
import com.zalvaza.ad.model.AdType;
import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.base.BaseZUAd;
import com.zalvaza.ad.u.at.ATInterstitialAd;
import com.zalvaza.ad.u.base.BaseUInterstitialAd;
import com.zalvaza.ad.u.gdt.GDTInterstitialAd;
import com.zalvaza.ad.u.gromore.GroMoreFullscreenAd;
import com.zalvaza.ad.u.gromore.GroMoreInterstitialAd;
import com.zalvaza.ad.u.pangle.PangleFullscreenAd;
import com.zalvaza.ad.u.pangle.PangleInterstitialAd;
import com.zalvaza.ad.u.tp.TPInterstitialAd;

import java.util.ArrayList;

public class ZUInterstitialAd extends BaseZUAd<BaseUInterstitialAd, ZUInterstitialAdListener> implements ZUInterstitialAdListener {

    public ZUInterstitialAd(@NonNull Activity activity, @NonNull ZUAdSlot adSlot, @NonNull ZUInterstitialAdListener adListener) {
        super(activity, adSlot, adListener);

        // Activity.runOnUiThread runs init at once when the constructor is already on the UI
        // thread; otherwise init is queued and runs later.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                init();
            }
        });
    }

    @Override
    protected void init() {
        // Both INTERSTITIAL and FULLSCREEN entries for the slot's unit id are fetched, so
        // fullscreen units sit in the same list as interstitial ones.
        ArrayList<AdParam> params = ZUTempData.getAds(new AdType[]{AdType.INTERSTITIAL, AdType.FULLSCREEN}, adSlot.adUnitId);
        config = ZUTempData.interstitialAdConfig;
        for (int i = 0; i < params.size(); i++) {
            AdParam adParam = params.get(i);
            BaseUInterstitialAd adPolymer = null;
            // The network unit id is set on a clone rather than on adSlot, whose unit id names the
            // whole slot and is read again for the next entry's clone.
            ZUAdSlot curAdSlot = (ZUAdSlot) adSlot.clone();
            curAdSlot.adUnitId = adParam.getAdUnitId();
            // Pangle and GroMore pick a fullscreen or interstitial class by the entry's type; GDT,
            // AT and TradPlus use one class for both types.
            if (adParam.getADUnion() == AdUnion.PANGLE) {
                if (adParam.getAdType() == AdType.FULLSCREEN) {
                    adPolymer = new PangleFullscreenAd(activity, curAdSlot, this);
                } else {
                    adPolymer = new PangleInterstitialAd(activity, curAdSlot, this);
                }
            } else if (adParam.getADUnion() == AdUnion.GDT) {
                adPolymer = new GDTInterstitialAd(activity, curAdSlot, this);
            } else if (adParam.getADUnion() == AdUnion.GroMore) {
                if (adParam.getAdType() == AdType.FULLSCREEN) {
                    adPolymer = new GroMoreFullscreenAd(activity, curAdSlot, this);
                } else {
                    adPolymer = new GroMoreInterstitialAd(activity, curAdSlot, this);
                }
            } else if (adParam.getADUnion() == AdUnion.AT) {
                adPolymer = new ATInterstitialAd(activity, curAdSlot, this);
            }else if(AdUnion.TradPlus == adParam.getADUnion()){
                adPolymer = new TPInterstitialAd(activity, curAdSlot, this);
            }

            // Entries from any other network are skipped, so adList can end up empty.
            if (adPolymer == null) {
                continue;
            }

            adList.add(adPolymer);
        }
        // Called last so the base class sees the full list and the config set above.
        super.init();
    }

    /**
     * 展示广告
     */
    public void show() {
        // Without an ad the call returns silently, while the rewarded variant reports onShowError
        // instead.
        if (ad == null) {return;}
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ad.show();
            }
        });
    }

    /**
     * Close events from the network ads arrive here, and the reward flag passes through unchanged
     * to the caller's listener.
     */
    @Override
    public void onClose(boolean reward) {
        if (adListener != null) {
            adListener.onClose(reward);
        }
    }
}
