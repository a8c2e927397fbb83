// Stand-in for the BXM (变现猫) ad SDK: only the members the zalvaza SDK calls.
package com.bianxianmao.sdk.manager;

public class BDAdvanceConfig {

    private static BDAdvanceConfig instance;

    public static BDAdvanceConfig getInstance() {
        if (instance == null) {
            instance = new BDAdvanceConfig();
        }
        return instance;
    }

    public BDAdvanceConfig setAppName(String appName) {
        return this;
    }

    public BDAdvanceConfig setDebug(boolean debug) {
        return this;
    }

    public BDAdvanceConfig enableAudit(boolean audit) {
        return this;
    }
}
