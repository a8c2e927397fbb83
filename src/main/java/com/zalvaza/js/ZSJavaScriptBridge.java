/*
 * Exposes static methods to a WebView page so its JavaScript can reach native services: update
 * checks, SDK load and login state, crash-report user data, two analytics SDKs, ads, login and
 * sharing, clipboard and vibration. Most methods forward their arguments straight to a singleton
 * (JsManager, SdkManager, AdManager) or to a static SDK, sometimes reordering them. Where the page
 * sends JSON text, it is parsed here, and bad input is dropped or turned into null so no parse
 * error reaches JavaScript. Results go back either as return values or, for load and login, by
 * evaluating a zsCall script once a listener fires.
 */
package com.zalvaza.js;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.zalvaza.ad.ZUTempData;
import com.zalvaza.dmp.DMPTempData;
import com.zalvaza.dmp.sdk.ZDConfig;
import com.zalvaza.dmp.sdk.ZDSdk;
import com.zalvaza.js.ad.AdManager;
import com.zalvaza.js.manager.JsManager;
import com.zalvaza.lib.util.ZSUtils;
import com.zalvaza.sas.sdk.ZTSdk;
import com.zalvaza.sdk.listener.AppLoadResult;
import com.zalvaza.sdk.listener.SdkLoginResult;
import com.zalvaza.sdk.manager.SdkManager;
import com.zalvaza.third.bugly.BuglyAgent;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ZSJavaScriptBridge {

    /**
     * Singleton captured once when the class loads; every method that needs a Context, logging or
     * page-level actions goes through this shared instance.
     */
    private static final JsManager mgr = JsManager.getInstance();

    @JavascriptInterface
    public static boolean isDebug() {
        return mgr.isDebug();
    }

    @JavascriptInterface
    public static void updateApp(String downloadUrl, String lastVersion, int currentVersion, String content, String md5, String callback, boolean usePatch) {
        mgr.updateApp(downloadUrl, lastVersion, currentVersion, content, md5, callback, usePatch);
    }

    @JavascriptInterface
    public static int getVersionCode() {

        return ZSUtils.getVersionCode(mgr.getContext());
    }


    @JavascriptInterface
    public static void gameLoadResult() {

        SdkManager.getInstance().gameLoadResult();
    }

    /**
     * The result reaches the page only through the listener, which evaluates
     * zsCall.onAppLoadResult() when SdkManager reports init; this method itself returns nothing.
     */
    @JavascriptInterface
    public static void onAppLoadResult() {

        SdkManager.getInstance().onAppLoadResult(new AppLoadResult() {
            @Override
            public void onInit() {
                JsManager.getInstance().callJs("zsCall.onAppLoadResult();");
            }
        });
    }


    @JavascriptInterface
    public static void onSdkLoginResult() {

        SdkManager.getInstance().onSdkLoginResult(new SdkLoginResult() {
            @Override
            public void onLogin(String gameUuid) {
                // JSONObject.quote produces a valid JavaScript string literal, escaping quotes and
                // backslashes; for example ab"c becomes "ab\"c", and a null uuid becomes "".
                // Locale.ROOT keeps the formatting independent of the device locale.
                JsManager.getInstance().callJs(String.format(Locale.ROOT, "zsCall.onSdkLoginResult(%s);", JSONObject.quote(gameUuid)));
            }
        });

    }

    @JavascriptInterface
    public static String getChannel() {

        return SdkManager.getInstance().getChannel();
    }

    @JavascriptInterface
    public static void putBuglyUserData(String key, String value) {

        BuglyAgent.putUserData(mgr.getContext(), key, value);
    }

    @JavascriptInterface
    public static void reportEvent(String jsonStr) {
        HashMap<String, String> params = null;
        // Empty input and unparsable JSON both leave params null, so SdkManager.reportEvent
        // receives null instead of an exception being raised back into the page; {"a":"1"} yields
        // a map a→1.
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                params = JSON.parseObject(jsonStr, new TypeReference<HashMap<String, String>>() {});
            } catch (Exception e) {
                params = null;
            }
        }
        SdkManager.getInstance().reportEvent(params);
    }

    @JavascriptInterface
    public static void reportError(String params) {
        try {
            // Invalid JSON is caught and only printed, so nothing is reported; missing title or
            // info keys fall back to empty strings.
            JSONObject dataJson = new JSONObject(params);
            String title = "";
            if (dataJson.has("title")) {
                title = dataJson.getString("title");
            }

            String info = "";
            if (dataJson.has("info")) {
                info = dataJson.getString("info");
            }

            SdkManager.getInstance().reportError(title, info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public static int getDMPMarket() {
        return DMPTempData.market;

    }

    @JavascriptInterface
    public static int getDMPConfig() {
        return DMPTempData.config;
    }

    @JavascriptInterface
    public static void activeEvent() {
        // Channel comes from SdkManager; debug is forced off.
        ZDSdk.initSdk(mgr.getContext(), new ZDConfig.Builder()
                .setChannel(SdkManager.getInstance().getChannel())
                .setAppId("")
                .setDebug(false)
                .build());
    }

    @JavascriptInterface
    public static void registerEvent(String username, String userId, boolean isNew) {
        // The crash-report user id is set before the analytics calls. ZTSdk receives only the user
        // id, while ZDSdk also gets the username and the isNew flag; loginEvent follows the same
        // pattern.
        BuglyAgent.setUserId(userId);

        ZTSdk.registerEvent(userId);
        ZDSdk.registerEvent(username, userId, isNew);
    }

    @JavascriptInterface
    public static void loginEvent(String username, String userId, boolean isNew) {
        BuglyAgent.setUserId(userId);

        ZTSdk.loginEvent(userId);
        ZDSdk.loginEvent(username, userId, isNew);
    }


    @JavascriptInterface
    public static void nextDayStayEvent() {

        ZDSdk.nextDayStayEvent();
    }

    @JavascriptInterface
    public static void weekStayEvent() {

        ZDSdk.weekStayEvent();
    }

    @JavascriptInterface
    public static void payEvent(String type, String userId, String productName, String orderNo, int coinNum, String currencyType, String payMethod, boolean isNew, int total, boolean isUpComeBack) {

        // Only payments with isUpComeBack false go to ZTSdk, but ZDSdk records every payment and
        // receives the flag itself. The two SDKs take currency and method in opposite orders.
        if (!isUpComeBack) {
            ZTSdk.payEvent(orderNo, currencyType, payMethod, total);
        }

        ZDSdk.payEvent(type, productName, orderNo, coinNum, payMethod, currencyType, isNew, total, isUpComeBack);
    }

    @JavascriptInterface
    public static void customEvent(String params) {
        String eventId;
        JSONObject paramJSON;
        try {

            JSONObject dataJson = new JSONObject(params);
            eventId = "";
            // A missing eventId stays empty and the method returns before reporting. "params" is
            // optional, but if present it must be a JSON object, otherwise getJSONObject throws
            // and nothing is sent; {"eventId":"x","params":{"k":1}} reports x with {k:1}.
            if (dataJson.has("eventId")) {
                eventId = dataJson.getString("eventId");
            }

            paramJSON = null;
            if (dataJson.has("params")) {
                paramJSON = dataJson.getJSONObject("params");
            }

            if (TextUtils.isEmpty(eventId)) {
                return;
            }

            ZDSdk.customEvent(eventId, paramJSON);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public static void onEvent(String eventId, String params) {

        HashMap<String, Object> par = null;
        if (!TextUtils.isEmpty(params)) {
            try {
                // Parsed into an untyped map; empty or unparsable text falls back to null, which
                // is still forwarded with the event id. onEventBegin and onEventEnd repeat this
                // exact parsing.
                par = JSON.parseObject(params, HashMap.class);
            } catch (Exception e) {
                par = null;
            }
        }

        ZTSdk.onEvent(mgr.getContext(), eventId, par);
    }

    @JavascriptInterface
    public static void onEventBegin(String eventId, String params) {

        HashMap<String, Object> par = null;
        if (!TextUtils.isEmpty(params)) {
            try {
                par = JSON.parseObject(params, HashMap.class);
            } catch (Exception e) {
                par = null;
            }
        }

        ZTSdk.onEventBegin(mgr.getContext(), eventId, par);
    }

    @JavascriptInterface
    public static void onEventEnd(String eventId, String params) {

        HashMap<String, Object> par = null;
        if (!TextUtils.isEmpty(params)) {
            try {
                par = JSON.parseObject(params, HashMap.class);
            } catch (Exception e) {
                par = null;
            }
        }

        ZTSdk.onEventEnd(mgr.getContext(), eventId, par);
    }

    @JavascriptInterface
    public static void onPageStart(String name) {

        ZTSdk.onPageStart(mgr.getContext(), name);
    }

    @JavascriptInterface
    public static void onPageEnd(String name) {

        ZTSdk.onPageEnd(mgr.getContext(), name);
    }

    @JavascriptInterface
    public static void reportCustomProperty(String key, String value) {

        JSONObject obj = new JSONObject();
        try {
            // Android's JSONObject.put rejects a null key with JSONException and drops the key
            // when the value is null; in both cases an empty object is still reported.
            obj.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ZTSdk.reportCustomProperty(mgr.getContext(), obj);
    }

    @JavascriptInterface
    public static String getSystemInfoStr() {

        // The system info is serialized to JSON and Base64-encoded with NO_WRAP, so the page gets
        // one line with no newlines; for example {} becomes e30=.
        String str = JSON.toJSONString(mgr.getSystemInfo());

        return Base64.encodeToString(str.getBytes(), Base64.NO_WRAP);
    }


    @JavascriptInterface
    public static int createBannerAd() {
        Log.d("zalvaza_app_print", "createBannerAd");
        // The unit id comes from ZUTempData and the other arguments are fixed; the returned id is
        // what the page must pass to setBannerAdLeft, setBannerAdTop and destroyBannerAd.
        return AdManager.getInstance().createBannerAd(ZUTempData.PangleBannerId, 5, 0, 0, 1280, 200);
    }

    @JavascriptInterface
    public static void showBannerAd() {
        // Passes the fixed value 1 and takes no id from the page; hideBannerAd does the same.
        AdManager.getInstance().showBannerAd(1);
    }

    @JavascriptInterface
    public static void hideBannerAd() {
        AdManager.getInstance().hideBannerAd(1);
    }

    @JavascriptInterface
    public static void setBannerAdLeft(int adId, int left) {

        AdManager.getInstance().setBannerAdLeft(adId, left);
    }


    @JavascriptInterface
    public static void setBannerAdTop(int adId, int top) {

        AdManager.getInstance().setBannerAdTop(adId, top);
    }

    @JavascriptInterface
    public static void destroyBannerAd(int adId) {
        AdManager.getInstance().destroyBannerAd(adId);
    }


    // 插屏广告
    @JavascriptInterface
    public static void createInterstitialAd() {
        // Creating also starts a load right away, so the page can call create and later show
        // without a separate load.
        AdManager.getInstance().createInterstitialAd(ZUTempData.PangleInterstitialId);
        loadInterstitialAd();
    }


    @JavascriptInterface
    public static void loadInterstitialAd() {
        Log.d("zalvaza_app_print", "JSBridge loadInterstitialAd");
        AdManager.getInstance().loadInterstitialAd(ZUTempData.PangleInterstitialId);
    }

    @JavascriptInterface
    public static void showInterstitialAd() {
        AdManager.getInstance().showInterstitialAd(ZUTempData.PangleInterstitialId);
    }


    @JavascriptInterface
    public static void destroyInterstitialAd(String adId) {
        // Unlike create, load and show, which always use the unit id from ZUTempData, destroy
        // takes its id from the page as a string.
        AdManager.getInstance().destroyInterstitialAd(adId);
    }

    // 激励广告
    @JavascriptInterface
    public static void createRewardedVideoAd() {
        mgr.getLog().method();
        AdManager.getInstance().createRewardedVideoAd(ZUTempData.PangleRewardId, "1");
        // Same create-then-load sequence as the interstitial ad, using the reward unit id from
        // ZUTempData.
        loadRewardedVideoAd();
    }


    @JavascriptInterface
    public static void loadRewardedVideoAd() {
        mgr.getLog().method();
        AdManager.getInstance().loadRewardedVideoAd(ZUTempData.PangleRewardId);
    }

    @JavascriptInterface
    public static void showRewardedVideoAd() {
        mgr.getLog().method();
        Log.d("zalvaza_app_print", "JSBridge showRewardedVideoAd ");
        AdManager.getInstance().showRewardedVideoAd(ZUTempData.PangleRewardId);
    }

    @JavascriptInterface
    public static void destroyRewardedAd(String adId) {
        mgr.getLog().method();
        AdManager.getInstance().destroyRewardedVideoAd(adId);
    }


    @JavascriptInterface
    public static int createNativeAd(String adUnitId, int width, int height, int left, int top) {

        // The JavaScript signature is width, height, left, top, but AdManager takes left, top,
        // width, height; createNativeAd(u, 300, 200, 10, 20) becomes createNativeAd(u, 10, 20,
        // 300, 200).
        return AdManager.getInstance().createNativeAd(adUnitId, left, top, width, height);
    }

    @JavascriptInterface
    public static void showNativeAd(int adId) {
        AdManager.getInstance().showNativeAd(adId);
    }

    @JavascriptInterface
    public static void hideNativeAd(int adId) {

        AdManager.getInstance().hideNativeAd(adId);
    }

    @JavascriptInterface
    public static void setNativeAdLeft(int adId, int left) {
        AdManager.getInstance().setNativeAdLeft(adId, left);

    }


    @JavascriptInterface
    public static void setNativeAdTop(int adId, int top) {

        AdManager.getInstance().setNativeAdTop(adId, top);
    }

    @JavascriptInterface
    public static void destroyNativeAd(int adId) {
        AdManager.getInstance().destroyNativeAd(adId);
    }


    @JavascriptInterface
    public static String login() {

        // Returns mgr.getDID() directly; no login flow runs in this method.
        return mgr.getDID();
    }

    @JavascriptInterface
    public static void authorize(String types) {
        // Only the exact value "wx" triggers an auth request; any other value, including null, is
        // ignored without any response to the page.
        if ("wx".equals(types)) {
            mgr.wxSendAuth();
        }
    }

    @JavascriptInterface
    public static void shareAppMessage(String channel, String title, String imageUrl, String toUrl, String desc, int type) {

        // Arguments are reordered for mgr.share as title, desc, toUrl, imageUrl, toUrl, type, with
        // toUrl passed in two positions.
        mgr.share(title, desc, toUrl, imageUrl, toUrl, type);
    }


    @JavascriptInterface
    public static void setClipboardData(String content) {
        // Replaces the current primary clip with a plain-text clip labelled "data".
        ClipboardManager clipboardManager = (ClipboardManager) mgr.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("data", content));
    }

    @JavascriptInterface
    public static void getClipboardData() {
        // Returns nothing to JavaScript; reading the clipboard is left entirely to mgr.
        mgr.getClipboardData();
    }

    @JavascriptInterface
    public static void vibrate(int time) {

        // The duration is forwarded unchanged, and mgr decides its units.
        mgr.vibrate(time);
    }

}
