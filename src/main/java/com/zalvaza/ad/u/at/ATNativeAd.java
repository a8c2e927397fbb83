/*
 * Wraps an AT native ad. initAd creates the loader with a network listener that forwards load
 * success and failure. loadAd sets the width and height extras and requests an ad. showAd takes
 * the loaded ad, attaches impression, click and close listeners, and renders it through
 * NativeRender. Only express ads get a view into this container: their media view is added.
 * getPreEcpm returns 0 whatever the ad's price.
 */
package com.zalvaza.ad.u.at;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.natived.ZUNativeAdListener;
import com.zalvaza.ad.u.base.BaseUNativeAd;

import java.util.HashMap;
import java.util.Map;

public class ATNativeAd extends BaseUNativeAd {
    private ATNative mAd;

    public ATNativeAd(Activity activity, ZUAdSlot adSlot, ZUNativeAdListener adListener) {
        super(activity, adSlot, adListener);
        init();
    }

    @Override
    protected void initAd() {
        super.initAd();
         mAd = new ATNative(activity, adSlot.adUnitId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                onLoaded();
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                // Failures always use -1 as the code, with the network code and description joined
                // by an underscore.
                onLoadError(-1, adError.getCode() + "_" + adError.getDesc());
            }
        });
    }

    @Override
    protected void loadAd() {
        // The size extras are set on every load, before makeAdRequest, so each request carries the
        // slot's current width and height.
        Map map = new HashMap<>();
        map.put("key_width", adSlot.width);
        map.put("key_height", adSlot.height);
        mAd.setLocalExtra(map);
        mAd.makeAdRequest();
    }

    @Override
    public void showAd() {

        // getNativeAd gives null when nothing is loaded; showAd then does nothing and reports no
        // error.
        NativeAd nativeAd = mAd.getNativeAd();
        if (nativeAd != null) {
            ATNativeAdView anyThinkNativeAdView = new ATNativeAdView(activity);
            nativeAd.setNativeEventListener(new ATNativeEventListener() {

                @Override
                public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo entity) {
                    onShow();
                }

                @Override
                public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo entity) {
                    if (adListener != null) {
                        adListener.onAdClick();
                    }
                }

                @Override
                public void onAdVideoStart(ATNativeAdView atNativeAdView) {

                }

                @Override
                public void onAdVideoEnd(ATNativeAdView atNativeAdView) {

                }

                @Override
                public void onAdVideoProgress(ATNativeAdView atNativeAdView, int progress) {

                }
            });
            nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo entity) {
                    // The close button detaches the SDK view if it has a parent, clears this ad's
                    // own view through removeView and marks the ad invalid.
                    if (atNativeAdView.getParent() != null) {
                        ((ViewGroup) atNativeAdView.getParent()).removeView(atNativeAdView);
                    }
                    removeView();
                    valid = false;
                }
            });

            // The ad is rendered through NativeRender into anyThinkNativeAdView and then prepared
            // on that same view.
            nativeAd.renderAdView(anyThinkNativeAdView, new NativeRender());
            nativeAd.prepare(anyThinkNativeAdView);

        }
    }



    @Override
    public AdUnion getUnionType() {
        return AdUnion.AT;
    }

    @Override
    public int getPreEcpm() {
        return 0;
    }

    /**
     * Renderer for the SDK: createView supplies a blank placeholder, and renderAdView puts content
     * on screen only for express ads.
     */
    class NativeRender implements ATNativeAdRenderer<CustomNativeAd> {

        @Override
        public View createView(Context context, int adIndex) {
            // A plain empty View; nothing is drawn into it.
            return new View(activity);
        }

        @Override
        public void renderAdView(View view, CustomNativeAd ad) {
            View mediaView = ad.getAdMediaView();
            // For a non-express ad nothing is added, so it has no visible content here.
            if (ad.isNativeExpress()) {
                addView(mediaView);
            }
        }
    }
}
