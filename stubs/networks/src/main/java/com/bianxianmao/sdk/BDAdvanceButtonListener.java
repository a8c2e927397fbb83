// Stand-in for the BXM (变现猫) ad SDK: only the members the zalvaza SDK calls.
package com.bianxianmao.sdk;

public interface BDAdvanceButtonListener {

    void onAdShow();

    void onAdFailed();

    void onAdClicked();

    void onActivityClosed();
}
