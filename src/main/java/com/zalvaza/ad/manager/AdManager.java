/*
 * Initializes the ad network SDKs for the app, choosing one path according to which network
 * reports support. A singleton created on first use can hold a ZUConfig set through setConfig.
 * initSdk takes the texture-view flag from that stored config when there is one, and otherwise
 * from the argument. Debug and app id always come from the argument. Network app ids are read from
 * ZUTempData static fields at call time.
 */
package com.zalvaza.ad.manager;

import android.content.Context;

import com.zalvaza.ad.ZUTempData;
import com.zalvaza.ad.sdk.ZUConfig;
import com.zalvaza.ad.u.at.ATManager;
import com.zalvaza.ad.u.bxm.BXMADManager;
import com.zalvaza.ad.u.gdt.GDTManager;
import com.zalvaza.ad.u.gromore.GroMoreManager;
import com.zalvaza.ad.u.kw.KWManager;
import com.zalvaza.ad.u.pangle.PangleManager;
import com.zalvaza.ad.u.tp.TPManager;
import com.zalvaza.ad.util.AdLog;

public class AdManager {
    private static AdManager instance;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Optional, and set only through setConfig. When present, only its texture-view flag is used,
     * and it overrides the one passed to initSdk.
     */
    private ZUConfig config;

    public void setConfig(ZUConfig config) {
        this.config = config;
    }

    public void initSdk(Context context, ZUConfig config) {
        boolean useTextureView = config.isUseTextureView();
        // A stored config overrides the argument only for the texture-view flag; debug and the
        // logging check below still read the argument.
        if (this.config != null) {
            useTextureView = this.config.isUseTextureView();
        }
        boolean debug = config.isDebug();
        AdLog.getInstance().init(debug, "999".equals(config.getAppId()));
        // The paths exclude each other: when AT reports support nothing else starts, TradPlus is
        // checked only without AT, and otherwise the five direct networks below start in order.
        if (ATManager.getInstance().isSupport()) {
            ATManager.getInstance().initSDK(context, ZUTempData.atAppId, ZUTempData.atAppKey, debug);// 初始化 AT SDK
        } else if (TPManager.getInstance().isSupport()) {
            TPManager.getInstance().initSDK(context, ZUTempData.tradPlusAppId, debug);//初始化 TradPlus
        } else {
            // Only GroMore and Pangle receive the texture-view flag, and GDT is initialized
            // without a debug flag.
            GroMoreManager.getInstance().initSDK(context, ZUTempData.mAppId, useTextureView, debug);// 初始化 GroMore SDK
            PangleManager.getInstance().initSDK(context, ZUTempData.buAppId, useTextureView, debug);// 初始化 Pangle SDK
            GDTManager.getInstance().initSDK(context, ZUTempData.eAppId);// 初始化 GDT SDK
            KWManager.getInstance().initSDK(context, ZUTempData.kwAppId, debug);// 初始化 KW SDK
            BXMADManager.getInstance().initSDK(context, ZUTempData.bxmAppId, debug);// 初始化 BXM SDK
        }
    }

}
