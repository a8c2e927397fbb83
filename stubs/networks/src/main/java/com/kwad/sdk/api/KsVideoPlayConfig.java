// Stand-in for the Kuaishou (快手) ad SDK: only the members the zalvaza SDK calls.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {

    public static class Builder {

        public Builder showLandscape(boolean landscape) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
