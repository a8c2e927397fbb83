/*
 * Creates and tracks ad instances for the script layer: banners and native ads are keyed by
 * increasing integer ids returned to the caller, interstitial and rewarded-video ads by unit id.
 * initActivity must run before any create call, because each new ad is built with the stored
 * activity. Banner and native show requests only load the ad and queue its id; the matching inner
 * listener shows it when loading finishes. Video listeners hold their ad so they can retry failed
 * loads and preload after each show, and all listeners inherit close reporting to script.
 */
package com.zalvaza.js.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.banner.ZUBannerAd;
import com.zalvaza.ad.sdk.base.BaseZUAd;
import com.zalvaza.ad.sdk.interstitial.ZUInterstitialAd;
import com.zalvaza.ad.sdk.natived.ZUNativeAd;
import com.zalvaza.ad.sdk.reward.ZURewardedVideoAd;
import com.zalvaza.ad.sdk.splash.ZUSplashAd;

import java.util.ArrayList;
import java.util.HashMap;

public class AdManager {


    private static AdManager instance = null;

    /**
     * Created on first call and reused afterward; there is no locking.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    private Activity activity;

    public void initActivity(Activity activity) {
        this.activity = activity;
    }

    private ZUSplashAd splashAd;

    /**
     * Uses the activity passed in, not the stored one, and replaces any earlier splash ad; showing
     * waits for SplashAdListener to call onSplashAdLoaded.
     */
    public void showSplashAd(String adUnitId, Activity activity) {
        ZUAdSlot adSlot = new ZUAdSlot.Builder()
                .setAdUnitId(adUnitId)
                .build();
        splashAd = new ZUSplashAd(activity, adSlot, new SplashAdListener(this));
        splashAd.load();
    }

    void onSplashAdLoaded() {
        // 穿山甲开屏加载后自行展示
        if (splashAd != null && splashAd.getUnionType() != AdUnion.PANGLE) {
            splashAd.show();
        }
    }


    /**
     * Incremented before use, so the first id is 1; ids are never reused after a destroy.
     */
    private int bannerIdx = 0;
    private final HashMap<Integer, ZUBannerAd> bannerAd = new HashMap<>();
    /**
     * Ids whose show was requested while their load is still pending; BannerAdListener drains
     * them.
     */
    private final ArrayList<Integer> bannerShow = new ArrayList<>();

    public int createBannerAd(String adUnitId, int type, int left, int top, int width, int height) {
        bannerIdx++;
        ZUAdSlot adSlot = new ZUAdSlot.Builder()
                .setAdUnitId(adUnitId)
                .setLeft(left)
                .setTop(top)
                .setWidth(width)
                .setHeight(height)
                .build();
        ZUBannerAd banner = new ZUBannerAd(activity, adSlot, new BannerAdListener(bannerIdx));
        this.bannerAd.put(bannerIdx, banner);
        return bannerIdx;
    }


    public void showBannerAd(int id) {
        ZUBannerAd banner = bannerAd.get(id);
        if (banner == null) return;
        bannerShow.add(id);
        banner.load();
    }


    public void hideBannerAd(int id) {
        ZUBannerAd banner = bannerAd.get(id);
        if (banner == null) return;
        // Boxing selects remove(Object), dropping the value id; with bannerShow holding [5],
        // remove(5) as an int would look for index 5 and throw.
        bannerShow.remove((Integer) id);
        banner.hide();
    }


    public void setBannerAdLeft(int id, int left) {
        ZUBannerAd banner = bannerAd.get(id);
        if (banner == null) return;
        banner.setLeft(left);
    }


    public void setBannerAdTop(int id, int top) {
        ZUBannerAd banner = bannerAd.get(id);
        if (banner == null) return;
        banner.setTop(top);
    }


    public void destroyBannerAd(int id) {
        // An id still queued in bannerShow does nothing afterwards: its load callback finds no map
        // entry and shows nothing.
        ZUBannerAd banner = bannerAd.remove(id);
        if (banner != null) banner.hide();
    }

    private final HashMap<String, ZUInterstitialAd> interstitialAd = new HashMap<>();

    public void createInterstitialAd(String adUnitId) {
        // Creating twice with the same unit id keeps the first ad.
        ZUInterstitialAd ad = interstitialAd.get(adUnitId);
        if (ad != null) return;
        ZUAdSlot adSlot = new ZUAdSlot.Builder()
                .setAdUnitId(adUnitId)
                .build();
        VideoAdListener listener = new VideoAdListener(AdType.INTERSTITIAL, adUnitId);
        ZUInterstitialAd newAd = new ZUInterstitialAd(activity, adSlot, listener);
        // The listener must exist before the ad, so the ad is handed back afterwards to let the
        // listener reload it.
        listener.setAd(newAd);
        interstitialAd.put(adUnitId, newAd);
    }

    public void loadInterstitialAd(String adUnitId) {
        Log.d("zalvaza_app_print", "AdManager loadInterstitialAd");
        ZUInterstitialAd ad = interstitialAd.get(adUnitId);
        if (ad == null) return;
        ad.load();
    }

    public void showInterstitialAd(String adUnitId) {
        ZUInterstitialAd ad = interstitialAd.get(adUnitId);
        if (ad == null) return;
        ad.show();
    }


    public void destroyInterstitialAd(String adUnitId) {
        // Only drops the map entry; the ad object itself is not told anything.
        interstitialAd.remove(adUnitId);
    }

    private final HashMap<String, ZURewardedVideoAd> rewardedVideoAd = new HashMap<>();
    private final HashMap<String, String> userIds = new HashMap<>();

    public void createRewardedVideoAd(String adUnitId, String userId) {
        ZURewardedVideoAd videoAd = rewardedVideoAd.get(adUnitId);
        // An existing ad is kept when no user id is given or it matches the stored one; e.g.
        // created with user "a", a later call with "" keeps it, but "b" rebuilds the ad with user
        // "b".
        if (videoAd != null && (TextUtils.isEmpty(userId) || userId.equals(userIds.get(adUnitId)))) {
            return;
        }
        userIds.put(adUnitId, userId);
        ZUAdSlot adSlot = new ZUAdSlot.Builder()
                .setAdUnitId(adUnitId)
                .setUserId(userId)
                .build();
        VideoAdListener listener = new VideoAdListener(AdType.REWARDED_VIDEO, adUnitId);
        ZURewardedVideoAd newAd = new ZURewardedVideoAd(activity, adSlot, listener);
        listener.setAd(newAd);
        rewardedVideoAd.put(adUnitId, newAd);
    }


    public void loadRewardedVideoAd(String adUnitId) {
        ZURewardedVideoAd ad = rewardedVideoAd.get(adUnitId);
        if (ad == null) return;
        ad.load();
    }


    public void showRewardedVideoAd(String adUnitId) {
        ZURewardedVideoAd ad = rewardedVideoAd.get(adUnitId);
        if (ad == null) return;
        ad.show();
    }


    public void destroyRewardedVideoAd(String adUnitId) {
        rewardedVideoAd.remove(adUnitId);
    }

    private int nativeIdx = 0;
    private final HashMap<Integer, ZUNativeAd> nativeAd = new HashMap<>();
    private final ArrayList<Integer> nativeShow = new ArrayList<>();

    public int createNativeAd(String adUnitId, int left, int top, int width, int height) {
        // Same id scheme as banners but with its own counter, so a banner and a native ad can
        // share an id number.
        nativeIdx++;
        ZUAdSlot adSlot = new ZUAdSlot.Builder()
                .setAdUnitId(adUnitId)
                .setLeft(left)
                .setTop(top)
                .setWidth(width)
                .setHeight(height)
                .build();
        ZUNativeAd ad = new ZUNativeAd(activity, adSlot, new NativeAdListener(nativeIdx));
        this.nativeAd.put(nativeIdx, ad);
        return nativeIdx;
    }


    public void showNativeAd(int id) {
        ZUNativeAd ad = nativeAd.get(id);
        if (ad == null) return;
        nativeShow.add(id);
        ad.load();
    }


    public void hideNativeAd(int id) {
        ZUNativeAd ad = nativeAd.get(id);
        if (ad == null) return;
        nativeShow.remove((Integer) id);
        // After hiding, a new load starts; the id was just unqueued, so NativeAdListener will not
        // show the result.
        ad.hide();
        ad.load();
    }

    public void setNativeAdLeft(int id, int left) {
        ZUNativeAd ad = nativeAd.get(id);
        if (ad == null) return;
        ad.setLeft(left);
    }


    public void setNativeAdTop(int id, int top) {
        ZUNativeAd ad = nativeAd.get(id);
        if (ad == null) return;
        ad.setTop(top);
    }

    public void destroyNativeAd(int id) {
        ZUNativeAd ad = nativeAd.remove(id);
        if (ad != null) ad.hide();
    }


    /**
     * Inner (non-static) so it can read this manager's banner map and pending list.
     */
    private class BannerAdListener extends AdListener {

        public BannerAdListener(int adId) {
            super(AdType.BANNER, adId);
        }

        @Override
        public void onLoaded() {
            super.onLoaded();
            // Shows the ad only if a show was requested, then unqueues it so the next load does
            // not show it again.
            if (bannerShow.contains(adId)) {
                ZUBannerAd banner = bannerAd.get(adId);
                if (banner != null) banner.show();
                bannerShow.remove((Integer) adId);
            }
        }
    }

    private class VideoAdListener extends AdListener {
        /**
         * Set by the first failure of a series and cleared by the second or by a success: load
         * fails, retry becomes true and it reloads; fails again, retry becomes false and it stops;
         * a later failure starts a new single retry.
         */
        private boolean retry;
        private BaseZUAd ad;

        public VideoAdListener(int adType, String adUnitId) {
            super(adType, adUnitId);
        }

        public void setAd(BaseZUAd ad) {
            this.ad = ad;
        }

        @Override
        public void onLoaded() {
            retry = false;
            super.onLoaded();
        }

        @Override
        public void onLoadError(int errorCode, String message) {
            super.onLoadError(errorCode, message);
            // retry a failed load once
            if (retry) {
                retry = false;
            } else {
                retry = true;
                if (this.ad != null) this.ad.load();
            }
        }

        @Override
        public void onShow() {
            // The ecpm is read here, before onClose reports it; ad must have been set through
            // setAd or this throws NullPointerException.
            this.ecpm = this.ad.getPreEcpm();
            super.onShow();
            // Starts loading the next ad as soon as the current one is shown, so another is ready
            // for the next show call.
            ad.load();
        }


        @Override
        public void onClose(boolean reward) {
            Log.d("zalvaza_app_print", "AdManager RewardListener onClose:" + reward);
            super.onClose(reward);
        }
    }

    private class NativeAdListener extends AdListener {
        public NativeAdListener(int adId) {
            super(AdType.NATIVE, adId);
        }

        @Override
        public void onLoaded() {
            super.onLoaded();
            // Same queue-and-show rule as banners; loads started by hideNativeAd are not queued
            // and so stay hidden.
            if (nativeShow.contains(adId)) {
                ZUNativeAd ad = nativeAd.get(adId);
                if (ad != null) ad.show();
                nativeShow.remove((Integer) adId);
            }
        }
    }
}
