/*
 * Extends the common ad callbacks with a new-size notification for banners.
 */
package com.zalvaza.ad.sdk.banner;

import com.zalvaza.ad.sdk.base.BaseZUAdListener;

public interface ZUBannerAdListener extends BaseZUAdListener {

    void onResize(int width, int height);
}
