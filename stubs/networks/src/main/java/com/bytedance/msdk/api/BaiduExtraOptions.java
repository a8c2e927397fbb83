// Stand-in for the GroMore (ByteDance mediation) ad SDK: only the members the zalvaza SDK calls.
package com.bytedance.msdk.api;

public class BaiduExtraOptions {
    private int gdtExtraOption;
    private boolean cacheVideoOnlyWifi;

    private BaiduExtraOptions() {
    }

    public static class Builder {
        private final BaiduExtraOptions options = new BaiduExtraOptions();

        public Builder setGDTExtraOption(int option) {
            options.gdtExtraOption = option;
            return this;
        }

        public Builder setCacheVideoOnlyWifi(boolean onlyWifi) {
            options.cacheVideoOnlyWifi = onlyWifi;
            return this;
        }

        public BaiduExtraOptions build() {
            return options;
        }
    }
}
