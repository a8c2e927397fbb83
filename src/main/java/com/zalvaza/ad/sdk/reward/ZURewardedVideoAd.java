/*
 * Builds a rewarded video ad that collects each configured rewarded-video unit for one slot into
 * BaseZUAd's adList, one network ad per supported entry, then hands over to the base init.
 * Construction posts init to the activity's UI thread, and show likewise posts ad.show there. The
 * object is the listener for every network ad it creates, so their close events pass through it,
 * logged, to the caller's listener.
 */
package com.zalvaza.ad.sdk.reward;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.zalvaza.ad.ZUTempData;
import com.zalvaza.ad.model.AdParam;
import com.zalvaza.ad.model.AdType;
import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.base.BaseZUAd;
import com.zalvaza.ad.u.at.ATRewardedVideoAd;
import com.zalvaza.ad.u.base.BaseURewardedVideoAd;
import com.zalvaza.ad.u.gdt.GDTRewardedVideoAd;
import com.zalvaza.ad.u.gromore.GroMoreRewardedVideoAd;
import com.zalvaza.ad.u.kw.KWRewardedVideoAd;
import com.zalvaza.ad.u.pangle.PangleRewardedVideoAd;
import com.zalvaza.ad.u.tp.TPRewardedVideoAd;

import java.util.ArrayList;

public class ZURewardedVideoAd extends BaseZUAd<BaseURewardedVideoAd, ZURewardedVideoAdListener> implements ZURewardedVideoAdListener {

    public ZURewardedVideoAd(@NonNull Activity activity, @NonNull ZUAdSlot adSlot, @NonNull ZURewardedVideoAdListener adListener) {
        super(activity, adSlot, adListener);

        // If the constructor already runs on the UI thread, init runs immediately; otherwise it is
        // queued.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                init();
            }
        });
    }

    @Override
    protected void init() {
        // Only REWARDED_VIDEO entries are fetched, and config comes from the rewarded-video
        // settings.
        ArrayList<AdParam> params = ZUTempData.getAds(new AdType[]{AdType.REWARDED_VIDEO}, adSlot.adUnitId);
        config = ZUTempData.rewardedVideoAdConfig;
        for (int i = 0; i < params.size(); i++) {
            AdParam adParam = params.get(i);
            BaseURewardedVideoAd adPolymer = null;
            // A clone per entry carries that entry's unit id, while adSlot keeps the slot's own id
            // for later clones.
            ZUAdSlot curAdSlot = (ZUAdSlot) adSlot.clone();
            curAdSlot.adUnitId = adParam.getAdUnitId();
            // Each of the six listed networks maps to one class; KW is handled here but not for
            // interstitials.
            if (adParam.getADUnion() == AdUnion.PANGLE) {
                adPolymer = new PangleRewardedVideoAd(activity, curAdSlot, this);
            } else if (adParam.getADUnion() == AdUnion.GDT) {
                adPolymer = new GDTRewardedVideoAd(activity, curAdSlot, this);
            } else if (adParam.getADUnion() == AdUnion.KW) {
                adPolymer = new KWRewardedVideoAd(activity, curAdSlot, this);
            } else if (adParam.getADUnion() == AdUnion.GroMore){
                adPolymer = new GroMoreRewardedVideoAd(activity, curAdSlot, this);
            }else if(AdUnion.AT == adParam.getADUnion()){
                adPolymer = new ATRewardedVideoAd(activity, curAdSlot, this);
            }else if(AdUnion.TradPlus == adParam.getADUnion()){
                adPolymer = new TPRewardedVideoAd(activity, curAdSlot, this);
            }

            // An entry from an unlisted network yields no ad and is dropped.
            if (adPolymer == null) {
                continue;
            }

            adList.add(adPolymer);
        }
        // Runs after the loop so the base class sees the full list and config.
        super.init();
    }

    /**
     * 展示广告
     */
    public void show() {
        // Showing without an ad reports code -1 through onShowError, so the caller learns the show
        // failed.
        if (ad == null) {
            onShowError(-1, "请先加载广告");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ad.show();
            }
        });
    }

    @Override
    public void onClose(boolean reward) {
        // The reward flag is logged before being forwarded unchanged.
        Log.d("zalvaza_app_print", "ZURewardVudeoAd onClose:" + reward);
        if (adListener != null) {
            adListener.onClose(reward);
        }
    }
}
