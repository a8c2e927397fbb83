// Stand-in for the GDT (Tencent 优量汇) ad SDK: only the members the zalvaza SDK calls.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {

    private static GDTADManager instance;

    private String appId;

    public static synchronized GDTADManager getInstance() {
        if (instance == null) {
            instance = new GDTADManager();
        }
        return instance;
    }

    public boolean initWith(Context context, String appId) {
        this.appId = appId;
        return true;
    }
}
