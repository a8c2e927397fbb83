/*
 * Adapts the SDK's unified banner view to the base banner ad. initAd creates the view with the
 * slot's unit id and wires its callbacks to the base onLoaded, onShow, onShowError, onLoadError
 * and the listener's click. It then sets the refresh interval from the slot and adds the view to
 * this container. loadAD only sends the request, and the outcome returns through the listener.
 */
package com.zalvaza.ad.u.gdt;

import android.app.Activity;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.banner.ZUBannerAdListener;
import com.zalvaza.ad.u.base.BaseUBannerAd;

public class GDTBannerAd extends BaseUBannerAd {

    private UnifiedBannerView mAd;

    public GDTBannerAd(Activity activity, ZUAdSlot adSlot, ZUBannerAdListener adListener) {
        super(activity, adSlot, adListener);
        init();
    }

    @Override
    protected void initAd() {
        super.initAd();
        mAd = new UnifiedBannerView(activity, adSlot.adUnitId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                // The loading and showing flags are checked separately, so one no-ad error can
                // reach both onShowError and onLoadError. If neither flag is set, the error is
                // dropped.
                if (showing) {
                    onShowError(error.getErrorCode(), error.getErrorMsg());
                }
                if (loading) {
                    onLoadError(error.getErrorCode(), error.getErrorMsg());
                }
            }

            @Override
            public void onADReceive() {
                onLoaded();
            }

            @Override
            public void onADExposure() {
                onShow();
            }

            @Override
            public void onADClosed() {
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClicked() {
                if (adListener != null) {
                    adListener.onAdClick();
                }
            }

            @Override
            public void onADOpenOverlay() {
            }

            @Override
            public void onADCloseOverlay() {
            }
        });
        // The refresh interval comes straight from adSlot.intervals. The view must be created
        // before it is added to the layout, which is why addView comes last.
        mAd.setRefresh(adSlot.intervals);
        addView(mAd);
    }

    @Override
    protected void loadAd() {
        mAd.loadAD();
    }

    @Override
    public AdUnion getUnionType() {
        return AdUnion.GDT;
    }

    @Override
    public int getPreEcpm() {
        return 0;
    }
}
