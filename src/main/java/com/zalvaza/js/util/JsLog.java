/*
 * A ZSLog with tag ZS_JS whose switches are set once, in the constructor.
 */
package com.zalvaza.js.util;

import com.zalvaza.lib.util.ZSLog;

public class JsLog extends ZSLog {

    public JsLog(boolean debug, boolean testApp) {
        super("ZS_JS");
        init(debug, testApp);
    }
}
