// Stand-in for the GDT action (腾讯广告转化归因) SDK: only the members the zalvaza SDK calls, each call logged.
package com.qq.gdt.action;

import android.util.Log;

public class GDTAction {

    static final String TAG = "GDTAction";

    public static void logAction(String action) {
        Log.i(TAG, "logAction " + action);
    }
}
