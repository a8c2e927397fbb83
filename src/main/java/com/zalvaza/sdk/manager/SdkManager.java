/*
 * Bootstraps an app-side SDK as a process-wide singleton. initSdk reads the app id and channel
 * from manifest meta-data, starts the sub-SDKs, and fetches a remote config. That config fills the
 * shared ZUTempData, DMPTempData and SASTempData holders before the ad SDK is started. A second,
 * permission-gated path runs the tracking setup and a login request that yields a gameUUID, and
 * both run under the instance lock whichever order permission and config arrive in. Callers
 * register listeners for config load, app load, game load and login. Each listener list acts as a
 * latch that fires queued listeners once and answers later ones immediately, while failed config
 * and login requests retry on a Timer whose delay grows by one second per failure.
 */
package com.zalvaza.sdk.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bytedance.hume.readapk.HumeSDK;
import com.zalvaza.ad.ZUTempData;
import com.zalvaza.ad.model.AdParam;
import com.zalvaza.ad.model.AdType;
import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.sdk.ZUConfig;
import com.zalvaza.ad.sdk.ZUSdk;
import com.zalvaza.dmp.DMPTempData;
import com.zalvaza.dmp.sdk.ZDConfig;
import com.zalvaza.dmp.sdk.ZDSdk;
import com.zalvaza.js.ZJSdk;
import com.zalvaza.js.ad.AdManager;
import com.zalvaza.lib.net.HttpClient;
import com.zalvaza.lib.net.ReqConfig;
import com.zalvaza.lib.net.ReqListener;
import com.zalvaza.lib.util.ZSSharedPreferences;
import com.zalvaza.lib.util.ZSUtils;
import com.zalvaza.sas.SASTempData;
import com.zalvaza.sas.sdk.ZTConfig;
import com.zalvaza.sas.sdk.ZTSdk;
import com.zalvaza.sdk.ZSConfig;
import com.zalvaza.sdk.listener.AppLoadResult;
import com.zalvaza.sdk.listener.GameLoadResult;
import com.zalvaza.sdk.listener.SdkLoadResult;
import com.zalvaza.sdk.listener.SdkLoginResult;
import com.zalvaza.sdk.util.SdkLog;
import com.zalvaza.third.bugly.BuglyAgent;
import com.zalvaza.third.weixin.WeiXin;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkManager {
    /**
     * Set by initSdk; every later request and sub-SDK init passes it, so the other methods rely on
     * initSdk having run first.
     */
    private Application application;

    private boolean debug; // 是否调试
    private String appId; // appId

    /** SDK状态 **/
    private String appName; // app名称
    /**
     * Set true only at the end of the config success handler, under the instance lock; it stops
     * further reqData attempts, decides whether onSdkLoadResult queues, and decides whether
     * afterPermission starts DMP and login itself.
     */
    private boolean isDataLoaded; // 初始化成功
    /**
     * Set by afterPermission; if it is already true when config arrives, the config path runs DMP
     * init and login instead.
     */
    private boolean isAfterPermission; // 获取权限后
    /**
     * Empty until sdkLogin loads it from preferences or from the login response; while it is empty
     * reportEvent drops events and onSdkLoginResult queues listeners.
     */
    private String gameUUID;
    /**
     * Listeners waiting for config; drained and cleared in the reqData success handler.
     */
    private final ArrayList<SdkLoadResult> sdkLoadResults=new ArrayList<>();
    /**
     * Latch flag set by appLoadResult; once true, onAppLoadResult answers new listeners at once.
     */
    private boolean appLoadResult=false;
    private final ArrayList<AppLoadResult> appLoadResults=new ArrayList<>();
    /**
     * Latch flag set by gameLoadResult, used the same way by onGameLoadResult.
     */
    private boolean gameLoadResult=false;
    private final ArrayList<GameLoadResult> gameLoadResults=new ArrayList<>();
    /**
     * Queued until the login response supplies a non-empty gameUUID, then notified and cleared.
     */
    private final ArrayList<SdkLoginResult> sdkLoginResults=new ArrayList<>();

    /** 渠道 **/
    private String channel;

    /**
     * Created lazily by the synchronized getInstance; the public constructor bypasses it, so
     * shared state only holds for callers that use getInstance.
     */
    private static SdkManager instance;
    public SdkManager() {}

    public static synchronized SdkManager getInstance() {
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Stops early, with nothing else initialized and no config request, when ZS_APP_ID or
     * ZS_APP_CHANNEL is empty. Order matters: the channel may be replaced before any sub-SDK sees
     * it, lifecycle callbacks are registered before activities need AdManager, and DMP starts here
     * only if afterPermission already ran. It ends by resetting ZUTempData and starting the config
     * fetch with a failure count of 0.
     */
    public void initSdk(Application application, ZSConfig config) {
        this.application=application;
        debug=config.isDebug();
        try {
            ApplicationInfo applicationInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            appId = applicationInfo.metaData.getString("ZS_APP_ID");
            channel = applicationInfo.metaData.getString("ZS_APP_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Logging is set up before the empty checks so that those checks can log their errors.
        SdkLog.getInstance().init(debug, "999".equals(appId));

        if (TextUtils.isEmpty(appId)) {
            SdkLog.getInstance().e("ZS_APP_ID is empty");
            return;
        }

        if (TextUtils.isEmpty(channel)) {
            SdkLog.getInstance().e("ZS_APP_CHANNEL is empty");
            return;
        }

        // For channels containing this marker text, the HumeSDK channel replaces the manifest
        // value, but only when it returns a non-empty string.
        if (channel.contains("巨量")) {
            String humeChannel = HumeSDK.getChannel(application);
            if (!TextUtils.isEmpty(humeChannel)) {
                channel=humeChannel;
            }
        }

        ZJSdk.initSdk(application, appId, debug);
        registerActivityLifecycleCallbacks(application);
        // Starts the OAID lookup early; sdkLogin later reads whatever ZSUtils holds at the moment
        // it runs.
        initMsa();

        // Covers afterPermission having been called before initSdk; the config success handler
        // checks the same flag again.
        if (isAfterPermission) {
            initDMP();
        }

        // 初始化广告sdk
        ZUTempData.InitZUTempData();
        reqData(0);
    }

    /**
     * Rebuilds splash ad state from the splash_data JSON that initData cached on an earlier run,
     * so splash ads can be set up before the remote config answers. Missing keys are skipped, and
     * empty unit ids add no AdParam. Each added entry gets an empty ad id and eCpm 0. With no
     * cached string it returns without starting the ad SDK, and a JSON error partway keeps the
     * values already set but skips initAdSdk.
     */
    public void initSplash(Context context) {
        String splashData = (String) ZSSharedPreferences.getInstance(context.getApplicationContext()).getParam("splash_data", "");
        if (TextUtils.isEmpty(splashData)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(splashData);
            if (jsonObject.has("bu_app_id")) {
                ZUTempData.buAppId = jsonObject.getString("bu_app_id");
            }
            if (jsonObject.has("m_app_id")) {
                ZUTempData.mAppId = jsonObject.getString("m_app_id");
            }
            if (jsonObject.has("at_app_id")) {
                ZUTempData.atAppId = jsonObject.getString("at_app_id");
            }
            if (jsonObject.has("at_app_key")) {
                ZUTempData.atAppKey = jsonObject.getString("at_app_key");
            }
            if (jsonObject.has("tp_app_id")) {
                ZUTempData.tradPlusAppId = jsonObject.getString("tp_app_id");
            }

            if (jsonObject.has("bu_splash")) {
                String buSplash = jsonObject.getString("bu_splash");
                if (!TextUtils.isEmpty(buSplash)) {
                    AdParam adParam = new AdParam("", AdUnion.PANGLE, AdType.SPLASH, buSplash, 0);
                    ZUTempData.ads.add(adParam);
                }
            }

            if (jsonObject.has("m_splash")) {
                String mSplash = jsonObject.getString("m_splash");
                if (!TextUtils.isEmpty(mSplash)) {
                    AdParam adParam = new AdParam("", AdUnion.GroMore, AdType.SPLASH, mSplash, 0);
                    ZUTempData.ads.add(adParam);
                }
            }

            if (jsonObject.has("at_splash")) {
                String splash = jsonObject.getString("at_splash");
                if (!TextUtils.isEmpty(splash)) {
                    AdParam adParam = new AdParam("", AdUnion.AT, AdType.SPLASH, splash, 0);
                    ZUTempData.ads.add(adParam);
                }
            }

            if (jsonObject.has("tp_splash")) {
                String splash = jsonObject.getString("tp_splash");
                if (!TextUtils.isEmpty(splash)) {
                    AdParam adParam = new AdParam("", AdUnion.TradPlus, AdType.SPLASH, splash, 0);
                    ZUTempData.ads.add(adParam);
                }
            }

            // initData clears ZUTempData.ads when config arrives, so these cached splash entries
            // last only until then.
            initAdSdk();

        } catch (JSONException e) {
            e.printStackTrace();
        }



    }

    /**
     * Only the first call acts. If config has already loaded, it starts DMP and login now;
     * otherwise the flag set here makes the config success handler and initData do it. The check
     * and set happen under the same lock that handler holds, so the two cannot interleave.
     */
    public void afterPermission() {
        synchronized (this) {
            if (isAfterPermission) {
                return;
            }
            if (isDataLoaded) {
                initDMP();
                sdkLogin(0);
            }
            isAfterPermission = true;
        }

    }

    /**
     * Calls complete() at once if config already loaded; otherwise it queues the listener until
     * the config success handler drains the list. Null is ignored, and listeners run while this
     * instance's lock is held.
     */
    public void onSdkLoadResult(SdkLoadResult res){
        synchronized (this) {
            if (res != null) {
                if (isDataLoaded) {
                    res.complete();
                } else {
                    sdkLoadResults.add(res);
                }
            }
        }
    }

    /**
     * Signals app load: fires and clears the queued listeners, then sets the flag so later
     * registrations are answered at once. A repeat call finds the list empty and only re-sets the
     * flag.
     */
    public void appLoadResult(){
        synchronized (this){
            for(AppLoadResult appLoadResult:appLoadResults){
                appLoadResult.onInit();
            }

            appLoadResults.clear();
            this.appLoadResult = true;
        }
    }

    public void onAppLoadResult(AppLoadResult appLoadResult){
        synchronized (this) {
            if (appLoadResult != null) {
                if (this.appLoadResult) {
                    appLoadResult.onInit();
                } else {
                    appLoadResults.add(appLoadResult);
                }
            }
        }
    }

    /**
     * Answers at once when gameUUID is non-empty, including the cached value sdkLogin loads from
     * preferences before its request; otherwise it queues until the login response supplies one.
     */
    public void onSdkLoginResult(SdkLoginResult sdkLoginResult){
        synchronized (this) {
            if (sdkLoginResult != null) {
                if(TextUtils.isEmpty(gameUUID)){
                    sdkLoginResults.add(sdkLoginResult);
                }
                else{
                    sdkLoginResult.onLogin(gameUUID);
                }
            }
        }
    }

    /**
     * Same latch as appLoadResult, for game load: queued listeners fire once, then the flag makes
     * onGameLoadResult answer directly.
     */
    public void gameLoadResult(){
        synchronized (this){
            for(GameLoadResult gameLoadResult:gameLoadResults){
                gameLoadResult.onInit();
            }

            gameLoadResults.clear();
            this.gameLoadResult = true;
        }
    }

    public void onGameLoadResult(GameLoadResult gameLoadResult){
        synchronized (this){
            if (gameLoadResult != null) {
                if (this.gameLoadResult) {
                    gameLoadResult.onInit();
                } else {
                    gameLoadResults.add(gameLoadResult);
                }
            }

        }
    }


    // 上报错误
    public void reportError(String title, String info) {
        // Fields not yet filled, such as appName before config or gameUUID before login, appear in
        // this string as the text null.
        String content = String.format(Locale.getDefault(), "appName=%s,channel=%s,sdkVersion=%s,uuid=%s,info=%s", appName, channel, getSdkVersion(), gameUUID, info);
        ReqConfig reqConfig = new ReqConfig.Builder().setUrl("https://alarm.example/?s=Eventalarm.report")
                .addParams("title", title)
                .addParams("info", content)
                .build();

        // No listener is passed, so the outcome is not observed and nothing retries.
        HttpClient.getInstance().request(application, reqConfig, null);
    }

    public void reportEvent(HashMap<String, String> params){
        // Events sent before login yields a gameUUID are dropped, not queued.
        if(TextUtils.isEmpty(gameUUID)){
            return ;
        }

        // Caller params are added after the fixed app, channel and gameUuid params.
        ReqConfig reqConfig = new ReqConfig.Builder().setUrl(REQ_URL+"report")
                .setMethod(ReqConfig.GET)
                .addParams("app", appName)
                .addParams("channel", channel)
                .addParams("gameUuid", gameUUID)
                .addParams(params)
                .build();
        HttpClient.getInstance().request(application, reqConfig, new ReqListener() {
            @Override
            public void success(Object data) {
                SdkLog.getInstance().d("上报成功");
            }

            @Override
            public void fail(int errCode, String errMsg) {
                SdkLog.getInstance().d("上报失败");
            }
        });

    }

    // 获取广告信息
    private void reqData(final int errNumber) {
        // This guard also ends the chain of timer retries once a response has been applied.
        if (isDataLoaded) {
            return;
        }


        ReqConfig reqConfig = new ReqConfig.Builder().setUrl("https://config.example/api/ad_config/index")
                .setErrTimes(20)
                .addParams("app_id", appId)
                .addParams("channel", channel)
                .build();

        HttpClient.getInstance().request(application, reqConfig, new ReqListener() {
            @Override
            public void success(Object data) {

                SdkLog.getInstance().dd("获取到广告信息==============data=%s", data);
                // The lock and second isDataLoaded check keep a late duplicate response from
                // applying config twice, and they serialize this handler with afterPermission and
                // listener registration.
                synchronized (SdkManager.this) {
                    if (isDataLoaded) {
                        return;
                    }

                    // Whatever initData manages to parse, the ad SDK start, listener release and
                    // isDataLoaded below still follow, so any response reaching this handler ends
                    // the retries.
                    initData((String) data);
                    if (isAfterPermission) {
                        initDMP();
                    }

                    initAdSdk();

                    for (SdkLoadResult res : sdkLoadResults) {
                        res.complete();
                    }
                    sdkLoadResults.clear();
                    isDataLoaded = true;
                }
            }

            @Override
            public void fail(int errCode, String errMsg) {
                //第3到第5次失败时上报错误，然后继续重试
                int number = errNumber + 1;
                // Example: the first failure (errNumber 0) gives number 1 and a retry after 1 s.
                // Failures 3, 4 and 5 are also reported, and later failures are only retried, with
                // no upper limit in this code.
                if (number >= 3 && number <= 5) {
                    reportNetError("old config", reqConfig.getUrl(), reqConfig.getParams(), errCode, errMsg + ", 重试次数：" + number);
                }
                timer(0, number);
            }
        });
    }

    /***
     *
     * @param timerType 0:重试拉取广告 1:重试登录
     * @param errNumber 失败次数
     */
    private void timer(final int timerType, final int errNumber) {
        // A fresh Timer is used per retry and cancelled inside its own task, so its thread ends
        // after the single run. The delay is errNumber seconds, so the n-th consecutive failure
        // waits n seconds.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                timer.cancel();
                // Any other timerType value makes the task do nothing.
                if (timerType == 0) {
                    reqData(errNumber);
                } else if (timerType == 1){
                    sdkLogin(errNumber);
                }


            }
        }, errNumber * 1000);
    }

    /**
     * Starts ZTSdk on every call, and ZDSdk only when DMPTempData.config is 0. That value is
     * filled from report_config by initData, so a call before config arrives sees whatever it held
     * then. It is reached from initSdk, afterPermission or the config success handler, depending
     * on the order in which permission and config arrive.
     */
    private void initDMP() {

        // 初始化数据埋点
        ZTSdk.initSdk(application, new ZTConfig.Builder()
                .setAppId("")
                .setDebug(debug)
                .setChannel(channel)
                .build());

        if (DMPTempData.config == 0) {
            // 激活匹配
            ZDSdk.initSdk(application, new ZDConfig.Builder()
                    .setAppId(appId)
                    .setChannel(channel)
                    .setDebug(debug)
                    .build());
        }
    }


    /**
     * Called from initSplash with cached ids and again after config load, so ZUSdk.initSdk can run
     * more than once per process.
     */
    private void initAdSdk() {
        ZUSdk.initSdk(application, new ZUConfig.Builder()
                        .setAppId(appId)
                        .setDebug(debug)
                        .build()
        );
    }

    /**
     * When the callback reports support, it stores the OAID in ZSUtils, where sdkLogin picks it
     * up. Any Exception thrown here is printed and ignored, which leaves no OAID stored.
     */
    private void initMsa() {
        try {
            int code = MdidSdkHelper.InitSdk(application, true, new IIdentifierListener() {
                @Override
                public void OnSupport(boolean supported, IdSupplier idSupplier) {
                    SdkLog.getInstance().dd("isSupport=%b", supported);
                    if (supported) {
                        String oaId = idSupplier.getOAID();
                        ZSUtils.setOaId(oaId);
                        SdkLog.getInstance().dd("oaId=%s", oaId);
                    }
                }
            });

            SdkLog.getInstance().dd("code=%d", code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call adds another set of callbacks. Create and resume hand the activity to AdManager,
     * and resume and pause go to ZDSdk and ZJSdk in matching pairs.
     */
    private void registerActivityLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AdManager.getInstance().initActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ZDSdk.onResume(activity);
                AdManager.getInstance().initActivity(activity);
                ZJSdk.onResume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                ZDSdk.onPause(activity);
                ZJSdk.onPause(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Parses the config response in four stages, each in its own try so one bad section does not
     * stop the later ones. The stages are platform ids into the shared holders, the ad unit list,
     * the app config, and the cached splash JSON that initSplash reads. It returns before any
     * stage when the JSON is unparsable, lacks code, has a code other than 200, or lacks data.
     */
    private void initData(String data) {
        JSONObject rootJson = null;
        try {
            rootJson = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (rootJson == null) {
            return;
        }

        if (!rootJson.has("code")) {
            return;
        }

        // If getInt fails, code stays 0 and the 200 check below rejects it.
        int code = 0;
        try {
            code = rootJson.getInt("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (code != 200) {
            SdkLog.getInstance().e("sdk init error，errCode=%d", code);
            return;
        }

        /**
         * 数据解析
         */
        JSONObject dataJson = null;
        try {
            dataJson = rootJson.getJSONObject("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (dataJson == null) {
            return;
        }

        /**
         * 解析App信息
         */
        try {
            // One try covers this whole block, so a missing app_info or param skips all of it.
            // Keys from ocean_engine_id on have no inner try, so a bad value there stops the keys
            // after it.
            JSONObject appInfoJson = dataJson.getJSONObject("app_info");

            JSONObject paramJson = appInfoJson.getJSONObject("param");
            if (paramJson.has("tt_ad_app_id")) {
                try {
                    ZUTempData.buAppId = paramJson.getString("tt_ad_app_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (paramJson.has("m_ad_app_id")) {
                try {
                    ZUTempData.mAppId = paramJson.getString("m_ad_app_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (paramJson.has("tx_ad_app_id")) {
                try {
                    ZUTempData.eAppId = paramJson.getString("tx_ad_app_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (paramJson.has("ks_ad_app_id")) {
                try {
                    ZUTempData.kwAppId = paramJson.getString("ks_ad_app_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (paramJson.has("at_ad_app_id")) {
                try {
                    ZUTempData.atAppId= paramJson.getString("at_ad_app_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (paramJson.has("at_ad_app_key")) {
                try {
                    ZUTempData.atAppKey= paramJson.getString("at_ad_app_key");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (paramJson.has("tp_ad_app_id")) {
                try {
                    ZUTempData.tradPlusAppId = paramJson.getString("tp_ad_app_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (paramJson.has("td_app_id")) {
                try {
                    SASTempData.tdAppId = paramJson.getString("td_app_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (paramJson.has("ocean_engine_id")) {
                DMPTempData.oceanEngineId = paramJson.getString("ocean_engine_id");
            }
            if (paramJson.has("turbo_app_id")) {
                DMPTempData.turboAppId = paramJson.getString("turbo_app_id");
                // The turbo name is only read alongside the turbo id; the gdt secret key is
                // handled the same way below.
                if (paramJson.has("turbo_app_name")) {
                    DMPTempData.turboAppName = paramJson.getString("turbo_app_name");
                }
            }
            if (paramJson.has("gdt_action_set_id")) {
                DMPTempData.gdtActionSetId = paramJson.getString("gdt_action_set_id");
                if (paramJson.has("gdt_secret_key")) {
                    DMPTempData.gdtSecretKey = paramJson.getString("gdt_secret_key");
                }
            }
            if (paramJson.has("bugly_app_id")) {
                String buglyId = paramJson.getString("bugly_app_id");
                // versionName, a dot, then versionCode; for example 1.2 and 34 give 1.2.34.
                String version = ZSUtils.getVersionName(application) + "." + ZSUtils.getVersionCode(application);
                BuglyAgent.init(application, buglyId, channel, version, debug);
            }

            if (paramJson.has("wx_app_id")) {
                String wxAppId = paramJson.getString("wx_app_id");
                WeiXin.init(application, wxAppId);
            }
            // Login needs appName, so it starts here if permission came first; if permission comes
            // later, afterPermission starts it.
            if (paramJson.has("zs_app_name")) {
                appName = paramJson.getString("zs_app_name");

                //App名称获取后，获取gameUUID
                if (isAfterPermission) {
                    sdkLogin(0);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        /**
         * 解析广告信息
         */
        ZUTempData.ads.clear();
        try {
            JSONArray adIdListJsonArray = dataJson.getJSONArray("ad_id_list");
            for (int i = 0; i < adIdListJsonArray.length(); i++) {

                JSONObject adIdListItemJson = adIdListJsonArray.getJSONObject(i);
                // Items lacking or null in any of ad_union, ad_type or ad_unit_id are skipped,
                // ad_id defaults to an empty string and ecpm to 0. A JSONException on one item
                // ends the loop, but the items already added are kept.
                if (adIdListItemJson.has("ad_union") && !adIdListItemJson.isNull("ad_union")
                        && adIdListItemJson.has("ad_type") && !adIdListItemJson.isNull("ad_type")
                        && adIdListItemJson.has("ad_unit_id") && !adIdListItemJson.isNull("ad_unit_id")) {
                    String adId = "";
                    if (adIdListItemJson.has("ad_id") && !adIdListItemJson.isNull("ad_id")) {
                        adId = adIdListItemJson.getString("ad_id");
                    }
                    double eCpm = 0;
                    if (adIdListItemJson.has("ecpm") && !adIdListItemJson.isNull("ecpm")) {
                        eCpm = adIdListItemJson.getDouble("ecpm");
                    }

                    AdParam adParam = new AdParam(adId, AdUnion.getType(adIdListItemJson.getInt("ad_union")), AdType.getType(adIdListItemJson.getInt("ad_type")), adIdListItemJson.getString("ad_unit_id"), eCpm);
                    ZUTempData.ads.add(adParam);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sorts by eCpm descending. For eCpm 5 and 8, compare(5, 8) returns Double.compare(8, 5),
        // which is positive, so the 8 entry comes first.
        Collections.sort(ZUTempData.ads, new Comparator<AdParam>() {
            @Override
            public int compare(AdParam o1, AdParam o2) {
                return Double.compare(o2.getECpm(), o1.getECpm());
            }
        });
        if (ZUTempData.ads.size() == 0) {
            reportError("old config", "no ad config");
        }
        /**
         * 解析应用配置
         */
        try {
            // Only the first app_config element is read. If the array or rewarded_video_ad_config
            // is missing, the exception skips the clear and the previous list stays. A failure
            // after the clear leaves it partly filled, and market and config keep their old
            // values.
            JSONArray appConfigJsonArray = dataJson.getJSONArray("app_config");
            JSONObject appConfigJson = appConfigJsonArray.getJSONObject(0);
            JSONArray unionJsonArray = appConfigJson.getJSONArray("rewarded_video_ad_config");
            ZUTempData.rewardedVideoAdConfig.clear();
            for (int i = 0; i < unionJsonArray.length(); i++) {
                ZUTempData.rewardedVideoAdConfig.add(AdUnion.getType(unionJsonArray.getInt(i)));
            }

            DMPTempData.market = appConfigJson.getInt("report_channel");
            DMPTempData.config = appConfigJson.getInt("report_config");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The splash cache is rebuilt from the current holder values, which may include app ids
        // kept from initSplash or earlier runs when this response lacked them.
        ZSSharedPreferences.getInstance(application).remove("splash_data");
        JSONObject splashJson = new JSONObject();
        if (!TextUtils.isEmpty(ZUTempData.buAppId)) {
            try {
                splashJson.put("bu_app_id", ZUTempData.buAppId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(ZUTempData.mAppId)) {
            try {
                splashJson.put("m_app_id", ZUTempData.mAppId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(ZUTempData.atAppId)) {
            try {
                splashJson.put("at_app_id", ZUTempData.atAppId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(ZUTempData.atAppKey)) {
            try {
                splashJson.put("at_app_key", ZUTempData.atAppKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(ZUTempData.tradPlusAppId)) {
            try {
                splashJson.put("tp_app_id", ZUTempData.tradPlusAppId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Walks the sorted list and overwrites the key for each union, so the stored unit is the
        // last splash entry for that union, the one with the lowest eCpm.
        for (int i = 0; i < ZUTempData.ads.size(); i++) {
            AdParam ad = ZUTempData.ads.get(i);
            if (ad.getAdType() == AdType.SPLASH) {
                if (ad.getADUnion() == AdUnion.PANGLE) {

                    try {
                        splashJson.put("bu_splash", ad.getAdUnitId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (ad.getADUnion() == AdUnion.GroMore) {
                    try {
                        splashJson.put("m_splash", ad.getAdUnitId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if(ad.getADUnion() == AdUnion.AT){
                    try {
                        splashJson.put("at_splash", ad.getAdUnitId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if(ad.getADUnion() == AdUnion.TradPlus){
                    try {
                        splashJson.put("tp_splash", ad.getAdUnitId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }


        // Read back by initSplash on a later start.
        ZSSharedPreferences.getInstance(application).saveParam("splash_data", splashJson.toString());

    }

    /**
     * Base URL for the login (rl) and event (report) requests; as an instance field it is set at
     * construction, before any method can use it.
     */
    private final String REQ_URL = "https://stats.example/";

    /**
     * Requests a gameUUID with a GET to REQ_URL plus rl. It first loads the cached id from
     * preferences into gameUUID, so onSdkLoginResult can answer with that id while the request is
     * pending. Each device id found is sent raw and as an MD5 hash. On success it notifies queued
     * listeners and then saves the returned id.
     */
    private void sdkLogin(final int errNumber) {
        gameUUID = (String) ZSSharedPreferences.getInstance(application).getParam("game_uuid", "");

        HashMap<String, String> params = new HashMap<>();

        String imei = ZSUtils.getIMEI(application);
        if (!TextUtils.isEmpty(imei)) {
            String imeiMd5 = ZSUtils.md5(imei);
            params.put("imei", imei);
            params.put("imei_md5", imeiMd5);
        }
        String oaId = ZSUtils.getOAId();
        if (!TextUtils.isEmpty(oaId)) {
            String oaIdMd5 = ZSUtils.md5(oaId);
            params.put("oaid", oaId);
            params.put("oaid_md5", oaIdMd5);
        }
        String androidId = ZSUtils.getAndroidId(application);
        if (!TextUtils.isEmpty(androidId)) {
            String androidIdMd5 = ZSUtils.md5(androidId);
            params.put("android_id", androidId);
            params.put("android_id_md5", androidIdMd5);
        }
        String macStr = ZSUtils.getMacAddress(application);
        // mac1_md5 hashes the address with colons removed, so aa:bb:cc is hashed as aabbcc.
        if (macStr != null && !TextUtils.isEmpty(macStr)) {
            String macMd5 = ZSUtils.md5(macStr);
            String mac1Md5 = ZSUtils.md5(macStr.replace(":", ""));
            params.put("mac", macStr);
            params.put("mac_md5", macMd5);
            params.put("mac1_md5", mac1Md5);
        }

        // clientUuid is sent only when there is no cached gameUUID and no device id was found; a
        // cached gameUUID is sent as gameUuid instead.
        if (TextUtils.isEmpty(gameUUID)) {
            if (params.size() == 0) {
                params.put("clientUuid", ZSUtils.getUUID(application));
            }
        } else {
            params.put("gameUuid", gameUUID);
        }
        // Stores null if zs_app_name never arrived, which can happen when afterPermission starts
        // login.
        params.put("app", appName);
        params.put("os", "0");
        params.put("channel", channel);

        ReqConfig reqConfig = new ReqConfig.Builder().setUrl(REQ_URL+"rl")
                .setMethod(ReqConfig.GET)
                .addParams(params)
                .build();
        HttpClient.getInstance().request(application, reqConfig, new ReqListener() {
           @Override
            public void success(Object data) {
                JSONObject rootJson=null;
               try {
                   rootJson=new JSONObject((String) data);
               }
               catch(JSONException e){
                   e.printStackTrace();
               }
                if(rootJson==null){
                    return ;
                }
                if(!rootJson.has("code")){
                    return;
                }
                int code=0;
               try {
                   code=rootJson.getInt("code");
               }
               catch(JSONException e){
                   e.printStackTrace();
               }
               // Login succeeds only with code 1. Other codes, including 0 when code is not an
               // int, are reported with the server msg and not retried.
               if(code!=1){
                   String msg="";
                   try {
                       msg=rootJson.getString("msg");
                   }
                   catch(JSONException e){
                       e.printStackTrace();
                   }

                   reportNetError("SDK LOGIN ERROR", reqConfig.getUrl(), reqConfig.getParams(), code, msg);
                   return ;
               }
                /**
                 * 数据解析
                 */
               JSONObject dataJson=null;
               if(rootJson.has("data")){
                   try {
                       dataJson=rootJson.getJSONObject("data");
                   } catch (JSONException e) {
                       e.printStackTrace();
                   }
               }

                // A response without a usable data object is reported and not retried.
                if(dataJson==null){
                    reportNetError("SDK LOGIN ERROR", reqConfig.getUrl(), reqConfig.getParams(), code, "返回数据为空");
                    return ;
                }
                if(dataJson.has("gameUuid")){
                    try {
                        gameUUID=dataJson.getString("gameUuid");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // If data lacks gameUuid, gameUUID keeps the value loaded from preferences, so a
                // cached id passes this check.
                if(TextUtils.isEmpty(gameUUID)){
                    reportNetError("SDK LOGIN ERROR", reqConfig.getUrl(), reqConfig.getParams(), code, "gameUUID is empty");
                    return ;
                }

                // Notified under the same lock onSdkLoginResult uses to queue, so no listener is
                // added to the list while it is being drained.
                synchronized (SdkManager.this) {
                    for(SdkLoginResult sdkLoginResult:sdkLoginResults){
                        sdkLoginResult.onLogin(gameUUID);
                    }
                    sdkLoginResults.clear();
                }

                ZSSharedPreferences.getInstance(application).saveParam("game_uuid", gameUUID);

            }


           @Override
           public void fail(int errCode, String errMsg) {
               //第3到第5次失败时上报错误，然后继续重试
               int number = errNumber + 1;
               // Same schedule as the config fetch: failures 3 to 5 are reported, and each retry
               // waits one second more than the one before.
               if (number >= 3 && number <= 5) {
                   reportNetError("SDK LOGIN ERROR", reqConfig.getUrl(), reqConfig.getParams(), errCode, errMsg + ",重试次数:" + number);
               }
               timer(1, number);
           }
         });

    }

    /**
     * Flattens the params into key=value& pairs, URL-encoding values as UTF-8 and skipping empty
     * ones, then sends the result through reportError. Example: {app=a b, os=0} yields
     * app=a+b&os=0& in HashMap iteration order, with the trailing ampersand kept.
     */
    private void reportNetError(String title, String url, HashMap<String, String> kvMap, int errCode, String errMsg) {
        StringBuilder params = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = kvMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            if (TextUtils.isEmpty(entry.getValue())) continue;
            try {
                String value = URLEncoder.encode(entry.getValue(), "utf-8");
                params.append(entry.getKey()).append("=").append(value).append("&");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        String info = String.format(Locale.getDefault(), "url=%s,params=%s,errCode=%d,errMsg=%s", url, params.toString(), errCode, errMsg);
        reportError(title, info);
    }

    /**
     * Fixed version string, included in every reportError message.
     */
    public String getSdkVersion(){
        return "1.5.0.7";
    }

}
