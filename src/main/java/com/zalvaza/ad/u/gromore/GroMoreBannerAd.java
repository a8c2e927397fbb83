/*
 * Loads a banner through the mediation SDK and hands its view to the base banner class. If the SDK
 * configuration has not arrived yet, loadAd defers the load: it registers a config callback that
 * calls loadAd again once the configuration loads. The request slot and the SDK listener are built
 * once in initAd. Each load that gets past the config check creates a new SDK banner in mAd. Load
 * results and show and click events go to the base class helpers onLoaded, onLoadError, onShow and
 * onResize.
 */
package com.zalvaza.ad.u.gromore;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack;
import com.bytedance.msdk.api.banner.TTBannerViewAd;
import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.banner.ZUBannerAdListener;
import com.zalvaza.ad.u.base.BaseUBannerAd;

public class GroMoreBannerAd extends BaseUBannerAd {

    /**
     * init() runs once the superclass constructor has returned; the methods below read the
     * inherited activity and adSlot fields.
     */
    public GroMoreBannerAd(Activity activity, ZUAdSlot slot, ZUBannerAdListener listener) {
        super(activity, slot, listener);
        init();
    }

    /**
     * SDK banner from the latest load that passed the config check; it stays null until then,
     * which getPreEcpm guards against.
     */
    private TTBannerViewAd mAd;

    /**
     * Request parameters built once in initAd and reused by every later load.
     */
    private AdSlot mTTAdSlot;


    private TTSettingConfigCallback mSettingConfigCallback;
    private TTAdBannerListener mTTAdBannerListener;

    @Override
    protected void initAd() {
        super.initAd();
        mTTAdSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setBannerSize(-2)
                .build();
        // The callback re-enters loadAd, so a load asked for before the configuration arrived
        // resumes by itself.
        mSettingConfigCallback = new TTSettingConfigCallback() {
            @Override
            public void configLoad() {
                loadAd();
            }
        };
        initTTAdBannerListener();

    }

    @Override
    protected void loadAd() {
        // SDK配置未加载完成时，注册回调，等配置加载完成后再加载广告
        if (!TTMediationAdSdk.configLoadSuccess()) {
            // No SDK ad is created on this path, so mAd keeps its previous value and getPreEcpm
            // may return 0 until the retry.
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
            return;
        }
        mAd = new TTBannerViewAd(activity, adSlot.adUnitId);

        // The refresh interval is taken unchanged from the slot's intervals field.
        mAd.setRefreshTime(adSlot.intervals);

        mAd.setAllowShowCloseBtn(true);

        mAd.setTTAdBannerListener(mTTAdBannerListener);

        mAd.loadAd(mTTAdSlot, new TTAdBannerLoadCallBack() {
            @Override
            public void onAdFailedToLoad(AdError adError) {
                onLoadError(adError.code, adError.message);
            }

            @Override
            public void onAdLoaded() {
                // The banner view is fetched only after a successful load, and it is attached with
                // addView before onLoaded is reported.
                final View view = mAd.getBannerView();
                addView(view);
                onLoaded();

                // A view that has just been added has not been laid out yet and reports 0 by 0.
                // Posting defers the size read until the view's queued layout has run.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        onResize(view.getWidth(), view.getHeight());
                    }
                });

            }
        });

    }


    @Override
    public int getPreEcpm() {
        if (mAd == null) {
            return 0;
        }
        // The SDK reports eCPM as a string, which is parsed as a double and truncated toward zero,
        // so "12.9" becomes 12.
        return (int) Double.parseDouble(mAd.getPreEcpm());
    }

    @Override
    public AdUnion getUnionType() {
        return AdUnion.GroMore;
    }

    private void initTTAdBannerListener() {
        mTTAdBannerListener = new TTAdBannerListener() {
            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            // Only the inherited valid flag is cleared; the listener gets no separate close
            // report.
            @Override
            public void onAdClosed() {
                //用户关闭了广告
                valid = false;
            }

            // The click goes straight to adListener, which is checked for null first.
            @Override
            public void onAdClicked() {
                //用户点击了广告
                if (adListener != null) {
                    adListener.onAdClick();
                }
            }

            @Override
            public void onAdShow() {
                //Banner广告展示成功
                onShow();
            }
        };
    }
}
