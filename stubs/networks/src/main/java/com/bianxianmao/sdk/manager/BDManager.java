// Stand-in for the BXM (变现猫) ad SDK: only the members the zalvaza SDK calls.
package com.bianxianmao.sdk.manager;

import android.content.Context;

public class BDManager {

    private static BDManager instance;

    public static BDManager getStance() {
        if (instance == null) {
            instance = new BDManager();
        }
        return instance;
    }

    public void init(Context context, String appId) {
    }
}
