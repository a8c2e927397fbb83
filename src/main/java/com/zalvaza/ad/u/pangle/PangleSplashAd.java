/*
 * Loads an openadsdk splash ad and shows it as soon as it arrives. initAd builds a request with
 * only the unit id and an image size. loadAd waits up to AD_TIME_OUT for the ad and turns an
 * error, a timeout or a null result into onLoadError. On success it reports loaded and calls
 * showAd, which puts the splash view into adContainer and listens for click, show, skip and
 * countdown end. Skip and time-over each empty the container and close the ad.
 */
package com.zalvaza.ad.u.pangle;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.splash.ZUSplashAdListener;
import com.zalvaza.ad.u.base.BaseUSplashAd;

public class PangleSplashAd extends BaseUSplashAd {

    /**
     * Load timeout in milliseconds passed to loadSplashAd, so 3 seconds; once it passes, onTimeout
     * reports a -1 error.
     */
    private static final int AD_TIME_OUT = 3000;

    public PangleSplashAd(Activity activity, ZUAdSlot adSlot, ZUSplashAdListener adListener) {
        super(activity, adSlot, adListener);
        init();
    }

    private TTSplashAd mAd;
    private AdSlot mTTAdSlot;

    @Override
    protected void initAd() {
        Log.d("demo_app_print", "穿山甲开屏广告initAd");
        super.initAd();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adSlot.adUnitId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920);

        mTTAdSlot = builder.build();
    }

    @Override
    protected void loadAd() {
        Log.d("demo_app_print", "穿山甲开屏广告loadAd");
        PangleManager
                .getInstance()
                .getTTAdNative(activity)
                .loadSplashAd(mTTAdSlot, new TTAdNative.SplashAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        onLoadError(code, message);
                    }

                    @Override
                    public void onTimeout() {
                        onLoadError(-1, "加载广告超时");
                    }

                    @Override
                    public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                        Log.d("demo_app_print", "穿山甲开屏广告onSplashAdLoad");
                        mAd = ttSplashAd;
                        // A null ad is reported as a -1 load error and never reaches showAd, which
                        // dereferences mAd.
                        if (mAd == null) {
                            onLoadError(-1, "没有合适的广告");
                            return;
                        } else {
                            onLoaded();
                            // Shown straight after loading, so there is no separate show request
                            // for this ad.
                            showAd();
                        }
                    }
                }, AD_TIME_OUT);
    }

    @Override
    protected void showAd() {
        Log.d("demo_app_print", "穿山甲开屏广告showAd");

        // Needs mAd from a successful load and a non-null adContainer, because both are used
        // directly.
        View splashView = mAd.getSplashView();

        adContainer.addView(splashView);
        if (adContainer == null) {
            Log.d("demo_app_print", "container为空");
        }

        mAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d("demo_app_print", "穿山甲开屏广告onAdClicked");
                if (adListener != null) {
                    adListener.onAdClick();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d("demo_app_print", "穿山甲开屏广告onAdShow");
                onShow();
            }

            @Override
            public void onAdSkip() {
                Log.d("demo_app_print", "穿山甲开屏广告onAdSkip");
                // A skip closes with false, while the countdown running out in onAdTimeOver closes
                // with true; both clear the splash view first.
                adContainer.removeAllViews();
                onClose(false);
            }

            @Override
            public void onAdTimeOver() {
                Log.d("demo_app_print", "穿山甲开屏广告onAdTimeOver");
                adContainer.removeAllViews();
                onClose(true);
            }
        });
    }

    @Override
    public AdUnion getUnionType() {
        return AdUnion.PANGLE;
    }

    @Override
    public int getPreEcpm() {
        // A fixed 0 rather than a price taken from the loaded ad.
        return 0;
    }
}
