// Stand-in for the Kuaishou Turbo (快手磁力引擎) attribution SDK: only the members the zalvaza SDK calls, each call logged.
package com.kwai.monitor.log;

import android.content.Context;

public class TurboConfig {

    private Context context;
    private String appId;
    private String appName;
    private String appChannel;
    private OAIDProxy oaidProxy;
    private boolean enableDebug;

    private TurboConfig() {
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public OAIDProxy getOAIDProxy() {
        return oaidProxy;
    }

    public boolean isEnableDebug() {
        return enableDebug;
    }

    public static class TurboConfigBuilder {

        private final TurboConfig config = new TurboConfig();

        private TurboConfigBuilder(Context context) {
            config.context = context;
        }

        public static TurboConfigBuilder create(Context context) {
            return new TurboConfigBuilder(context);
        }

        public TurboConfigBuilder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public TurboConfigBuilder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public TurboConfigBuilder setAppChannel(String appChannel) {
            config.appChannel = appChannel;
            return this;
        }

        public TurboConfigBuilder setOAIDProxy(OAIDProxy oaidProxy) {
            config.oaidProxy = oaidProxy;
            return this;
        }

        public TurboConfigBuilder setEnableDebug(boolean enableDebug) {
            config.enableDebug = enableDebug;
            return this;
        }

        public TurboConfig build() {
            return config;
        }
    }
}
