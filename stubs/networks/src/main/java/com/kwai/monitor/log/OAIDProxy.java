// Stand-in for the Kuaishou Turbo (快手磁力引擎) attribution SDK: only the members the zalvaza SDK calls, each call logged.
package com.kwai.monitor.log;

public interface OAIDProxy {

    String getOAID();
}
