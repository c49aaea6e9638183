package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.hms.ads.AdParam;

/**
 * Stand-in for the ad SDK's rewarded ad (the SDK isn't served), which shows no real ad: any
 * non-empty ad id loads, an empty one fails with ERROR_CODE_INVALID_REQUEST; show opens the ad,
 * rewards and closes it, in that order. Callbacks come on the main thread, as the SDK's do.
 */
public class RewardAd {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NOT_LOADED = 2;

    private final String adId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;

    /**
     * The context is ignored here, where the SDK uses it to request and show the ad.
     */
    public RewardAd(Context context, String adId) {
        this.adId = adId;
    }

    public void loadAd(AdParam adParam, final RewardAdLoadListener listener) {
        handler.post(() -> {
            if (TextUtils.isEmpty(adId)) {
                listener.onRewardAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
            } else {
                loaded = true;
                listener.onRewardedLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * The activity is ignored here, where the SDK shows the ad over it.
     */
    public void show(Activity activity, final RewardAdStatusListener listener) {
        handler.post(() -> {
            if (!loaded) {
                listener.onRewardAdFailedToShow(ERROR_CODE_NOT_LOADED);
                return;
            }
            loaded = false;
            listener.onRewardAdOpened();
            listener.onRewarded(new Reward());
            listener.onRewardAdClosed();
        });
    }
}
