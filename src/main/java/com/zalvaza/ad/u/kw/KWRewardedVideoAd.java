/*
 * Loads and shows a rewarded video through KWManager's load manager. initAd fixes the scene once:
 * the unit id, the screen orientation and the user id for the reward callback. It also fixes the
 * play config. loadAd clears mAd and fills it with the first returned ad, binding an interaction
 * listener that drives the base callbacks. The reward flag set by onRewardVerify is what onClose
 * receives when the page is dismissed.
 */
package com.zalvaza.ad.u.kw;

import android.app.Activity;
import android.content.res.Configuration;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.reward.ZURewardedVideoAdListener;
import com.zalvaza.ad.u.base.BaseURewardedVideoAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KWRewardedVideoAd extends BaseURewardedVideoAd {
	
	private KsRewardVideoAd mAd;
    private KsScene mKsScene;
    private KsVideoPlayConfig mKsVideoPlayConfig;

	public KWRewardedVideoAd(Activity context, ZUAdSlot adSlot, ZURewardedVideoAdListener adListener){
		super(context, adSlot, adListener);
		init();
	}

	@Override
	protected void initAd() {
		Configuration configuration = activity.getResources().getConfiguration();
        
        Map<String, String> rewardedCallbackExtraData = new HashMap<>();
		rewardedCallbackExtraData.put("thirdUserId", adSlot.userId);
		
	    // The unit id must be a decimal number that fits in a long, or Long.parseLong throws
	    // NumberFormatException.
	    mKsScene = new KsScene.Builder(Long.parseLong(adSlot.adUnitId))
			.screenOrientation(configuration.orientation)
			.rewardCallbackExtraData(rewardedCallbackExtraData)
			.build();
			
	    // Orientation is read once here, so a later rotation changes neither the scene nor the
	    // play config.
	    mKsVideoPlayConfig = new KsVideoPlayConfig.Builder()
			.showLandscape(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
			.build();
			
	}

	@Override
	public boolean isValid() {
		return mAd != null && mAd.isAdEnable();
	}
	
	@Override
	protected void loadAd() {
		// Cleared first, so isValid reports false while a request is pending and after it fails.
		mAd = null;
		KWManager.getInstance().getLoadManager().loadRewardVideoAd(mKsScene,new KsLoadManager.RewardVideoAdListener() {
				@Override
				public void onRequestResult(int adNumber) {
				
				}

				@Override
				public void onError(int code, String msg) {
					onLoadError(code, msg);
				}

				@Override
				public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
					if (list == null || list.isEmpty()) {
						onLoadError(-1, "没有合适的广告");  
						return;
					}
					// Only the first ad in the list is kept; any others are dropped.
					mAd = list.get(0);
					bindAdListener(mAd);
					onLoaded();
				}

			});

	}
	
	@Override
    public void showAd() {
        super.showAd();
        // mAd must first be set by a successful load.
        mAd.showRewardVideoAd(activity, mKsVideoPlayConfig);
    }

	@Override
	public AdUnion getUnionType() {
		return AdUnion.KW;
	}
	
	private void bindAdListener(KsRewardVideoAd ad) {
        ad.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
				@Override
				public void onAdClicked() {
					onAdClick();
				}

				@Override
				public void onPageDismiss() {
					// Hands the close callback the reward flag that onRewardVerify sets.
					onClose(rewardVerify);
				}

				@Override
				public void onVideoPlayError(int code, int extra) {
					onShowError(code, String.valueOf(extra));
				}

				@Override
				public void onVideoPlayEnd() {
					
				}

				@Override
				public void onVideoPlayStart() {
					onShow();
				}

				@Override
				public void onRewardVerify() {
					rewardVerify = true;
				}
				
			});
    }

	@Override
	public int getPreEcpm() {
		if(mAd == null){
			return 0;
		}
		return mAd.getECPM();
	}
	
}
