/*
 * Banner ad front end that builds one network-specific banner per configured candidate and leaves
 * choosing and loading among them to the base class. The constructor posts init to the UI thread,
 * so the candidate list fills asynchronously. init gathers banner AdParams for the slot's unit id,
 * gives each a slot copy with its own unit id, and wraps it in the matching network class before
 * handing over to the base init. Each candidate gets this object as its listener, so network
 * events pass through the base callbacks. show and hide act on the candidate the base chose, while
 * position setters update the slot and every candidate.
 */
package com.zalvaza.ad.sdk.banner;

import android.app.Activity;
import android.util.Log;

import com.zalvaza.ad.ZUTempData;
import com.zalvaza.ad.model.AdParam;
import com.zalvaza.ad.model.AdType;
import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.base.BaseZUAd;
import com.zalvaza.ad.u.at.ATBannerAd;
import com.zalvaza.ad.u.base.BaseUBannerAd;
import com.zalvaza.ad.u.gdt.GDTBannerAd;
import com.zalvaza.ad.u.gromore.GroMoreBannerAd;
import com.zalvaza.ad.u.pangle.PangleBannerAd;
import com.zalvaza.ad.u.tp.TPBannerAd;

import java.util.ArrayList;

/**
 * 横幅广告
 *
 */
public class ZUBannerAd extends BaseZUAd<BaseUBannerAd, ZUBannerAdListener> implements ZUBannerAdListener {

    /**
     * Because init is posted rather than run here, a load() called right after construction can
     * find adInit still false; the base then resumes that load when init finishes.
     */
    public ZUBannerAd(Activity activity, ZUAdSlot adSlot, ZUBannerAdListener adListener) {
        super(activity, adSlot, adListener);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                init();
            }
        });
    }

    @Override
    protected void init() {
        Log.d("zalvaza_app_print", "ZUBannerAd init");
        // Only BANNER params for this slot's unit id are requested, and their order becomes the
        // order in which the base tries candidates.
        ArrayList<AdParam> params = ZUTempData.getAds(new AdType[]{AdType.BANNER}, adSlot.adUnitId);
        // Replaces the base's union rotation with the banner one; if it is null or empty,
        // setConfig keeps the previous adUnion, CPM by default, so every candidate counts as
        // preferred.
        this.config = ZUTempData.bannerAdConfig;
        for (int idx = 0; idx < params.size(); idx++) {
            AdParam adParam = params.get(idx);
            BaseUBannerAd adPolymer = null;
            // Each candidate gets its own slot copy so its unit id can be set per candidate.
            ZUAdSlot curAdSlot = (ZUAdSlot) this.adSlot.clone();
            curAdSlot.adUnitId = adParam.getAdUnitId();
            // Any union not listed here yields null and is dropped, so adList can end up empty
            // even when params were found.
            if (adParam.getADUnion() == AdUnion.PANGLE) {
                adPolymer = new PangleBannerAd(activity, curAdSlot, this);
            } else if (adParam.getADUnion() == AdUnion.GroMore) {
                adPolymer = new GroMoreBannerAd(activity, curAdSlot, this);
            } else if (adParam.getADUnion() == AdUnion.GDT) {
                adPolymer = new GDTBannerAd(activity, curAdSlot, this);
            } else if (adParam.getADUnion() == AdUnion.AT) {
                adPolymer = new ATBannerAd(activity, curAdSlot, this);
            } else if (AdUnion.TradPlus == adParam.getADUnion()) {
                adPolymer = new TPBannerAd(activity, curAdSlot, this);
            }
            if (adPolymer != null) {
                this.adList.add(adPolymer);
            }
        }
        // Must run after the list is filled: it marks the ad initialized and, if load() was
        // already called, starts setConfig with these candidates.
        super.init();
    }

    public void show() {
        Log.d("zalvaza_app_print", "ZUBannerAd show");
        // ad stays null until the base first picks a candidate during load, so before that show
        // does nothing.
        if (ad == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ad.show();
            }
        });
    }

    /**
     * Stored on adSlot before posting, so the runnable reads the latest value. It is applied to
     * every candidate, not just the current one, so whichever loads later keeps the position.
     */
    public void setTop(int top) {
        this.adSlot.top = top;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (BaseUBannerAd ad : adList) {
                    ad.setTop(adSlot.top);
                }
            }
        });
    }

    /**
     * Same scheme as setTop, for the horizontal offset.
     */
    public void setLeft(int left) {
        this.adSlot.left = left;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (BaseUBannerAd ad : adList) {
                    ad.setLeft(adSlot.left);
                }
            }
        });
    }

    /**
     * Like show, this does nothing until the base has picked a candidate.
     */
    public void hide() {
        Log.d("zalvaza_app_print", "ZUBannerAd hide");
        if (ad == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ad.hide();
            }
        });
    }

    @Override
    public void onShow() {
        // The base forwards the event to the app listener before this logs it.
        super.onShow();
        Log.d("zalvaza_app_print", "ZUBannerAd onShow");
    }

    /**
     * The base class does not handle resize, so it is forwarded here straight to the app listener.
     */
    @Override
    public void onResize(int width, int height) {
        Log.d("zalvaza_app_print", "ZUBannerAd onResize");
        if (adListener != null) {
            adListener.onResize(width, height);
        }
    }
}
