/*
 * Logs to Android Log under one tag, with two switches set by init. d, w and method print when
 * debug or testApp is on, dd and ww print only when testApp is on, and e always prints.
 */
package com.zalvaza.lib.util;

import android.util.Log;

import java.util.Locale;

public class ZSLog {

    private final String tag;
    private boolean debug = false; // 调试日志
    private boolean testApp = false; // 测试应用，输出详细日志

    public ZSLog(String tag) {
        this.tag = tag;
    }

    public void init(boolean debug, boolean testApp) {
        this.debug = debug;
        this.testApp = testApp;
    }

    public void d(String format, Object... args) {
        if (debug || testApp) {
            Log.d(tag, format(format, args));
        }
    }

    public void w(String format, Object... args) {
        if (debug || testApp) {
            Log.w(tag, format(format, args));
        }
    }

    public void e(String format, Object... args) {
        Log.e(tag, format(format, args));
    }

    public void dd(String format, Object... args) {
        if (testApp) {
            Log.d(tag, format(format, args));
        }
    }

    public void ww(String format, Object... args) {
        if (testApp) {
            Log.w(tag, format(format, args));
        }
    }

    public void method() {
        if (debug || testApp) {
            // Index 0 of a new Throwable's trace is this method, so index 1 is the caller whose
            // class and method name are logged.
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            Log.d(tag, caller.getClassName() + "." + caller.getMethodName());
        }
    }

    private static String format(String format, Object... args) {
        // With no args the text is logged as it is, so a stray % cannot throw. With args,
        // String.format uses the device locale.
        if (args == null || args.length == 0) {
            return format;
        }
        return String.format(Locale.getDefault(), format, args);
    }
}
