// Stand-in for the Ocean Engine (巨量引擎) AppLog SDK: only the members the zalvaza SDK calls, each call logged.
package com.bytedance.applog;

public interface ILogger {

    void log(String s, Throwable throwable);
}
