/*
 * Passes the intent it was started with to WeiXin.handleIntent and finishes at once, so it never
 * shows a screen of its own.
 */
package com.zalvaza.example.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.zalvaza.third.weixin.WeiXin;

public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeiXin.handleIntent(getIntent());
        finish();
    }
}
