/*
 * Static helpers that read device and app facts: screen size in dp, device and network
 * identifiers, version name and code, and an MD5 hex digest. Most lookups that can fail return an
 * empty string or 0 instead of throwing. The OAID value is kept in a static field that is set from
 * outside.
 */
package com.zalvaza.lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.UUID;

public class ZSUtils {

    /**
     * Empty until setOaId is called; getOAId returns whatever was last set.
     */
    private static String oaId = "";

    /**
     * Uses real metrics, which include the system bars, and divides by density to get dp: 1080 px
     * at density 3.0 gives 360.
     */
    public static float getScreenDensityWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.widthPixels / metrics.density;
    }

    public static float getScreenDensityHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels / metrics.density;
    }

    /**
     * Adding 0.5 before truncation rounds to nearest for positive input: 100 px at density 3.0 is
     * 33.33 + 0.5, giving 33, and 5 px at 2.0 is 2.5 + 0.5, giving 3.
     */
    public static int px2dp(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    public static String getOAId() {
        return oaId;
    }

    public static void setOaId(String oaId) {
        ZSUtils.oaId = oaId;
    }

    /**
     * Catches Throwable, so a missing permission or a platform without getImei yields an empty
     * string.
     */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getImei();
            return imei == null ? "" : imei;
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /**
     * Generates a random UUID once and stores it under zs_uuid, so later calls return the same
     * value until app data is cleared.
     */
    public static String getUUID(Context context) {
        ZSSharedPreferences sp = ZSSharedPreferences.getInstance(context);
        String uuid = (String) sp.getParam("zs_uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            sp.saveParam("zs_uuid", uuid);
        }
        return uuid;
    }

    public static String getMacAddress(Context context) {
        WifiInfo info = getWifiInfo(context);
        if (info == null || info.getMacAddress() == null) {
            return "";
        }
        return info.getMacAddress();
    }

    public static String getIpAddress(Context context) {
        WifiInfo info = getWifiInfo(context);
        if (info == null) {
            return "";
        }
        int ip = info.getIpAddress();
        // The int holds the first octet in its lowest byte, so the bytes are read from low to
        // high: 0x0100A8C0 becomes 192.168.0.1. With no connection the value is 0, giving 0.0.0.0.
        return String.format(Locale.ROOT, "%d.%d.%d.%d", ip & 0xff, ip >> 8 & 0xff, ip >> 16 & 0xff, ip >> 24 & 0xff);
    }

    /**
     * Goes through the application context and returns null on any Throwable, which both callers
     * turn into an empty string.
     */
    private static WifiInfo getWifiInfo(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wifiManager.getConnectionInfo();
        } catch (Throwable e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * Returns 0 when the package info can't be read; DownloadManager compares update codes against
     * this value.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Hashes the UTF-8 bytes and writes each byte as two lowercase hex digits, with negative bytes
     * formatted as unsigned, giving a 32-character string; a null argument throws.
     */
    public static String md5(String str) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
