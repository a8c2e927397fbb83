// Stand-in for the GroMore (ByteDance mediation) ad SDK: only the members the zalvaza SDK calls.
package com.bytedance.msdk.api.reward;

public interface RewardItem {
    boolean rewardVerify();
}
