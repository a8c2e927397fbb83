/*
 * Wraps an AT banner view for the SDK's banner slot. initAd builds the view at the slot's width
 * and height and routes its load, failure, click and show events to the base callbacks. It then
 * adds the view to this container. loadAd uses mAd, so it only works after initAd. ecpm is
 * captured at show time, and closing or hiding can mark the banner invalid.
 */
package com.zalvaza.ad.u.at;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.banner.ZUBannerAdListener;
import com.zalvaza.ad.u.base.BaseUBannerAd;

public class ATBannerAd extends BaseUBannerAd {
    private ATBannerView mAd;
    private int ecpm;
    public ATBannerAd(Activity activity, ZUAdSlot adSlot, ZUBannerAdListener adListener) {
        super(activity, adSlot, adListener);
        init();
    }

    @Override
    protected void initAd() {
        super.initAd();
        mAd = new ATBannerView(activity);
        mAd.setPlacementId(adSlot.adUnitId);
        mAd.setLayoutParams(new FrameLayout.LayoutParams(adSlot.width, adSlot.height));
        mAd.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                onLoaded();
            }

            @Override
            public void onBannerFailed(AdError adError) {
                // The union-level code is always -1; the network's own code and description
                // survive only inside the message text.
                onLoadError(-1, "errCode = " + adError.getCode() + ",errMsg = " + adError.getDesc());
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                if (adListener != null) {
                    adListener.onAdClick();
                }
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                // getEcpm is a double; scaling by 100 and casting truncates, so 1.237 becomes 123.
                // Before the first show, getPreEcpm returns 0.
                ecpm= (int) (entity.getEcpm() * 100);
                onShow();
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                // Detaches the banner from whatever parent holds it, if any, and then marks this
                // ad invalid so it is not reused.
                if (mAd != null && mAd.getParent() != null) {
                    ((ViewGroup) mAd.getParent()).removeView(mAd);
                }
                valid = false;
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {

            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {

            }
        });
        this.addView(mAd);
    }

    @Override
    protected void loadAd() {
        mAd.loadAd();
    }

    @Override
    public int getPreEcpm() {
        return this.ecpm;
    }

    @Override
    public void hideAd() {
        // Only a slot with intervals of 0 is invalidated on hide; any other value leaves the
        // banner valid.
        if (adSlot.intervals==0){
            this.valid=false;
        }
    }

    @Override
    public AdUnion getUnionType() {
        return AdUnion.AT;
    }
}
