// Stand-in for the GroMore (ByteDance mediation) ad SDK: only the members the zalvaza SDK calls.
package com.bytedance.msdk.api;

public class GDTExtraOption {
    private boolean autoPlayMuted;
    private boolean detailPageMuted;
    private boolean enableDetailPage;
    private boolean enableUserControl;
    private int maxVideoDuration;
    private int minVideoDuration;
    private int autoPlayPolicy;

    private GDTExtraOption() {
    }

    public static class Builder {
        private final GDTExtraOption option = new GDTExtraOption();

        public Builder setGDTAutoPlayMuted(boolean muted) {
            option.autoPlayMuted = muted;
            return this;
        }

        public Builder setGDTDetailPageMuted(boolean muted) {
            option.detailPageMuted = muted;
            return this;
        }

        public Builder setGDTEnableDetailPage(boolean enable) {
            option.enableDetailPage = enable;
            return this;
        }

        public Builder setGDTEnableUserControl(boolean enable) {
            option.enableUserControl = enable;
            return this;
        }

        public Builder setGDTMaxVideoDuration(int seconds) {
            option.maxVideoDuration = seconds;
            return this;
        }

        public Builder setGDTMinVideoDuration(int seconds) {
            option.minVideoDuration = seconds;
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            option.autoPlayPolicy = policy;
            return this;
        }

        public GDTExtraOption build() {
            return option;
        }
    }
}
