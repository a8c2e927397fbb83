/*
 * Adapts a TradPlus banner to the BaseUBannerAd lifecycle. initAd builds the TPBanner, routes its
 * SDK callbacks into the base hooks (onLoaded, onShow, onLoadError), and attaches the banner view.
 * loadAd then requests the slot's ad unit. loadAd needs mAd, so initAd must have run first.
 */
package com.zalvaza.ad.u.tp;

import android.app.Activity;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.banner.BannerAdListener;
import com.tradplus.ads.open.banner.TPBanner;
import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.banner.ZUBannerAdListener;
import com.zalvaza.ad.u.base.BaseUBannerAd;

public class TPBannerAd extends BaseUBannerAd {

    private TPBanner mAd;

    public TPBannerAd(Activity activity, ZUAdSlot adSlot, ZUBannerAdListener adListener) {
        super(activity, adSlot, adListener);
        init();
    }

    @Override
    protected void initAd() {
        super.initAd();
        mAd = new TPBanner(activity);
        mAd.setAdListener(new BannerAdListener() {
            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo) {
                onLoaded();
            }

            @Override
            public void onAdClicked(TPAdInfo tpAdInfo) {
                if (adListener != null) {
                    adListener.onAdClick();
                }
            }

            @Override
            public void onAdImpression(TPAdInfo tpAdInfo) {
                onShow();
            }


            @Override
            public void onAdClosed(TPAdInfo tpAdInfo) {
                // Closing drops the banner view and clears valid, so this instance stops counting
                // as usable.
                removeView();
                valid = false;
            }

            @Override
            public void onAdLoadFailed(TPAdError tpError) {
                onLoadError(tpError.getErrorCode(), tpError.getErrorMsg());
            }
        });
        // The banner view is added during init, before any load, so the container already holds it
        // while the ad loads.
        addView(mAd);
    }

    @Override
    protected void loadAd() {
        mAd.loadAd(adSlot.adUnitId);
    }

    @Override
    public AdUnion getUnionType() {
        return AdUnion.TradPlus;
    }

    @Override
    public int getPreEcpm() {
        // Banners report no eCPM; this is always 0.
        return 0;
    }

}
