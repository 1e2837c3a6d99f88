// Stand-in for the GroMore mediation SDK's RewardItem: the reward a finished video grants.
package com.bytedance.msdk.api.reward;

public interface RewardItem {
}
