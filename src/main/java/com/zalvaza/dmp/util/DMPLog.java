/*
 * Lazily creates and returns one shared logger, built through the private constructor with a fixed
 * tag.
 */
package com.zalvaza.dmp.util;

import com.zalvaza.lib.util.ZSLog;

public class DMPLog extends ZSLog {

    public static DMPLog getInstance() {
        if (instance == null) {
            instance = new DMPLog();
        }

        return instance;
    }

    private static DMPLog instance;

    private DMPLog() {
        super("ZS_DMP");
    }
}
