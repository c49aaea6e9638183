package com.huawei.hms.ads.reward;

/**
 * Stand-in for the ad SDK's callbacks of a rewarded ad being shown.
 */
public interface RewardAdStatusListener {
    void onRewardAdOpened();

    void onRewarded(Reward reward);

    void onRewardAdClosed();

    void onRewardAdFailedToShow(int errorCode);
}
