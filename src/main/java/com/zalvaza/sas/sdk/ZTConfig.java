/*
 * Carries the app id, channel and debug flag for ZTSdk.initSdk, filled through Builder. Strings
 * left unset stay null, and debug stays false.
 */
package com.zalvaza.sas.sdk;

public class ZTConfig {
    private String appId;
    private String channel;
    private boolean debug;

    public String getAppId() {
        return appId;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getChannel() {
        return channel;
    }

    public static class Builder {
        private final ZTConfig config;

        public Builder() {
            config = new ZTConfig();
        }

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setChannel(String channel) {
            config.channel = channel;
            return this;
        }

        /**
         * Returns the same instance every time, so later setter calls also change a config that
         * was already built.
         */
        public ZTConfig build() {
            return config;
        }
    }
}
