/*
 * Hosts a native ad in a container as wide as the slot, with wrap-content height, placed by
 * margins and kept GONE until show. Unlike the banner, hide always clears valid, so each showing
 * needs a new load. Hiding only changes visibility and leaves the child views in place, and
 * addView does not remember the view.
 */
package com.zalvaza.ad.u.base;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.zalvaza.ad.model.AdType;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.natived.ZUNativeAdListener;

public abstract class BaseUNativeAd extends BaseUAd<ZUNativeAdListener> {


    private FrameLayout.LayoutParams adLP;
    protected FrameLayout adContainer;

    public BaseUNativeAd(Activity activity, ZUAdSlot adSlot, ZUNativeAdListener adListener) {
        super(activity, adSlot, adListener);
    }

    @Override
    protected void initAd() {
        adContainer = new FrameLayout(activity);
        // The width comes from adSlot.width, so the slot size has to be set before init.
        adLP = new FrameLayout.LayoutParams(adSlot.width, FrameLayout.LayoutParams.WRAP_CONTENT);
        activity.addContentView(adContainer, adLP);
        adLP.leftMargin = adSlot.left;
        adLP.topMargin = adSlot.top;
        adContainer.setLayoutParams(adLP);
        adContainer.setVisibility(View.GONE);
    }


    public void show() {
        super.show();

        // Made visible only when the ad is still valid after super.show(); this showAd leaves
        // valid unchanged.
        if (isValid() && adContainer != null) {
            adContainer.setVisibility(View.VISIBLE);
        }
    }

    public void showAd() {
        // 用于具体的 union impl
    }

    public void hide() {
        hideAd();
        // Cleared whatever the slot's intervals, so load will fetch a new ad.
        valid = false;
        showing = false;
        if (adContainer != null) {
            adContainer.setVisibility(View.GONE);
        }

    }

    public void hideAd() {

    }

    public void setLeft(int left) {
        adSlot.left = left;
        if (adContainer != null) {
            adLP.leftMargin = adSlot.left;
            adContainer.setLayoutParams(adLP);
        }
    }

    public void setTop(int top) {
        adSlot.top = top;
        if (adContainer != null) {
            adLP.topMargin = adSlot.top;
            adContainer.setLayoutParams(adLP);
        }
    }

    @Override
    public AdType getAdType() {
        return AdType.NATIVE;
    }

    /**
     * Replaces whatever the container holds; the view is not stored, so it is up to the subclass
     * to re-add it.
     */
    protected void addView(View view) {
        removeView();
        if (adContainer != null) {
            adContainer.addView(view);
        }
    }

    protected void removeView() {
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
    }

    /**
     * Only forwards the size; the container keeps the position set from left and top.
     */
    protected void onResize(int width, int height) {
        if (adListener != null) {
            adListener.onResize(width, height);
        }
    }
}
