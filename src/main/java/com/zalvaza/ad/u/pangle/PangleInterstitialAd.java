/*
 * Loads an express interstitial through PangleManager's TTAdNative and shows it with
 * showInteractionExpressAd. initAd asks for a square express view 80% of the screen width in
 * portrait, or of the screen height in landscape. loadAd keeps the first returned ad, binds its
 * listeners, renders it and reports success. Render failures come back through onShowError, and a
 * dismissal always closes with false.
 */
package com.zalvaza.ad.u.pangle;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.interstitial.ZUInterstitialAdListener;
import com.zalvaza.ad.u.base.BaseUInterstitialAd;
import com.zalvaza.lib.util.ZSUtils;

import java.util.List;

public class PangleInterstitialAd extends BaseUInterstitialAd {
	
	private TTNativeExpressAd mAd;
	private AdSlot mTTAdSlot;

	public PangleInterstitialAd(Activity context, ZUAdSlot adSlot, ZUInterstitialAdListener adListener){
		super(context, adSlot, adListener);
		init();
	}
	
	@Override
	protected void initAd() {
		Log.d("zalvaza_app_print", "PangleInterstitialAd initAd");
		Configuration configuration = activity.getResources().getConfiguration();
		// The ZSUtils measure used depends on the orientation at init time; a later rotation does
		// not resize the request.
		float deviceWidth = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ? ZSUtils.getScreenDensityHeight(activity) : ZSUtils.getScreenDensityWidth(activity);
		// Both sides use this value, e.g. a deviceWidth of 360 gives a 288 x 288 express view.
		float acWidth = deviceWidth * 0.80F;
		mTTAdSlot = new AdSlot.Builder()
			.setCodeId(adSlot.adUnitId)
			.setSupportDeepLink(true)
			.setAdCount(1)
			.setExpressViewAcceptedSize(acWidth, acWidth)
			.setImageAcceptedSize(640, 320)
			.build();
	}

	@Override
	protected void loadAd() {
		Log.d("zalvaza_app_print", "PangleInterstitialAd loadAd");
		PangleManager.getInstance().getTTAdNative(activity)
		.loadInteractionExpressAd(mTTAdSlot, new TTAdNative.NativeExpressAdListener(){

				@Override
				public void onError(int code, String message) {
					onLoadError(code, message);
				}

				@Override
				public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
					Log.d("zalvaza_app_print", "PangleInterstitialAd onNativeExpressAdLoad");
					if (ads == null || ads.isEmpty()) {
						onLoadError(-1, "没有合适的广告返回");
						return;
					}
					mAd = ads.get(0);
					bindAdListener(mAd);
					// Listeners are bound before render() so its result reaches them. onLoaded is
					// called right after, without waiting for onRenderSuccess.
					mAd.render();
					onLoaded();
				}

			});

	}

	@Override
	protected void showAd() {
		super.showAd();
		// mAd must hold a loaded ad; it stays null until onNativeExpressAdLoad succeeds.
		mAd.showInteractionExpressAd(activity);
	}

	private void bindAdListener(TTNativeExpressAd ad){
		ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener(){

				@Override
				public void onAdClicked(View view, int type) {
						if(adListener != null){
							adListener.onAdClick();
						}
				}

				@Override
				public void onAdShow(View view, int type) {
						onShow();
				}

				@Override
				public void onRenderFail(View view, String msg, int code) {
					onShowError(code, msg);
				}

				// The rendered view is not attached to adContainer; the ad is displayed through
				// showInteractionExpressAd in showAd.
				@Override
				public void onRenderSuccess(View view, float width, float height) {

				}

				@Override
				public void onAdDismiss() {
					// Always closes with false, since this listener has no completion or reward
					// callback to set a flag.
					onClose(false);
				}

			});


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

	@Override
	public AdUnion getUnionType() {
		return AdUnion.PANGLE;
	}

	@Override
	public int getPreEcpm() {
		// Always reports 0; no price is read from the ad.
		return 0;
	}
	
}
