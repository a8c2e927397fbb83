/*
 * Shared waterfall loader for ad formats. Subclasses fill adList with network ads and config with
 * a rotation of preferred unions, then call init. load() first reuses any candidate that is still
 * valid. Otherwise setConfig picks this round's preferred union, and loadAd walks adList in two
 * passes, first that union's candidates and then all others, one at a time. Candidates report back
 * through the listener methods here: onLoadError moves to the next candidate and onLoaded ends the
 * round. isLoad blocks overlapping loads, and adInit lets a load requested before init resume once
 * init runs.
 */
package com.zalvaza.ad.sdk.base;

import android.app.Activity;
import android.util.Log;

import com.zalvaza.ad.model.AdUnion;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.u.base.BaseUAd;
import com.zalvaza.ad.util.AdLog;
import com.zalvaza.sdk.listener.SdkLoadResult;
import com.zalvaza.sdk.manager.SdkManager;

import java.util.ArrayList;

/**
 * 广告基类
 *
 */
public abstract class BaseZUAd<UAd extends BaseUAd<AdListener>, AdListener extends BaseZUAdListener> implements BaseZUAdListener {

    /**
     * 广告是否已经初始化
     */
    private volatile boolean adInit = false;
    /**
     * True while a load runs or waits for init; load() is ignored meanwhile. It is cleared on
     * success, on final failure, or when a valid candidate is reused.
     */
    private volatile boolean isLoad = false;
    protected ArrayList<UAd> adList = new ArrayList<>();
    /**
     * Next position in config. It advances only after a first-pass success and wraps to 0, so with
     * config [GDT, PANGLE] successive rounds prefer GDT, PANGLE, then GDT again.
     */
    private int configIdx = 0;
    protected ArrayList<AdUnion> config = new ArrayList<>();

    protected Activity activity;
    protected ZUAdSlot adSlot;
    protected AdListener adListener;

    protected BaseZUAd(Activity activity, ZUAdSlot adSlot, AdListener adListener) {
        this.activity = activity;
        this.adSlot = adSlot;
        this.adListener = adListener;
    }

    /**
     * Subclasses call this after filling adList; a load() that arrived earlier starts here.
     */
    protected void init() {
        Log.d("zalvaza_app_print", "BaseZUAd init");
        adInit = true;
        if (isLoad) {
            setConfig();
        }
    }

    public void load() {
        Log.d("zalvaza_app_print", "BaseZUAd load:" + adInit);
        if (isLoad) return;
        isLoad = true;
        // When not yet initialized only isLoad is set, and init picks the request up later.
        if (adInit) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d("zalvaza_app_print", "BaseZUAd load runOnUiThread");
                    // The first valid candidate in list order is reused with no network request,
                    // and the config rotation does not advance.
                    for (int i = 0; i < adList.size(); i++) {
                        if (adList.get(i).isValid()) {
                            ad = adList.get(i);
                            isLoad = false;
                            if (adListener != null) {
                                adListener.onLoaded();
                            }
                            return;
                        }
                    }
                    setConfig();
                }
            });
        }
    }

    /**
     * Candidate currently loading or last chosen; subclasses show and hide it, and getPreEcpm
     * reads it.
     */
    protected UAd ad = null;
    /**
     * Lets an empty adList wait for SDK loading only once; after that an empty list is an error.
     */
    private boolean isSdkLoaded = false;

    private void setConfig() {
        Log.d("zalvaza_app_print", "BaseZUAd setConfig");
        // With no candidates, the first attempt waits for SdkManager to report completion and then
        // reruns init on the UI thread, which in a subclass rebuilds adList. If the list is still
        // empty, the load fails with code -1.
        if (adList.size() == 0) {
            if (!isSdkLoaded) {
                SdkManager.getInstance().onSdkLoadResult(new SdkLoadResult() {
                    @Override
                    public void complete() {
                        isSdkLoaded = true;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                init();
                            }
                        });
                    }
                });
            } else {
                isLoad = false;
                if (adListener != null) {
                    adListener.onLoadError(-1, "请检查广告位");
                }
            }
            return;
        }
        if (config != null && !config.isEmpty()) {
            if (configIdx >= config.size()) {
                configIdx = 0;
            }
            this.adUnion = config.get(configIdx);
        }
        // Each round restarts the two-pass walk at the head of the list.
        loadIdx = 0;
        isMatch = true;
        loadAd();
    }

    /**
     * CPM works as a wildcard that matches every candidate's union.
     */
    private AdUnion adUnion = AdUnion.CPM;
    private int loadIdx = 0;
    /**
     * True in the first pass over the preferred union, false in the second pass over all other
     * candidates.
     */
    private boolean isMatch = true;

    private void loadAd() {
        Log.d("zalvaza_app_print", "BaseZUAd loadAd");
        // Reaching the end in the first pass restarts from index 0 in the second pass, and
        // reaching it in the second pass fails with -2000.
        if (loadIdx >= adList.size()) {
            if (isMatch) {
                isMatch = false;
                loadIdx = 0;
            } else {
                isLoad = false;
                if (adListener != null) {
                    adListener.onLoadError(-2000, "所有广告层都加载失败");
                }
                return;
            }
        }
        ad = adList.get(loadIdx);
        boolean isConfigUnion = AdUnion.CPM == adUnion || ad.getUnionType() == adUnion;
        // Example: with adList [PANGLE, GDT, PANGLE] and adUnion GDT, pass one loads only index 1;
        // if that fails, pass two loads index 0, then index 2. With CPM, pass one tries all three
        // and pass two loads nothing.
        if ((isMatch && isConfigUnion) || (!isMatch && !isConfigUnion)) {
            // Loading is asynchronous, and the walk continues only when the candidate calls
            // onLoaded or onLoadError.
            ad.load();
        } else {
            // Skipping recurses, so call depth grows with each run of consecutive skipped
            // candidates.
            loadIdx++;
            loadAd();
        }
    }

    @Override
    public void onLoaded() {
        Log.d("zalvaza_app_print", "BaseZUAd onLoaded");
        AdLog.getInstance().method();
        // Only a first-pass success moves the rotation on; a fallback success keeps the same
        // preferred union for the next round.
        if (isMatch) {
            configIdx++;
        }
        isLoad = false;
        if (adListener != null) {
            adListener.onLoaded();
        }
    }

    @Override
    public void onLoadError(int code, String message) {
        Log.d("zalvaza_app_print", "BaseZUAd onLoadError");
        // ad still refers to the candidate that just failed, so the log names its union and type.
        AdLog.getInstance().w("adUnion=%d, adType=%d, errCode=%d, errMsg=%s", ad.getUnionType().getType(), ad.getAdType().getType(), code, message);
        loadIdx++;
        loadAd();
    }

    @Override
    public void onShow() {
        Log.d("zalvaza_app_print", "BaseZUAd onShow");
        AdLog.getInstance().method();
        if (adListener != null) {
            adListener.onShow();
        }
    }

    @Override
    public void onShowError(int code, String message) {
        Log.d("zalvaza_app_print", "BaseZUAd onShowError");
        AdLog.getInstance().method();
        if (adListener != null) {
            adListener.onShowError(code, message);
        }
    }

    @Override
    public void onAdClick() {
        Log.d("zalvaza_app_print", "BaseZUAd onAdClick");
        AdLog.getInstance().method();
        if (adListener != null) {
            adListener.onAdClick();
        }
    }

    /**
     * Returns 0 before any candidate is chosen; the local copy keeps the null check and the call
     * on the same object.
     */
    public int getPreEcpm() {
        UAd ad = this.ad;
        if (ad == null) {
            return 0;
        }
        return ad.getPreEcpm();
    }
}
