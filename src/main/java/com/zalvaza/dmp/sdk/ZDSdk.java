package com.zalvaza.dmp.sdk;

import android.app.Activity;
import android.content.Context;

import com.zalvaza.dmp.manager.DMPManager;

import org.json.JSONObject;

/**
 * SDK 入口类
 */
public class ZDSdk {

    /**
     * SDK onResume
     *
     * @param activity activity
     */
    public static void onResume(Activity activity) {
        DMPManager.getInstance().onResume(activity);
    }

    /**
     * SDK onPause
     *
     * @param activity activity
     */
    public static void onPause(Activity activity) {
        DMPManager.getInstance().onPause(activity);
    }

    /**
     * SDK 初始化
     *
     * @param context context
     * @param config  初始化参数
     */
    public static void initSdk(Context context, ZDConfig config) {
        DMPManager.getInstance().initSdk(context, config);
    }

    /**
     * 注册事件
     *
     * @param pf       pf
     * @param userId   用户唯一标识
     * @param isSuccess 是否成功
     */
    public static void registerEvent(String pf, String userId, boolean isSuccess) {
        DMPManager.getInstance().registerEvent(pf, userId, isSuccess);
    }

    /**
     * 登陆事件
     *
     * @param pf       pf
     * @param userId   用户唯一标识
     * @param isSuccess 是否成功
     */
    public static void loginEvent(String pf, String userId, boolean isSuccess) {
        DMPManager.getInstance().loginEvent(pf, userId, isSuccess);
    }

    public static void nextDayStayEvent() {
        DMPManager.getInstance().nextDayStayEvent();
    }

    public static void weekStayEvent() {
        DMPManager.getInstance().weekStayEvent();
    }

    /**
     * 支付事件
     *
     * @param contentType    内容类型
     * @param contentName    内容名称
     * @param contentId      内容 ID
     * @param contentNumber  内容数量
     * @param paymentChannel 渠道
     * @param currency       货币
     * @param isSuccess      是否成功
     * @param currencyAmount 货币数量
     */
    public static void payEvent(String contentType, String contentName, String contentId, int contentNumber, String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        DMPManager.getInstance().payEvent(contentType, contentName, contentId, contentNumber,
                paymentChannel, currency, isSuccess, currencyAmount, false);
    }

    /**
     * 支付事件
     *
     * @param contentType    内容类型
     * @param contentName    内容名称
     * @param contentId      内容 ID
     * @param contentNumber  内容数量
     * @param paymentChannel 渠道
     * @param currency       货币
     * @param isSuccess      是否成功
     * @param currencyAmount 货币数量
     * @param nonSend        为 true 时仅在 market 为 1 时发送
     */
    public static void payEvent(String contentType, String contentName, String contentId, int contentNumber, String paymentChannel, String currency, boolean isSuccess, int currencyAmount, boolean nonSend) {
        DMPManager.getInstance().payEvent(contentType, contentName, contentId, contentNumber,
                paymentChannel, currency, isSuccess, currencyAmount, nonSend);
    }

    /**
     * 自定义事件
     *
     * @param eventId 事件 ID
     * @param params  自定义字段
     */
    public static void customEvent(String eventId, JSONObject params) {
        DMPManager.getInstance().customEvent(eventId, params);
    }

}
