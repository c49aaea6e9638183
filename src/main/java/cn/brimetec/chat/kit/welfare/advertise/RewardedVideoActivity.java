/*
 * Loads and shows a rewarded video ad with the HMS Ads RewardAd, choosing the ad unit by the
 * "type" extra. When the user earns the reward, it reports a multiplier to the server through
 * AppService.requestCute. Control runs from onCreate to initData, which picks AD_ID and size, then
 * to createRewardAd and loadRewardAd. When the ad has loaded, rewardAdShow runs, and onRewarded
 * calls pushPoint(size). The activity finishes on load failure, on show failure and when the ad is
 * closed.
 */
package cn.brimetec.chat.kit.welfare.advertise;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import cn.brimetec.chat.kit.oauth.OauthResp;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.zalrotia.chat.R;
import com.zalrotia.chat.app.AppService;

import java.util.HashMap;
import java.util.Map;

public class RewardedVideoActivity extends Activity {

    private RewardAd rewardAd;
    private SharedPreferences sp;

    // 测试用激励视频广告位ID。
    private String AD_ID = "testx9dtjwj8hp";
    /**
     * Per-type ad unit ids. initData copies the one matching the type into AD_ID before the ad is
     * created.
     */
    private String TYPE_AD_0_ID = "YOUR_TYPE_AD_0_ID";
    private String TYPE_AD_1_ID = "YOUR_TYPE_AD_1_ID";
    private String TYPE_AD_2_ID = "YOUR_TYPE_AD_2_ID";
    private String TYPE_AD_3_ID = "YOUR_TYPE_AD_3_ID";
    private String TYPE_AD_4_ID = "YOUR_TYPE_AD_4_ID";
    private String TYPE_AD_5_ID = "YOUR_TYPE_AD_5_ID";
    int type = 0;
    /**
     * Multiplier sent to the server: 1 for types 0 and 1, 2 for types 2 and 3, and 3 for types 4
     * and 5. It stays 0 for any other type.
     */
    int size;

    private void createRewardAd() {
        rewardAd = new RewardAd(this, AD_ID);
    }
    private void initData(){
        Intent intent = getIntent();
        // The default is 1 when the extra is missing. For example, type 4 sets AD_ID to
        // TYPE_AD_4_ID and size to 3. A type outside 0 to 5 matches no case, leaving AD_ID at its
        // first value and size at 0.
        type = intent.getIntExtra("type",1);
        switch (type) {
            case 0:
                AD_ID = TYPE_AD_0_ID;
                size = 1;
                break;
            case 1:
                AD_ID = TYPE_AD_1_ID;
                size = 1;
                break;
            case 2:
                AD_ID = TYPE_AD_2_ID;
                size = 2;
                break;
            case 3:
                AD_ID = TYPE_AD_3_ID;
                size = 2;
                break;
            case 4:
                AD_ID = TYPE_AD_4_ID;
                size = 3;
                break;
            case 5:
                AD_ID = TYPE_AD_5_ID;
                size = 3;
                break;
        }
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // Creation must follow the switch so the RewardAd uses the selected unit. The null check
        // in loadRewardAd only matters if it is reached without this call.
        createRewardAd();
        loadRewardAd();
    }
    private void loadRewardAd() {
        if (rewardAd == null) {
            rewardAd = new RewardAd(this, AD_ID);
        }
        // A load failure shows a toast and closes the screen. A successful load shows the ad right
        // away.
        RewardAdLoadListener rewardAdLoadListener = new RewardAdLoadListener() {
            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                ToastUtils.showShort("加载失败");
                finish();
            }

            @Override
            public void onRewardedLoaded() {
                rewardAdShow();
            }
        };
        rewardAd.loadAd(new AdParam.Builder().build(), rewardAdLoadListener);
    }

    /**
     * Sends the multiplier as a decimal string under "size"; for example, size 2 sends "2". On
     * failure the server message is shown and logged. On success the reply is parsed as OauthResp,
     * and only resp_code 1 shows its message; other codes are silent.
     */
    private void pushPoint(int multiples) {
        Map<String, String> map = new HashMap<>();
        map.put("size", multiples +"");
        AppService.Instance().requestCute(map, new AppService.SaveCallback<String>() {
            @Override
            public void onUiFailure(int code, String msg) {
                ToastUtils.showShort(msg);
                LogUtils.e("code = " + code + "   message = " + msg);
            }

            @Override
            public void onUiSuccess(String json) {
                OauthResp resp = GsonUtils.fromJson(json, OauthResp.class);

                if (resp.getResp_code() == 1) {
                    ToastUtils.showShort(resp.getResp_msg());
                    LogUtils.e("code = " + resp.getResp_code() + "   message = " + resp.getResp_msg());
                }
            }
        });
    }
    private void rewardAdShow() {
        // If the ad is not loaded, nothing is shown and the activity stays open.
        if (rewardAd.isLoaded()) {
            rewardAd.show(this, new RewardAdStatusListener() {
                @Override
                public void onRewardAdClosed() {
                    finish();
                }

                @Override
                public void onRewardAdFailedToShow(int errorCode) {
                    ToastUtils.showShort("展示失败");
                    finish();
                }

                @Override
                public void onRewarded(Reward reward) {

                    pushPoint(size);

                }

                @Override
                public void onRewardAdOpened() {
                }
            });
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before initData starts loading the ad.
        setContentView(R.layout.activity_rewarded);
        initData();
    }
}
