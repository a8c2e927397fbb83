/*
 * Carries the SDK-wide debug flag, false unless set through Builder; build returns the same
 * instance every time.
 */
package com.zalvaza.sdk;

public class ZSConfig {

    private boolean debug;

    public boolean isDebug() {
        return debug;
    }

    public static class Builder {
        private final ZSConfig config;

        public Builder() {
            config = new ZSConfig();
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public ZSConfig build() {
            return config;
        }
    }
}
