/*
 * Carries SDK settings: an app id, a debug flag and a TextureView flag that starts as false. Only
 * the nested Builder writes these fields, and the getters read them. build() returns the Builder's
 * own instance, so later setter calls still change it.
 */
package com.zalvaza.ad.sdk;

public class ZUConfig {

    private String appId;
    private boolean debug;
    private boolean useTextureView = false;

    public String getAppId() {
        return appId;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isUseTextureView() {
        return useTextureView;
    }

    public static class Builder {
        private final ZUConfig config;

        public Builder() {
            config = new ZUConfig();
        }

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }


        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setUseTextureView(boolean useTextureView) {
            config.useTextureView = useTextureView;
            return this;
        }

        public ZUConfig build() {
            return config;
        }
    }

}
