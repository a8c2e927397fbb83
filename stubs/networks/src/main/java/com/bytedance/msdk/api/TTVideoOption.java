// Stand-in for the GroMore (ByteDance mediation) ad SDK: only the members the zalvaza SDK calls.
package com.bytedance.msdk.api;

public class TTVideoOption {
    private boolean muted;
    private float admobAppVolume;
    private GDTExtraOption gdtExtraOption;
    private BaiduExtraOptions baiduExtraOptions;

    private TTVideoOption() {
    }

    public static class Builder {
        private final TTVideoOption option = new TTVideoOption();

        public Builder setMuted(boolean muted) {
            option.muted = muted;
            return this;
        }

        public Builder setAdmobAppVolume(float volume) {
            option.admobAppVolume = volume;
            return this;
        }

        public Builder setGDTExtraOption(GDTExtraOption gdtExtraOption) {
            option.gdtExtraOption = gdtExtraOption;
            return this;
        }

        public Builder setBaiduExtraOption(BaiduExtraOptions baiduExtraOptions) {
            option.baiduExtraOptions = baiduExtraOptions;
            return this;
        }

        public TTVideoOption build() {
            return option;
        }
    }
}
