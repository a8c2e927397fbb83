// Stand-in for the GDT (Tencent 优量汇) ad SDK: only the members the zalvaza SDK calls.
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {

    private String userId;

    private ServerSideVerificationOptions() {
    }

    public String getUserId() {
        return userId;
    }

    public static class Builder {

        private final ServerSideVerificationOptions options = new ServerSideVerificationOptions();

        public Builder setUserId(String userId) {
            options.userId = userId;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return options;
        }
    }
}
