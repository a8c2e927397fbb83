/*
 * Holds process-wide static ad settings: app ids for each network, the slot names the page uses,
 * the AdParam list and the network order for each ad type. InitZUTempData fills in one fixed app
 * id and three AdParam entries for AdUnion.PANGLE, and getAds picks the entries that fit one slot
 * and a set of ad types.
 */
package com.zalvaza.ad;

import android.text.TextUtils;

import com.zalvaza.ad.model.AdParam;
import com.zalvaza.ad.model.AdType;
import com.zalvaza.ad.model.AdUnion;

import java.util.ArrayList;

/**
 * 广告数据
 */
public class ZUTempData {

    /** 各平台 appId **/
    public static String buAppId = "";
    public static String mAppId = "";
    public static String eAppId = "";
    public static String kwAppId = "";
    public static String atAppId = "";
    public static String atAppKey = "";
    public static String tradPlusAppId = "";
    public static String bxmAppId = "";

    /** 页面使用的广告位 **/
    public static String PangleBannerId = "zs_banner";
    public static String PangleInterstitialId = "zs_interstitial";
    public static String PangleRewardId = "zs_reward";

    /** 广告列表 **/
    public static final ArrayList<AdParam> ads = new ArrayList<>();

    /** 广告平台顺序 **/
    public static final ArrayList<AdUnion> bannerAdConfig = new ArrayList<>();
    public static final ArrayList<AdUnion> interstitialAdConfig = new ArrayList<>();
    public static final ArrayList<AdUnion> rewardedVideoAdConfig = new ArrayList<>();
    public static final ArrayList<AdUnion> nativeAdConfig = new ArrayList<>();
    public static final ArrayList<AdUnion> splashAdConfig = new ArrayList<>();

    /**
     * 本地广告数据，接入时替换为应用自己的穿山甲 appId 和代码位
     */
    public static void InitZUTempData() {
        buAppId = "zs_pangle_app_id";
        // Each call appends, and nothing here clears ads, so a second call leaves every entry in
        // the list twice.
        ads.add(new AdParam(PangleBannerId, AdUnion.PANGLE, AdType.BANNER, "zs_pangle_banner", 0));
        ads.add(new AdParam(PangleInterstitialId, AdUnion.PANGLE, AdType.INTERSTITIAL, "zs_pangle_interstitial", 0));
        ads.add(new AdParam(PangleRewardId, AdUnion.PANGLE, AdType.REWARDED_VIDEO, "zs_pangle_reward", 0));
    }

    /**
     * 获取广告位的广告，未设置广告位的广告匹配所有广告位
     */
    public static ArrayList<AdParam> getAds(AdType[] types, String adId) {
        ArrayList<AdParam> list = new ArrayList<>();
        for (AdParam ad : ads) {
            // An entry with an empty or null id matches every slot, and one with an id is kept
            // only on an exact match, so a null adId matches only the entries without an id.
            if (!TextUtils.isEmpty(ad.getAdId()) && !ad.getAdId().equals(adId)) {
                continue;
            }
            // Example: types BANNER and INTERSTITIAL with adId "zs_banner" return only the banner
            // entry. The break keeps an entry from being added twice when types repeats a value,
            // and an empty types array returns an empty list.
            for (AdType type : types) {
                if (ad.getAdType() == type) {
                    list.add(ad);
                    break;
                }
            }
        }
        return list;
    }
}
