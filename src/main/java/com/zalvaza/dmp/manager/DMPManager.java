/*
 * Single entry point that fans each game event out to the OE, Turbo and GDT adapters and buffers
 * events that arrive before initSdk. Before init, each event method packs its arguments and a type
 * tag into a JSONObject and appends it to task. initSdk starts the adapters chosen by
 * DMPTempData.market, sets sdkInit, then replays the queue in order and clears it. The event
 * methods and initSdk share one monitor, so queuing and replay never interleave; onResume and
 * onPause are not synchronized and are skipped before init.
 */
package com.zalvaza.dmp.manager;

import android.app.Activity;
import android.content.Context;

import com.zalvaza.dmp.DMPTempData;
import com.zalvaza.dmp.adapter.GDT;
import com.zalvaza.dmp.adapter.OE;
import com.zalvaza.dmp.adapter.Turbo;
import com.zalvaza.dmp.sdk.ZDConfig;
import com.zalvaza.dmp.util.DMPLog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DMPManager {

    /**
     * Created lazily on the first getInstance call; every ZDSdk method goes through this one
     * instance.
     */
    private static DMPManager sInstance;
    // 在 SDK 未初始化前，游戏调用的方法，先将参数保存，等待 SDK 初始化完成执行
    private final ArrayList<JSONObject> task = new ArrayList<>();
    /**
     * Set to true once in initSdk and never reset; it decides whether an event is sent now or
     * queued.
     */
    private boolean sdkInit = false;

    public static DMPManager getInstance() {
        if (sInstance == null) {
            sInstance = new DMPManager();
        }
        return sInstance;
    }

    public synchronized void initSdk(Context context, ZDConfig config) {
        DMPLog.getInstance().init(config.isDebug(), false);

        // market 0 enables all three adapters; 1 selects only OE, 2 only Turbo, and 3 only GDT.
        // Any other value starts none, yet sdkInit still becomes true, so later events reach
        // adapters that drop them.
        if(DMPTempData.market == 0 || DMPTempData.market == 1) {
            OE.initSdk(context, DMPTempData.oceanEngineId, config.getChannel(), config.isDebug());
        }
        if(DMPTempData.market == 0 || DMPTempData.market == 2) {
            Turbo.initSdk(context, DMPTempData.turboAppId, DMPTempData.turboAppName, config.getChannel(), config.isDebug());
        }
        if(DMPTempData.market == 0 || DMPTempData.market == 3) {
            GDT.initSdk(DMPTempData.gdtActionSetId, DMPTempData.gdtSecretKey);
        }

        // Must be set before the replay loop. The replayed calls check sdkInit, and while it is
        // false they would queue themselves onto the list being iterated, growing it as the loop
        // reads it.
        sdkInit = true;

        for (int i = 0; i < task.size(); i++) {
            JSONObject object = task.get(i);
            // Each entry catches its own JSONException, so a malformed task is skipped and the
            // rest still replay. An entry with an unknown type matches no branch and is dropped.
            try {
                if ("registerEvent".equals(object.getString("type"))) {
                    registerEvent(object.optString("pf", null), object.optString("userId", null), object.getBoolean("isSuccess"));
                } else if ("loginEvent".equals(object.getString("type"))) {
                    loginEvent(object.optString("pf", null), object.optString("userId", null), object.getBoolean("isSuccess"));
                } else if ("payEvent".equals(object.getString("type"))) {
                    // nonSend is false here because the market filter already ran when the event
                    // was queued.
                    payEvent(object.optString("contentType", null), object.optString("contentName", null), object.optString("contentId", null), object.getInt("contentNumber"), object.optString("paymentChannel", null), object.optString("currency", null), object.getBoolean("isSuccess"), object.getInt("currencyAmount"), false);
                } else if ("nextDayStayEvent".equals(object.getString("type"))) {
                    nextDayStayEvent();
                } else if ("weekStayEvent".equals(object.getString("type"))) {
                    weekStayEvent();
                } else if ("customEvent".equals(object.getString("type"))) {
                    customEvent(object.optString("eventId", null), object.optJSONObject("params"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Clearing after the loop drops the replayed tasks, so a second initSdk replays nothing
        // but still calls each selected adapter's initSdk again.
        task.clear();
    }

    /**
     * SDK onResume
     *
     * @param activity activity
     */
    public void onResume(Activity activity) {
        // GDT gets no lifecycle calls; only Turbo and OE are resumed, and calls made before init
        // are dropped, not queued.
        if (sdkInit) {
            Turbo.onResume(activity);
            OE.onResume(activity);
        }
    }

    /**
     * SDK onPause
     *
     * @param activity activity
     */
    public void onPause(Activity activity) {
        if (sdkInit) {
            Turbo.onPause(activity);
            OE.onPause(activity);
        }
    }

    /**
     * 注册事件
     *
     * @param pf       pf
     * @param userId   用户唯一标识
     * @param isSuccess 是否成功
     */
    public synchronized void registerEvent(String pf, String userId, boolean isSuccess) {
        // userId reaches no adapter; it is kept only in the queued JSON so a replay passes the
        // same arguments.
        if (sdkInit) {
            DMPLog.getInstance().d("registerEvent");
            OE.registerEvent(pf, isSuccess);
            Turbo.registerEvent();
            GDT.registerEvent(pf, isSuccess);
        } else {
            DMPLog.getInstance().d("SDK is init, registerEvent after run");
            JSONObject object = new JSONObject();
            try {
                object.put("type", "registerEvent");
                // A null pf or userId removes the key instead of storing it, and the null fallback
                // of optString in initSdk brings the null back on replay.
                object.put("pf", pf);
                object.put("userId", userId);
                object.put("isSuccess", isSuccess);
                task.add(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 登陆事件
     *
     * @param pf       pf
     * @param userId   用户唯一标识
     * @param isSuccess 是否成功
     */
    public synchronized void loginEvent(String pf, String userId, boolean isSuccess) {
        if (sdkInit) {
            DMPLog.getInstance().d("loginEvent");
            OE.loginEvent(pf, isSuccess);
            Turbo.loginEvent();
            GDT.loginEvent(pf, isSuccess);
        } else {
            DMPLog.getInstance().d("SDK is init, loginEvent after run");
            JSONObject object = new JSONObject();
            try {
                object.put("type", "loginEvent");
                object.put("pf", pf);
                object.put("userId", userId);
                object.put("isSuccess", isSuccess);
                task.add(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Next-day retention goes only to Turbo; the queued entry holds just its type because there
     * are no arguments.
     */
    public synchronized void nextDayStayEvent() {
        if (sdkInit) {
            DMPLog.getInstance().d("nextDayStayEvent");
            Turbo.nextDayStayEvent();
        } else {
            DMPLog.getInstance().d("SDK is init, nextDayStayEvent after run");
            JSONObject object = new JSONObject();
            try {
                object.put("type", "nextDayStayEvent");
                task.add(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void weekStayEvent() {
        if (sdkInit) {
            DMPLog.getInstance().d("weekStayEvent");
            Turbo.weekStayEvent();
        } else {
            DMPLog.getInstance().d("SDK is init, weekStayEvent after run");
            JSONObject object = new JSONObject();
            try {
                object.put("type", "weekStayEvent");
                task.add(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 支付事件
     *
     * @param contentType   内容类型
     * @param contentName   内容名称
     * @param contentId     内容 ID
     * @param contentNumber 内容数量
     * @param paymentChannel 渠道
     * @param currency      货币
     * @param isSuccess      是否成功
     * @param currencyAmount 货币数量
     * @param nonSend 为 true 时仅在 market 为 1 时发送
     */
    public synchronized void payEvent(String contentType, String contentName, String contentId, int contentNumber, String paymentChannel, String currency, boolean isSuccess, int currencyAmount, boolean nonSend) {
        // Runs before the queue check, so with nonSend true and any market other than 1 the event
        // is neither sent nor queued. Example: market 0 with nonSend true returns here, while
        // market 1 sends or queues the event as usual.
        if(nonSend && DMPTempData.market != 1) return;

        if (sdkInit) {
            DMPLog.getInstance().d("payEvent");
            OE.payEvent(contentType, contentName, contentId, contentNumber, paymentChannel, currency, isSuccess, currencyAmount);
            // Turbo receives only the amount, while OE and GDT receive every field.
            Turbo.payEvent(currencyAmount);
            GDT.payEvent(contentType, contentName, contentId, contentNumber, paymentChannel, currency, isSuccess, currencyAmount);
        } else {
            DMPLog.getInstance().d("SDK is init, payEvent after run");
            JSONObject object = new JSONObject();
            try {
                object.put("type", "payEvent");
                object.put("contentType", contentType);
                object.put("contentName", contentName);
                object.put("contentId", contentId);
                object.put("contentNumber", contentNumber);
                object.put("paymentChannel", paymentChannel);
                object.put("currency", currency);
                object.put("isSuccess", isSuccess);
                object.put("currencyAmount", currencyAmount);
                task.add(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 自定义事件
     *
     * @param eventId 事件 ID
     * @param params  自定义字段
     */
    public synchronized void customEvent(String eventId, JSONObject params) {
        // Only OE handles custom events, so when market does not select OE they are dropped.
        if (sdkInit) {
            DMPLog.getInstance().d("customEvent");
            OE.customEvent(eventId, params);
        } else {
            DMPLog.getInstance().d("SDK is init, customEvent after run");
            JSONObject object = new JSONObject();
            try {
                object.put("type", "customEvent");
                object.put("eventId", eventId);
                object.put("params", params);
                task.add(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
