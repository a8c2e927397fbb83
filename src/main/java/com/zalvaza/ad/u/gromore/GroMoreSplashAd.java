/*
 * Wraps a mediation splash ad in the base splash lifecycle. initAd builds the interaction listener
 * and a 1080x1920 slot. loadAd creates a TTSplashAd bound to that listener and reports success,
 * failure or timeout. showAd draws it into adContainer. Skip and dismiss both remove the view and
 * close, passing false for a skip and true for a dismiss.
 */
package com.zalvaza.ad.u.gromore;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.splash.ZUSplashAdListener;
import com.zalvaza.ad.u.base.BaseUSplashAd;

public class GroMoreSplashAd extends BaseUSplashAd {

    /**
     * Passed as the last argument of TTSplashAd.loadAd; once it runs out, the callback's
     * onAdLoadTimeout runs instead of a success.
     */
    private static final int AD_TIME_OUT = 3000;
	
	private TTSplashAd mAd;
	private AdSlot mTTAdSlot;
	private TTSplashAdListener mSplashAdListener;
	
	public GroMoreSplashAd(Activity context, ZUAdSlot adSlot,
		ZUSplashAdListener adListener) {
		super(context, adSlot, adListener);
		init();
	}
	
	@Override
	protected void initAd() {
		super.initAd();
		
		initTTSplashAdListener();
		
		mTTAdSlot = new AdSlot.Builder()
		.setImageAdSize(1080, 1920)
		.build();
	}

	@Override
	protected void loadAd() {
		// A fresh TTSplashAd is made on each load, so showAd must follow loadAd; before any load,
		// mAd is null.
		mAd = new TTSplashAd(activity, adSlot.adUnitId);
		mAd.setTTAdSplashListener(mSplashAdListener);
		mAd.loadAd(mTTAdSlot, new TTSplashAdLoadCallback() {
				@Override
				public void onSplashAdLoadFail(AdError adError) {
					removeView();
					onLoadError(adError.code, adError.message);
				}

				@Override
				public void onSplashAdLoadSuccess() {
					onLoaded();
				}

				@Override
				public void onAdLoadTimeout() {
					// A timeout is reported with code -1, because this callback carries no
					// AdError.
					removeView();
					onLoadError(-1, "广告加载超时");
				}
			}, AD_TIME_OUT);
	}

	@Override
	public int getPreEcpm() {
		if(mAd == null){
			return 0;
		}
		// The price comes back as text, and the cast truncates it, so "12.7" gives 12.
		return (int) Double.parseDouble(mAd.getPreEcpm());
	}
	
    @Override
    protected void showAd() {
        mAd.showAd(adContainer);
    }
	
	private void initTTSplashAdListener(){
		mSplashAdListener = new TTSplashAdListener(){
			@Override
			public void onAdClicked() {
				if(adListener != null){
					adListener.onAdClick();
				}
			}

			@Override
			public void onAdShow() {
				onShow();
			}

			@Override
			public void onAdSkip() {
				removeView();
				onClose(false);
			}

			@Override
			public void onAdDismiss() {
				removeView();
				onClose(true);
			}
			
		};
	}

	@Override
	public AdUnion getUnionType() {
		return AdUnion.GroMore;
	}
	
	
}
