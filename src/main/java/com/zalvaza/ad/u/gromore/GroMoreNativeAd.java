/*
 * Loads one native express ad through the mediation SDK and renders it into the base native
 * class's container. initAd builds a slot that asks for a single ad, sized from the slot's width
 * and height after ZSUtils.px2dp. Once the SDK configuration is ready, loadAd loads through a
 * local TTUnifiedNativeAd and keeps the first result in mAd. The listener bound to that ad adds
 * the rendered view and reports its size, and it clears mAd if rendering fails. When the ad offers
 * a dislike option, picking a reason removes the view and marks the ad invalid.
 */
package com.zalvaza.ad.u.gromore;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTDislikeCallback;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTNativeExpressAdListener;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.natived.ZUNativeAdListener;
import com.zalvaza.ad.u.base.BaseUNativeAd;
import com.zalvaza.lib.util.ZSUtils;

import java.util.List;

public class GroMoreNativeAd extends BaseUNativeAd {
    public GroMoreNativeAd(Activity activity, ZUAdSlot zuAdSlot, ZUNativeAdListener zuNativeAdListener) {
        super(activity, zuAdSlot, zuNativeAdListener);
        init();
    }

    private TTSettingConfigCallback mTTSettingConfigCallback;
    //模板信息流广告
    private TTNativeAd mAd;
    //信息流广告请求参数配置
    private AdSlot mTTAdSlot;


    @Override
    protected void initAd() {
        super.initAd();
        // The callback runs loadAd again once the configuration arrives, so the deferred request
        // resumes.
        mTTSettingConfigCallback = new TTSettingConfigCallback() {
            @Override
            public void configLoad() {
                // 配置拉取成功的回调
                loadAd();
            }
        };

        // Only one ad is requested, which matches onAdLoaded using just the first list entry.
        mTTAdSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setAdCount(1)
                .setImageAdSize(ZSUtils.px2dp(activity, adSlot.width), ZSUtils.px2dp(activity, adSlot.height))
                .build();
    }

    @Override
    public int getPreEcpm() {
        if (mAd == null) {
            return 0;
        }
        // The eCPM string is parsed as a double and truncated to int.
        return (int) Double.parseDouble(mAd.getPreEcpm());
    }

    @Override
    protected void loadAd() {
        // SDK配置未加载完成时，注册回调，等配置加载完成后再加载广告
        if (!TTMediationAdSdk.configLoadSuccess()) {
            // The callback triggers the retry; nothing is loaded on this path and mAd is
            // untouched.
            TTMediationAdSdk.registerConfigCallback(mTTSettingConfigCallback);
            return;
        }
        // The loader is only a local; the ad it returns is what gets kept in mAd.
        TTUnifiedNativeAd adNative = new TTUnifiedNativeAd(activity, adSlot.adUnitId);
        adNative.loadAd(mTTAdSlot, new TTNativeAdLoadCallback() {
            @Override
            public void onAdLoadedFial(AdError adError) {
                onLoadError(adError.code, adError.message);
            }

            @Override
            public void onAdLoaded(List<TTNativeAd> list) {
                // A null or empty result is reported as a load error with code -1 instead of as a
                // success.
                if (list == null || list.size() == 0) {
                    onLoadError(-1, "没有合适的广告");
                    return;
                }
                // The listener is bound before render() so the render callbacks reach it. onLoaded
                // is reported after render() returns, which may come before onRenderSuccess adds
                // the view.
                mAd = list.get(0);
                bindAdListener(mAd);
                mAd.render();

                onLoaded();
            }
        });

    }

    @Override
    public AdUnion getUnionType() {
        return AdUnion.GroMore;

    }

    private void bindAdListener(TTNativeAd ad) {
        ad.setTTNativeAdListener(new TTNativeExpressAdListener() {
            @Override
            public void onAdShow() {
                //广告展示
                onShow();
            }

            @Override
            public void onAdClick() {
                //广告点击事件
                if (adListener != null) {
                    adListener.onAdClick();
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //渲染成功
                addView(view);
                // The size reported is the callback's float width and height, truncated to int.
                onResize((int) width, (int) height);
            }

            // Clearing mAd makes getPreEcpm return 0 after a failed render.
            @Override
            public void onRenderFail(View view, String msg, int code) {
                //渲染失败
                mAd = null;
                onShowError(code, msg);
            }
        });
        // An ad without a dislike option gets no dislike callback.
        if (!ad.hasDislike()) {
            return;
        }
        ad.setDislikeCallback(activity, new TTDislikeCallback() {
            @Override
            public void onRefuse() {

            }

            @Override
            public void onShow() {
                //dislike弹窗展示
            }

            // Any selected reason removes the view and clears valid, whatever its position or
            // value.
            @Override
            public void onSelected(int position, String value) {
                //点击dislike的选择项回调
                removeView();
                valid = false;
            }

            @Override
            public void onCancel() {
                //点击dislike取消
            }
        });
    }

}
