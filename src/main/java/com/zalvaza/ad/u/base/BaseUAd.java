/*
 * Keeps the lifecycle of one ad slot for several ad networks, and leaves the network-specific work
 * to subclasses through initAd, loadAd and showAd. init runs initAd on the UI thread, but only
 * when the slot has a unit id and the manager for getUnionType() reports that it is initialized.
 * load stays refused until then, reports success at once if an ad is already valid, and otherwise
 * hands off to loadAd. Subclasses report results through onLoaded, onLoadError, onShow and
 * onShowError, which update the shared loading, valid and showing flags and forward to the
 * listener.
 */
package com.zalvaza.ad.u.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.zalvaza.ad.model.AdType;
import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.base.BaseZUAdListener;
import com.zalvaza.ad.u.at.ATManager;
import com.zalvaza.ad.u.bxm.BXMADManager;
import com.zalvaza.ad.u.gdt.GDTManager;
import com.zalvaza.ad.u.gromore.GroMoreManager;
import com.zalvaza.ad.u.kw.KWManager;
import com.zalvaza.ad.u.pangle.PangleManager;
import com.zalvaza.ad.u.tp.TPManager;

public abstract class BaseUAd<T extends BaseZUAdListener> {

    /**
     * Screen size in pixels. On API 17 and above it comes from the display's real metrics, which
     * include system bar areas; below that it comes from the activity's resource metrics.
     */
    public int screenWidth;
    public int screenHeight;

    // 请求广告参数
    protected Activity activity;
    /**
     * The slot is shared by reference, so setters in subclasses write straight into it.
     */
    protected ZUAdSlot adSlot;

    // 广告回调
    protected T adListener;

    // 广告状态
    protected boolean adInit;
    /**
     * loading blocks overlapping loads; it is cleared only by the early returns in load and by
     * onLoaded or onLoadError.
     */
    protected boolean loading;
    /**
     * valid means a loaded ad is ready to show; show and load both check it through isValid().
     */
    protected boolean valid;
    /**
     * showing is cleared by onShowError and by subclass hide methods, but nothing in this class
     * sets it.
     */
    protected boolean showing;

    public BaseUAd(Activity activity, ZUAdSlot adSlot, T adListener) {
        this.activity = activity;
        this.adSlot = adSlot;
        this.adListener = adListener;

        // Used as the fallback below API 17; on newer versions it is replaced by a fresh object
        // filled with the real metrics.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        final WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
        }
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

    }


    /**
     * adInit becomes true only after the posted runnable has run. A load that runs before then
     * still gets the not-initialized error, as does any load when the unit id is empty or the
     * network is not ready.
     */
    protected void init() {
        if (!TextUtils.isEmpty(adSlot.adUnitId) && isSdkSupport()) {
            // init ad
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initAd();
                    adInit = true;
                }
            });
        }
    }


    /**
     * 获取广告类型
     */
    public abstract AdType getAdType();

    public abstract int getPreEcpm();

    /**
     * union
     */
    public abstract AdUnion getUnionType();

    /**
     * 判断广告是否有效
     */
    public boolean isValid() {
        return valid;
    }

    protected abstract void initAd();

    /**
     * Trace: with adInit false, load reports -1 and leaves loading false. With a valid ad, it
     * calls onLoaded on the listener and makes no new request. Otherwise loading stays true until
     * the subclass reports back.
     */
    public void load() {
        if (loading) {
            return;
        }
        loading = true;
        if (!adInit) {
            loading = false;
            if (adListener != null) {
                adListener.onLoadError(-1, "请先初始化广告位");
            }
            return;
        }

        if (isValid()) {
            loading = false;
            if (adListener != null) {
                adListener.onLoaded();
            }
            return;
        }
        valid = false;
        loadAd();
    }

    /**
     * Must end in onLoaded or onLoadError; until one of them runs, loading stays true and every
     * later load returns without doing anything.
     */
    protected abstract void loadAd();

    /**
     * Reports error -1 when nothing is loaded; whether showing consumes the ad is left to each
     * showAd.
     */
    public void show() {
        if (isValid()) {
            showAd();
        } else {
            if (adListener != null) {
                adListener.onShowError(-1, "请先加载广告");
            }
        }
    }

    protected abstract void showAd();

    protected void onLoaded() {
        loading = false;
        valid = true;
        if (adListener != null) {
            adListener.onLoaded();
        }
    }

    protected void onLoadError(int code, String message) {
        loading = false;
        valid = false;
        if (adListener != null) {
            adListener.onLoadError(code, message);
        }
    }


    protected void onShow() {
        if (adListener != null) {
            adListener.onShow();
        }
    }

    protected void onShowError(int code, String message) {
        showing = false;
        valid = false;
        if (adListener != null) {
            adListener.onShowError(code, message);
        }
    }

    /**
     * Maps the network to its manager's isInit(). Any other AdUnion returns false, so init never
     * creates the ad and load always fails.
     */
    private boolean isSdkSupport() {
        if (getUnionType() == AdUnion.PANGLE) {
            return PangleManager.getInstance().isInit();
        } else if (getUnionType() == AdUnion.GDT) {
            return GDTManager.getInstance().isInit();
        } else if (getUnionType() == AdUnion.KW) {
            return KWManager.getInstance().isInit();
        } else if (getUnionType() == AdUnion.AT) {
            return ATManager.getInstance().isInit();
        } else if (getUnionType() == AdUnion.BXM) {
            return BXMADManager.getInstance().isInit();
        } else if (getUnionType() == AdUnion.GroMore) {
            return GroMoreManager.getInstance().isInit();
        } else if (getUnionType() == AdUnion.TradPlus) {
            return TPManager.getInstance().isInit();
        }
        return false;
    }

}
