/*
 * Loads and shows a full-screen video ad through PangleManager's TTAdNative under the base
 * interstitial lifecycle. The ad object arrives first and is stored with its listener bound.
 * Success is signalled only once the video is cached. A complete flag, raised when the video
 * completes and lowered on a skip, is handed to onClose.
 */
package com.zalvaza.ad.u.pangle;

import android.app.Activity;
import android.content.res.Configuration;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.interstitial.ZUInterstitialAdListener;
import com.zalvaza.ad.u.base.BaseUInterstitialAd;

public class PangleFullscreenAd extends BaseUInterstitialAd {
	
	private TTFullScreenVideoAd mAd;
	private AdSlot mTTAdSlot;

	public PangleFullscreenAd(Activity context, ZUAdSlot adSlot, ZUInterstitialAdListener adListener){
		super(context, adSlot, adListener);
		init();
	}
	
	@Override
	protected void initAd() {
		Configuration configuration = activity.getResources().getConfiguration();
		// Orientation is taken from the activity's configuration at init time and is not refreshed
		// after a rotation.
		mTTAdSlot = new AdSlot.Builder()
			.setCodeId(adSlot.adUnitId)
			.setSupportDeepLink(true)
			.setExpressViewAcceptedSize(1080F, 1920F)
			.setImageAcceptedSize(640, 320)
			.setOrientation(configuration.orientation)
			.build();
	}

	@Override
	protected void loadAd() {
		PangleManager.getInstance().getTTAdNative(activity)
		.loadFullScreenVideoAd(mTTAdSlot, new TTAdNative.FullScreenVideoAdListener(){

				@Override
				public void onError(int code, String message) {
					onLoadError(code, message);
				}

				@Override
				public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
					// This only stores and binds the ad. onLoaded waits for
					// onFullScreenVideoCached, and showAd needs mAd to have been set here.
					mAd = ad;
					bindAdListener(ad);
				}

				@Override
				public void onFullScreenVideoCached() {
					onLoaded();
				}
				
			});
	}

	@Override
	public void showAd() {
		super.showAd();
		mAd.showFullScreenVideoAd(activity);
	}

	private void bindAdListener(TTFullScreenVideoAd ad){
		ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener(){

				@Override
				public void onAdShow() {
					onShow();
				}

				@Override
				public void onAdVideoBarClick() {
					if(adListener != null){
						adListener.onAdClick();
					}
				}

				@Override
				public void onAdClose() {
					// Passes the complete flag as the two callbacks below last left it.
					onClose(complete);
				}

				@Override
				public void onVideoComplete() {
					complete = true;
				}

				@Override
				public void onSkippedVideo() {
					complete = false;
				}
				
		});
	}

	@Override
	public AdUnion getUnionType() {
		return AdUnion.PANGLE;
	}

	@Override
	public int getPreEcpm() {
		// Always reports 0, whatever ad is loaded.
		return 0;
	}
	
}
