// Stand-in for the Pangle (穿山甲) ad SDK: only the members the zalvaza SDK calls.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {

        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }
}
