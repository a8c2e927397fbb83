/*
 * Wraps a single express native ad from the openadsdk SDK in the base native ad flow. initAd
 * builds an AdSlot from the slot's unit id and pixel size. loadAd asks the shared TTAdNative from
 * PangleManager for one ad. On success it keeps the ad in mAd, hooks its callbacks, starts
 * rendering and reports it loaded. Rendering ends later through the interaction listener, which
 * adds the rendered view and reports its size, while a render failure or a dislike choice clears
 * the inherited valid flag.
 */
package com.zalvaza.ad.u.pangle;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.natived.ZUNativeAdListener;
import com.zalvaza.ad.u.base.BaseUNativeAd;
import com.zalvaza.lib.util.ZSUtils;

import java.util.List;

public class PangleNativeAd extends BaseUNativeAd {

    /**
     * The one ad taken from the load result, set only in onNativeExpressAdLoad.
     */
    private TTNativeExpressAd mAd;
    /**
     * Request built once in initAd and reused by every loadAd call.
     */
    private AdSlot mTTAdSlot;

    public PangleNativeAd(Activity activity, ZUAdSlot adSlot, ZUNativeAdListener adListener) {
        super(activity, adSlot, adListener);
        init();
    }


    @Override
    protected void initAd() {
        super.initAd();
        AdSlot.Builder builder = new AdSlot.Builder();
        // The express view size is given in dp, so the slot's pixel width and height are converted
        // by ZSUtils.px2dp against the activity. An ad count of 1 matches loadAd, which only reads
        // the first entry.
        builder.setCodeId(
                this.adSlot.adUnitId
        ).setSupportDeepLink(
                true
        ).setAdCount(
                1
        ).setExpressViewAcceptedSize(
                ZSUtils.px2dp(activity, adSlot.width),
                ZSUtils.px2dp(activity, adSlot.height)
        ).setImageAcceptedSize(640, 320);
        mTTAdSlot = builder.build();
    }

    @Override
    protected void loadAd() {
        PangleManager
                .getInstance()
                .getTTAdNative(activity)
                .loadNativeExpressAd(mTTAdSlot, new TTAdNative.NativeExpressAdListener() {

                    @Override
                    public void onError(int code, String message) {
                        onLoadError(code, message);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                        // A null or empty list is treated as a load error with code -1, so this
                        // callback always ends in either onLoaded or onLoadError.
                        if (list != null && !list.isEmpty()) {

                            mAd = list.get(0);

                            // Listeners are bound before render() because the render outcome only
                            // arrives through the onRenderSuccess and onRenderFail callbacks
                            // registered there.
                            bindAdListener(mAd);

                            mAd.render();   //调用render方法渲染模版信息

                            // Loaded is reported right after render() is requested, so the view
                            // may not be in the container yet when the caller hears of it.
                            onLoaded();

                        } else {
                            onLoadError(-1, "没有合适的广告");
                        }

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


    /**
     * Registers click, show and render callbacks and the dislike menu, and for download-type ads a
     * download listener whose handlers do nothing.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        //设置广告互动监听回调
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                // adListener may be null, so a click is forwarded only when one was supplied.
                if (adListener != null) {
                    adListener.onAdClick();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                onShow();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // A failed render leaves nothing in the container and marks the ad unusable.
                valid = false;
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                addView(view);
                // The SDK reports the rendered size as floats and the cast truncates, so 320.8 by
                // 50.5 becomes 320 by 50.
                onResize((int) width, (int) height);
            }
        });
        //设置不喜欢按钮
        bindDislike(ad);
        // Only ads whose interaction type is download get a download listener.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        } else {
            ad.setDownloadListener(new TTAppDownloadListener() { //注册下载监听器
                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                }

                @Override
                public void onInstalled(String fileName, String appName) {

                }
            });
        }
    }

    /**
     * 设置不喜欢按钮
     */
    private void bindDislike(TTNativeExpressAd ad) {
        // Choosing a dislike reason empties adContainer and clears valid, so the ad disappears and
        // no longer counts as usable; cancel and show are ignored.
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                adContainer.removeAllViews();
                valid = false;
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        });
    }
}
