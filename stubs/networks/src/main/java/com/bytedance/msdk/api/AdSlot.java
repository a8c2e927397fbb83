// Stand-in for the GroMore (ByteDance mediation) ad SDK: only the members the zalvaza SDK calls.
package com.bytedance.msdk.api;

import java.util.Map;

public class AdSlot {
    private int adStyleType;
    private int bannerSize;
    private TTVideoOption videoOption;
    private String rewardName;
    private int rewardAmount;
    private String userId;
    private int orientation;
    private int imageAdWidth;
    private int imageAdHeight;
    private int adCount = 1;
    private String mediaExtra;
    private Map<String, Object> customData;

    private AdSlot() {
    }

    public int getImageAdWidth() {
        return imageAdWidth;
    }

    public int getImageAdHeight() {
        return imageAdHeight;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setAdStyleType(int adStyleType) {
            slot.adStyleType = adStyleType;
            return this;
        }

        public Builder setBannerSize(int bannerSize) {
            slot.bannerSize = bannerSize;
            return this;
        }

        public Builder setTTVideoOption(TTVideoOption videoOption) {
            slot.videoOption = videoOption;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            slot.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            slot.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setUserID(String userId) {
            slot.userId = userId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            slot.imageAdWidth = width;
            slot.imageAdHeight = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            slot.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setCustomData(Map<String, Object> customData) {
            slot.customData = customData;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
