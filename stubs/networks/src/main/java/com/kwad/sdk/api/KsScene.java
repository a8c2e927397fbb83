// Stand-in for the Kuaishou (快手) ad SDK: only the members the zalvaza SDK calls.
package com.kwad.sdk.api;

import java.util.Map;

public class KsScene {

    long posId;

    public static class Builder {

        private final KsScene scene = new KsScene();

        public Builder(long posId) {
            scene.posId = posId;
        }

        public Builder screenOrientation(int orientation) {
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> extraData) {
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }
}
