// Stand-in for the GroMore (ByteDance mediation) ad SDK: only the members the zalvaza SDK calls.
package com.bytedance.msdk.api;

public interface TTDislikeCallback {
    void onRefuse();

    void onShow();

    void onSelected(int position, String value);

    void onCancel();
}
