// Stand-in for the ByteDance Hume channel reader: only the member the zalvaza SDK calls.
package com.bytedance.hume.readapk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class HumeSDK {

    /**
     * Uses manifest meta-data; the real SDK reads the channel from the APK.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("HUME_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("HUME_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
        return "";
    }
}
