/*
 * Wraps the SDK's button ad as a native ad. initAd builds the SDK ad in adContainer with the
 * slot's unit id and forwards its show and click callbacks, while a failure callback only changes
 * state. loadAd starts the SDK load and reports success at once. The shared valid flag is set by
 * loadAd and cleared by onAdFailed.
 */
package com.zalvaza.ad.u.bxm;

import android.app.Activity;

import com.bianxianmao.sdk.BDAdvanceButtonAd;
import com.bianxianmao.sdk.BDAdvanceButtonListener;
import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.natived.ZUNativeAdListener;
import com.zalvaza.ad.u.base.BaseUNativeAd;

public class BXMButtonViewAd extends BaseUNativeAd {

    private BDAdvanceButtonAd mAd;

    public BXMButtonViewAd(Activity activity, ZUAdSlot adSlot, ZUNativeAdListener adListener) {
        super(activity, adSlot, adListener);
        init();
    }

    @Override
    protected void initAd() {
        super.initAd();
        mAd = new BDAdvanceButtonAd(activity, adContainer, adSlot.adUnitId);
        mAd.setBdAdvanceButtonListener(new BDAdvanceButtonListener() {
            @Override
            public void onAdShow() {
                onShow();
            }

            @Override
            public void onAdFailed() {
                // A failure only clears valid and does not call onLoadError, so the listener gets
                // no error here.
                valid = false;
            }

            @Override
            public void onAdClicked() {
                if (adListener != null) {
                    adListener.onAdClick();
                }
            }

            @Override
            public void onActivityClosed() {
            }
        });
    }

    @Override
    protected void loadAd() {
        mAd.loadAd();
        // Valid and loaded are set as soon as the SDK load starts, not on an SDK callback, so only
        // a later onAdFailed turns valid back off.
        valid = true;
        onLoaded();
    }

    @Override
    public AdUnion getUnionType() {
        return AdUnion.BXM;
    }

    @Override
    public int getPreEcpm() {
        return 0;
    }
}
