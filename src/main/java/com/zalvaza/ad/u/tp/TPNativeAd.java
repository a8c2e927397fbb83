/*
 * Adapts a TradPlus native ad to BaseUNativeAd. initAd creates the TPNative and wires its
 * callbacks. loadAd requests an ad. On load, the ad is rendered straight into adContainer before
 * onLoaded is reported, so no separate show step appears here.
 */
package com.zalvaza.ad.u.tp;

import android.app.Activity;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.nativead.NativeAdListener;
import com.tradplus.ads.open.nativead.TPNative;
import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.natived.ZUNativeAdListener;
import com.zalvaza.ad.u.base.BaseUNativeAd;
import com.zalvaza.sdk.R;

public class TPNativeAd extends BaseUNativeAd {

    private TPNative mAd;

    public TPNativeAd(Activity activity, ZUAdSlot adSlot, ZUNativeAdListener adListener) {
        super(activity, adSlot, adListener);
        init();
    }

    @Override
    protected void initAd() {
        super.initAd();
        mAd = new TPNative(activity, adSlot.adUnitId);
        mAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo, TPBaseAd tpBaseAd) {
                // The previous view is cleared first, so a reload does not stack ads in the
                // container.
                removeView();
                // Renders with the tp_native_ad_list_item layout and an empty string argument.
                // This runs at load time, not on a later show call.
                mAd.getNativeAd().showAd(adContainer, R.layout.tp_native_ad_list_item, "");
                onLoaded();
            }

            @Override
            public void onAdImpression(TPAdInfo tpAdInfo) {
                // Impressions, not load, trigger the base onShow.
                onShow();
            }

            @Override
            public void onAdClicked(TPAdInfo tpAdInfo) {
                if (adListener != null) {
                    adListener.onAdClick();
                }
            }

            @Override
            public void onAdLoadFailed(TPAdError tpError) {
                onLoadError(tpError.getErrorCode(), tpError.getErrorMsg());
            }

            @Override
            public void onAdClosed(TPAdInfo tpAdInfo) {
                // Closing only clears valid; the view stays and no close hook is called.
                valid = false;
            }
        });
    }

    @Override
    protected void loadAd() {
        // Uses the ad unit id given at construction, so loadAd takes no argument.
        mAd.loadAd();
    }

    @Override
    public AdUnion getUnionType() {
        return AdUnion.TradPlus;
    }
    
    @Override
    public int getPreEcpm() {
        // Native ads report no eCPM; this is always 0.
        return 0;
    }

}
