/*
 * Splash base that attaches a full-screen container to the activity during init and leaves it
 * visible. There is no show override, so showing depends on the subclass's showAd. onClose clears
 * valid, so the next load fetches a new splash.
 */
package com.zalvaza.ad.u.base;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.zalvaza.ad.model.AdType;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.splash.ZUSplashAdListener;

public abstract class BaseUSplashAd extends BaseUAd<ZUSplashAdListener> {

    protected FrameLayout adContainer;

    public BaseUSplashAd(Activity activity, ZUAdSlot adSlot, ZUSplashAdListener adListener) {
        super(activity, adSlot, adListener);
    }

    @Override
    protected void initAd() {
        adContainer = new FrameLayout(activity);
        // A local params object is enough, because the splash never moves after it is attached.
        FrameLayout.LayoutParams adLP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        activity.addContentView(adContainer, adLP);
        adContainer.setLayoutParams(adLP);
    }


    @Override
    public AdType getAdType() {
        return AdType.SPLASH;
    }


    /**
     * Removes any earlier view so the container holds at most the one ad view.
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
     * complete is passed through unchanged; valid is cleared before the listener runs, so a load
     * from inside the callback starts a new request.
     */
    protected void onClose(boolean complete) {
        valid = false;
        if (adListener != null) {
            adListener.onClose(complete);
        }
    }
}
