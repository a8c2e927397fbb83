/*
 * Loads one express banner through PangleManager's TTAdNative and feeds its callbacks into the
 * base banner lifecycle. initAd sizes the request from the slot's pixel width and height. loadAd
 * takes the first returned ad, sets its slide interval, binds listeners and starts rendering. The
 * rendered view reaches adContainer only in onRenderSuccess, which also reports its size. Picking
 * any dislike option empties the container and marks the ad invalid.
 */
package com.zalvaza.ad.u.pangle;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.banner.ZUBannerAdListener;
import com.zalvaza.ad.u.base.BaseUBannerAd;
import com.zalvaza.lib.util.ZSUtils;

import java.util.List;

public class PangleBannerAd extends BaseUBannerAd {
	
	private TTNativeExpressAd mAd;
	private AdSlot mTTAdSlot;

	public PangleBannerAd(Activity activity, ZUAdSlot adSlot, ZUBannerAdListener adListener) {
		super(activity, adSlot, adListener);
		init();
	}

	@Override
    protected void initAd() {
		Log.d("zalvaza_app_print", "穿山甲banner initAd");
		super.initAd();
		// The express view size is the slot's pixel width and height converted with ZSUtils.px2dp,
		// and one ad is requested per load.
		mTTAdSlot = new AdSlot.Builder()
			.setCodeId(adSlot.adUnitId)
			.setSupportDeepLink(true)
			.setAdCount(1)
			.setExpressViewAcceptedSize(ZSUtils.px2dp(activity, adSlot.width), ZSUtils.px2dp(activity, adSlot.height))
			.setImageAcceptedSize(640, 50)
			.build();
	}

	@Override
	protected void loadAd() {
		Log.d("zalvaza_app_print", "穿山甲banner loadAd");
		PangleManager.getInstance().getTTAdNative(activity)
			.loadBannerExpressAd(mTTAdSlot, new TTAdNative.NativeExpressAdListener(){

				@Override
				public void onError(int code, String message) {
					onLoadError(code, message);
				}

				@Override
				public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
					if (ads == null || ads.isEmpty()) {
						onLoadError(-1, "没有合适的广告");
						return;
					}
					mAd = ads.get(0);
					// Scaled by 1000, so an intervals value of 30 becomes 30000.
					mAd.setSlideIntervalTime(adSlot.intervals * 1000);
					bindAdListener(mAd);
					// Listeners are bound before render() so that render success or failure
					// reaches them. onLoaded then fires without waiting for rendering, so the view
					// may be added after it.
					mAd.render();
					onLoaded();
				}
				
		 });
	}

	@Override
	public AdUnion getUnionType() {
		return AdUnion.PANGLE;
	}
	
	private void bindAdListener(TTNativeExpressAd ad) {
		ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener(){

				@Override
				public void onAdClicked(View view, int type) {
					if (adListener != null) {
						adListener.onAdClick();
					}
				}

				@Override
				public void onAdShow(View view, int type) {
					Log.d("zalvaza_app_print", "穿山甲banner onAdShow");
					onShow();
				}

				@Override
				public void onRenderFail(View view, String msg, int code) {
					Log.d("zalvaza_app_print", "穿山甲banner onRenderFail");
					onShowError(code, msg);
				}

				@Override
				public void onRenderSuccess(View view, float width, float height) {
					Log.d("zalvaza_app_print", "穿山甲banner onRenderSuccess");
					// The rendered view is attached here, and its float size is truncated for
					// onResize, e.g. 320.6 x 50.0 gives 320 x 50.
					addView(view);
					onResize((int)width, (int)height);
				}
				
			});
			
		// Registered for every ad, whatever interaction type is checked below.
		bindDislike(ad);
		
		// only download-type ads get a download listener
		if(ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD){
			return;
		}

		ad.setDownloadListener(new TTAppDownloadListener(){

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

				@Override
				public void onIdle() {

				}
				
			});
	}
	
	private void bindDislike(TTNativeExpressAd ad){
		ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback(){

				@Override
				public void onSelected(int position, String value, boolean enforce) {
					// Any dislike choice clears the container and sets valid to false; cancel and
					// show take no action.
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

	@Override
	public int getPreEcpm() {
		// Always reports 0; no price is read from the ad.
		return 0;
	}
	
}
