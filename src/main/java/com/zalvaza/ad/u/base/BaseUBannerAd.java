/*
 * Hosts a banner in a full-width FrameLayout placed over the activity content and positioned by
 * margins taken from the slot's left and top. The container stays INVISIBLE until show. The view
 * handed to addView is kept, so show can attach it again after hide has emptied the container.
 * When adSlot.intervals is nonzero, hide keeps the ad valid so it can be shown again without a
 * reload. onResize moves the banner to the bottom centre.
 */
package com.zalvaza.ad.u.base;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.zalvaza.ad.model.AdType;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.banner.ZUBannerAdListener;

public abstract class BaseUBannerAd extends BaseUAd<ZUBannerAdListener> {


    private FrameLayout.LayoutParams adLP;
    protected FrameLayout adContainer;

    private View adView;

    public BaseUBannerAd(Activity activity, ZUAdSlot adSlot, ZUBannerAdListener adListener) {
        super(activity, adSlot, adListener);
    }

    @Override
    protected void initAd() {
        Log.d("zalvaza_app_print", "BaseUBannerAd initAd");
        adContainer = new FrameLayout(activity);
        adLP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The container is attached first; the margins are applied afterwards through
        // setLayoutParams on the same params object.
        activity.addContentView(adContainer, adLP);
        adLP.leftMargin = adSlot.left;
        adLP.topMargin = adSlot.top;
        adContainer.setLayoutParams(adLP);
        adContainer.setVisibility(View.INVISIBLE);
    }


    public void show() {
        Log.d("zalvaza_app_print", "BaseUBannerAd show");
        super.show();

        // Checked after super.show(): showAd here does not clear valid, so a loaded banner is
        // still valid at this point.
        if (isValid()) {
            if (adContainer != null) {
                // A view that still has a parent is not added again, because Android rejects
                // adding a child that is already attached.
                if (adView != null && adView.getParent() == null) {
                    adContainer.addView(adView);
                }
                adContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void showAd() {
        // 用于具体的 union impl
    }

    public void hide() {
        hideAd();
        // With intervals 0, the next load fetches a new ad; otherwise load reports the kept ad as
        // loaded straight away.
        if (adSlot.intervals == 0) {
            valid = false;
        }
        showing = false;
        if (adContainer != null) {
            removeView();
            adContainer.setVisibility(View.INVISIBLE);
        }
    }

    protected void hideAd() {

    }

    /**
     * Before init, only the slot is updated, and initAd then reads the value; after init, the
     * margin takes effect at once.
     */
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
        return AdType.BANNER;
    }

    /**
     * The view is stored so that show can attach it again after hide's removeView.
     */
    protected void addView(View view) {
        this.adView = view;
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

    @Override
    protected void onShow() {
        super.onShow();
        Log.d("zalvaza_app_print", "BaseUBanerAd onShow");
    }

    protected void onResize(int width, int height) {
        Log.d("zalvaza_app_print", "BaseUBanerAd onResize");
        // Uses the slot size, not the reported size. For example, a 1080×1920 screen with a
        // 640×150 slot gives a top margin of 1770 and a left margin of 220. The width and height
        // arguments are only forwarded to the listener.
        adLP.topMargin = screenHeight - adSlot.height;
        adLP.leftMargin = (screenWidth - adSlot.width) / 2;
        if (adContainer != null) {
            adContainer.setLayoutParams(adLP);
        }
        if (adListener != null) {
            adListener.onResize(width, height);
        }

    }
}
