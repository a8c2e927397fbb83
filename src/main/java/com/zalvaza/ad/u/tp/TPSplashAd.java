/*
 * Adapts a TradPlus splash ad to BaseUSplashAd. Unlike the other adapters here, the SDK object and
 * its listener are created in loadAd, so each load starts from a fresh TPSplash. showAd depends on
 * that earlier load, and it renders into adContainer only when the SDK reports ready.
 */
package com.zalvaza.ad.u.tp;

import android.app.Activity;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.splash.SplashAdListener;
import com.tradplus.ads.open.splash.TPSplash;
import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.splash.ZUSplashAdListener;
import com.zalvaza.ad.u.base.BaseUSplashAd;

public class TPSplashAd extends BaseUSplashAd {

    private TPSplash mAd;

    public TPSplashAd(Activity activity, ZUAdSlot adSlot, ZUSplashAdListener adListener) {
        super(activity, adSlot, adListener);
        init();
    }

    @Override
    protected void initAd() {
        // Nothing beyond base setup, since the SDK object is built per load.
        super.initAd();
    }

    @Override
    protected void loadAd() {
        // Replaces any earlier TPSplash, so callbacks come from the most recent load.
        mAd = new TPSplash(activity, adSlot.adUnitId);
        mAd.setAdListener(new SplashAdListener() {
            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo, TPBaseAd tpBaseAd) {
                onLoaded();
            }

            @Override
            public void onAdLoadFailed(TPAdError tpError) {
                // The SDK listener's own handling runs before the failure is reported to the base.
                super.onAdLoadFailed(tpError);
                onLoadError(tpError.getErrorCode(), tpError.getErrorMsg());
            }

            @Override
            public void onAdImpression(TPAdInfo tpAdInfo) {
                onShow();
            }

            @Override
            public void onAdClicked(TPAdInfo tpAdInfo) {
                if (adListener != null) {
                    adListener.onAdClick();
                }
            }

            @Override
            public void onAdClosed(TPAdInfo tpAdInfo) {
                // The view is removed before onClose, which always passes false.
                removeView();
                onClose(false);
            }
        });
        mAd.loadAd(null);
    }

    @Override
    protected void showAd() {
        // Without a ready ad, a show error with code -1 is reported instead of showing.
        if (mAd.isReady()) {
            mAd.showAd(adContainer);
        } else {
            onShowError(-1, "显示失败");
        }
    }

    @Override
    public AdUnion getUnionType() {
        return AdUnion.TradPlus;
    }
    
    @Override
    public int getPreEcpm() {
        // Splash ads report no eCPM; this is always 0.
        return 0;
    }

}
