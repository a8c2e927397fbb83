/*
 * Integer codes for the banner, interstitial, rewarded video and native ad formats.
 */
package com.zalvaza.js.ad;

public interface AdType {

    int BANNER = 1;
    int INTERSTITIAL = 2;
    int REWARDED_VIDEO = 3;
    int NATIVE = 4;
}
