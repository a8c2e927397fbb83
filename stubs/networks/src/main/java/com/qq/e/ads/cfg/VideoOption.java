// Stand-in for the GDT (Tencent 优量汇) ad SDK: only the members the zalvaza SDK calls.
package com.qq.e.ads.cfg;

public class VideoOption {

    private VideoOption() {
    }

    public static class Builder {

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
