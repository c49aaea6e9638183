package com.huawei.hms.ads.reward;

/**
 * Stand-in for the ad SDK's reward, handed to RewardAdStatusListener.onRewarded; the app reads
 * nothing from it.
 */
public class Reward {
}
