/*
 * Shows a list of six reward options. Tapping one opens RewardedVideoActivity with an int extra
 * "type" from 0 to 5 that matches the tapped item. The layout comes from contentLayout, and clicks
 * reach function through the @OnClick binding.
 */
package cn.brimetec.chat.kit.welfare.advertise;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import cn.brimetec.chat.kit.WfcBaseActivity;

import com.zalrotia.chat.R;

public class RewardListActivity extends WfcBaseActivity {
    @Override
    protected int contentLayout() {
        return R.layout.activity_reward_list;
    }

    @Override
    protected void afterViews() {
        super.afterViews();

    }

    /**
     * Maps the clicked view's id to a type number. For example, tapping twoOptionItemView starts
     * the video screen with type 2. The default branch returns without starting anything, so a
     * view with any other id is ignored.
     */
    @OnClick({R.id.oneOptionItemView, R.id.twoOptionItemView,
            R.id.threeOptionItemView, R.id.fourOptionItemView,
            R.id.fiveOptionItemView, R.id.zeroOptionItemView})
    void function(View view) {

        int type = 0;
        switch (view.getId()) {
            case R.id.zeroOptionItemView:
                type = 0;
                break;
            case R.id.oneOptionItemView:
                type = 1;
                break;
            case R.id.twoOptionItemView:
                type = 2;
                break;
            case R.id.threeOptionItemView:
                type = 3;
                break;
            case R.id.fourOptionItemView:
                type = 4;
                break;
            case R.id.fiveOptionItemView:
                type = 5;
                break;
            default:
                return;
        }
        startActivity(type, RewardedVideoActivity.class);
    }

    /**
     * The value goes under the key "type", which is the key RewardedVideoActivity reads in
     * initData.
     */
    private void startActivity(int type, Class cls) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {

    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}
