/*
 * Singleton bridge between native services and the script layer: initJs stores the application
 * context, app id and debug flag, and onResume records the current activity that the WeChat,
 * clipboard, update and vibration methods depend on. Script strings go out through callJs, which
 * passes each one to every callback registered with onJSEvent. Asynchronous results such as WeChat
 * auth codes and clipboard text come back the same way, as JS calls carrying Base64-encoded
 * strings. getSystemInfo and getDID gather device details and a persisted device id for callers.
 */
package com.zalvaza.js.manager;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.zalvaza.js.listener.JSEvalCallback;
import com.zalvaza.js.util.JsLog;
import com.zalvaza.lib.update.config.UpdateConfiguration;
import com.zalvaza.lib.update.manager.DownloadManager;
import com.zalvaza.lib.util.ZSSharedPreferences;
import com.zalvaza.lib.util.ZSUtils;
import com.zalvaza.sdk.R;
import com.zalvaza.third.weixin.WXResult;
import com.zalvaza.third.weixin.WeiXin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class JsManager implements IJsManager {

    private static JsManager instance = null;

    private String appId;

    public static JsManager getInstance() {
        if (instance == null) {
            instance = new JsManager();
        }
        return instance;
    }

    private Context context;
    private JsLog log;
    private boolean debug;
    /**
     * Set only by onResume; getClipboardData, updateApp and vibrate call methods on it directly
     * and would throw NullPointerException before a resume.
     */
    private Activity activity;

    /**
     * Callbacks run in registration order; adding one twice makes it run twice, and offJSEvent
     * removes a single copy.
     */
    private final ArrayList<JSEvalCallback> jsList = new ArrayList<>();

    @Override
    public void initJs(Context context, String appId, boolean debug) {
        // Keeps the application context so the singleton does not hold on to an activity context.
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.debug = debug;
        this.log = new JsLog(debug, "999".equals(appId));
    }

    @Override
    public void onResume(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public JsLog getLog() {
        // Fallback when initJs has not run yet: the log is built with debug off.
        if (this.log == null) this.log = new JsLog(false, "999".equals(appId));
        return this.log;
    }

    @Override
    public void onJSEvent(JSEvalCallback jsEvalCallback) {
        jsList.add(jsEvalCallback);
    }

    @Override
    public void offJSEvent(JSEvalCallback jsEvalCallback) {
        jsList.remove(jsEvalCallback);
    }

    @Override
    public boolean isDebug() {
        return this.debug;
    }


    @Override
    public void callJs(String function) {
        Log.d("zalvaza_app_print", "JSManager callJs");
        // Callbacks must not call onJSEvent or offJSEvent from onCallJS, since changing the list
        // during this for-each throws ConcurrentModificationException.
        for (JSEvalCallback jsEvalCallback : jsList) {
            jsEvalCallback.onCallJS(function);
        }
    }

    public Context getContext() {
        return context;
    }


    // 系统相关
    private final HashMap<String, Object> systemInfo = new HashMap<>();

    /**
     * Fields that do not change are filled once, on the first call while the map is empty; MAC,
     * IP, Bluetooth, location and Wi-Fi entries are refreshed on every call. The same map is
     * returned each time, so callers share it and see later updates.
     */
    public HashMap<String, Object> getSystemInfo() {
        if (systemInfo.isEmpty()) {
            systemInfo.put("brand", Build.BRAND);
            systemInfo.put("model", Build.MODEL);

            Resources resources = getContext().getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics screenDm = dm;
            // getRealMetrics (API 17+) includes system bars; on older versions the screen and
            // window sizes are both the app window's metrics.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                screenDm = new DisplayMetrics();
                Display display = wm.getDefaultDisplay();
                display.getRealMetrics(screenDm);
            }
            systemInfo.put("screenWidth", screenDm.widthPixels);
            systemInfo.put("screenHeight", screenDm.heightPixels);
            systemInfo.put("windowWidth", dm.widthPixels);
            systemInfo.put("windowHeight", dm.heightPixels);
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            systemInfo.put("statusBarHeight", resources.getDimensionPixelSize(resourceId));

            Locale locale = Locale.getDefault();
            systemInfo.put("language", locale.getLanguage());
            systemInfo.put("version", ZSUtils.getVersionName(getContext()));
            systemInfo.put("versionCode", ZSUtils.getVersionCode(getContext()));
            systemInfo.put("system", Build.VERSION.RELEASE);
            systemInfo.put("platform", "android");
            systemInfo.put("SDKVersion", 1);
            String oaid = ZSUtils.getOAId();
            String imei = ZSUtils.getIMEI(getContext());
            String androidId = ZSUtils.getAndroidId(getContext());
            // Ids are only added when non-empty, and since this block runs once, an id unavailable
            // on the first call never appears later.
            if (!TextUtils.isEmpty(oaid)) systemInfo.put("oaid", oaid);
            if (!TextUtils.isEmpty(imei)) systemInfo.put("imei", imei);
            if (!TextUtils.isEmpty(androidId)) systemInfo.put("androidId", androidId);
        }
        systemInfo.put("mac", ZSUtils.getMacAddress(getContext()));
        systemInfo.put("ip", ZSUtils.getIpAddress(getContext()));
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        systemInfo.put("bluetoothEnabled", bluetoothAdapter != null && bluetoothAdapter.isEnabled());
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        systemInfo.put("locationEnabled", isGPSEnabled || isNetworkEnabled);

        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // True only when a Wi-Fi network is connected, not merely when Wi-Fi is switched on.
        systemInfo.put("wifiEnabled", info != null && info.isConnected());
        return systemInfo;
    }

    public String getDID() {
        // The id is resolved once and saved under zs_did, so later calls return the stored value;
        // the fallback order is OAID, then IMEI, then the generated UUID.
        String zsDid = (String) ZSSharedPreferences.getInstance(getContext()).getParam("zs_did", "");
        if (TextUtils.isEmpty(zsDid)) {
            zsDid = ZSUtils.getOAId();
            if (TextUtils.isEmpty(zsDid)) {
                zsDid = ZSUtils.getIMEI(getContext());
                if (TextUtils.isEmpty(zsDid)) {
                    zsDid = ZSUtils.getUUID(getContext());
                }
            }
            ZSSharedPreferences.getInstance(getContext()).saveParam("zs_did", zsDid);
        }
        return zsDid;
    }

    public void wxSendAuth() {
        WeiXin.sendAuth(activity, "", new WXResult() {
            @Override
            public void onResult(int errCode, String code) {
                // NO_WRAP Base64 gives one line of letters, digits, +, / and =, which fits inside
                // the quoted JS argument; e.g. code "ab" is sent as 'YWI='. Bytes use the platform
                // default charset.
                String base64 = Base64.encodeToString(code.getBytes(), Base64.NO_WRAP);
                String callJS = String.format(Locale.ROOT, "zsCall.onAuthorResult(%d, '%s');", errCode, base64);
                callJs(callJS);
            }
        });
    }

    public void share(String title, String desc, String webUrl, String picUrl, String url, int scene) {
        WeiXin.shareWebpage(this.activity, title, desc, webUrl, picUrl, url, "", scene);
    }

    public void getClipboardData() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                String content = "";
                // Each check guards the next: no clipboard service, no clip, a clip with no items
                // or a non-text first item all leave content empty, so script receives an empty
                // string.
                if (clipboardManager != null && clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClip().getItemCount() > 0 && clipboardManager.getPrimaryClip().getItemAt(0).getText() != null) {
                    content = String.valueOf(clipboardManager.getPrimaryClip().getItemAt(0).getText());
                }
                content = Base64.encodeToString(content.getBytes(), Base64.NO_WRAP);
                String callJS = String.format(Locale.getDefault(), "zsCall.onClipboardData('%s');", content);
                callJs(callJS);
            }
        });

    }

    public void updateApp(String updateInfo,
                          String apkUrl,
                          int apkVersionCode,
                          String apkVersionName,
                          String apkSize,
                          String apkDescription,
                          boolean isForceUpdate) {
        // The builder is configured on the calling thread; the APK file name is updateInfo plus
        // .apk, and the forced-upgrade flag goes into the update configuration.
        final DownloadManager manager = DownloadManager.getInstance(this.activity)
                .setApkName(updateInfo + ".apk")
                .setApkUrl(apkUrl)
                .setShowNewerToast(true)
                .setApkVersionCode(apkVersionCode)
                .setApkVersionName(apkVersionName)
                .setApkSize(apkSize)
                .setApkDescription(apkDescription)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setConfiguration(new UpdateConfiguration().setForcedUpgrade(isForceUpdate));

        // Only starting the download is posted to the UI thread.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                manager.download();
            }
        });
    }


    /**
     * time is in milliseconds, widened to long for Vibrator.vibrate; the service is looked up on
     * the UI thread through the current activity.
     */
    public void vibrate(int time) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(time);
            }
        });
    }
}
