package com.huawei.hms.ads.reward;

/**
 * Stand-in for the ad SDK's load callbacks of a rewarded ad.
 */
public interface RewardAdLoadListener {
    void onRewardAdFailedToLoad(int errorCode);

    void onRewardedLoaded();
}
