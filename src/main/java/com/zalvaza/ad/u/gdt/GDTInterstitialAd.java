/*
 * Adapts the SDK's unified interstitial ad. initAd creates it with a listener that maps receive to
 * onLoaded, no-ad to onLoadError, open to onShow and close to onClose, then applies a default
 * video option. Unlike the banner adapter, initAd here does not call super.initAd. loadAD requests
 * the ad, and showAd runs the base showAd before the SDK's show.
 */
package com.zalvaza.ad.u.gdt;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.interstitial.ZUInterstitialAdListener;
import com.zalvaza.ad.u.base.BaseUInterstitialAd;

public class GDTInterstitialAd extends BaseUInterstitialAd {

    private UnifiedInterstitialAD mAd;

    public GDTInterstitialAd(Activity activity, ZUAdSlot adSlot, ZUInterstitialAdListener adListener) {
        super(activity, adSlot, adListener);
        init();
    }

    @Override
    protected void initAd() {
        mAd = new UnifiedInterstitialAD(activity, adSlot.adUnitId, new UnifiedInterstitialADListener() {
            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError error) {
                // Every no-ad error is routed to onLoadError, whatever the loading or showing
                // flags hold.
                onLoadError(error.getErrorCode(), error.getErrorMsg());
            }

            @Override
            public void onADReceive() {
                onLoaded();
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClosed() {
                // complete is a base-class field passed on as the close result; nothing in this
                // listener sets it.
                onClose(complete);
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADOpened() {
                onShow();
            }

            @Override
            public void onADClicked() {
                if (adListener != null) {
                    adListener.onAdClick();
                }
            }
        });
        // This must run after mAd is assigned, since setVideoOption writes to mAd.
        setVideoOption();
    }

    @Override
    protected void loadAd() {
        mAd.loadAD();
    }

    @Override
    public void showAd() {
        // The base showAd runs before the SDK show call, so base-side state is in place before the
        // open and close callbacks fire.
        super.showAd();
        mAd.show();
    }

    @Override
    public AdUnion getUnionType() {
        return AdUnion.GDT;
    }

    private void setVideoOption() {
        // A builder with no settings gives the SDK's default video options.
        VideoOption option = new VideoOption.Builder()
                .build();
        mAd.setVideoOption(option);
    }

    @Override
    public int getPreEcpm() {
        return 0;
    }
}
