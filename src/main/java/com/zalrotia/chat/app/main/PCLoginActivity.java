/*
 * confirmPCLogin sends the token from the launching intent to the app server and closes the screen
 * only after the server accepts it. A refusal or a network failure is toasted by AppService.Reply,
 * and the screen stays open so the user can try again.
 */
package com.zalrotia.chat.app.main;

import android.widget.Button;

import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.brimetec.chat.kit.oauth.OauthResp;

import com.blankj.utilcode.util.ToastUtils;
import com.zalrotia.chat.R;
import com.zalrotia.chat.app.AppService;

import java.util.HashMap;
import java.util.Map;

/**
 * Confirms the login of the PC session whose token is the extra "token".
 */
public class PCLoginActivity extends WfcBaseActivity {
    Button confirmButton;

    @Override
    protected int contentLayout() {
        return R.layout.pc_login_activity;
    }

    void confirmPCLogin() {
        Map<String, String> params = new HashMap<>();
        params.put("token", getIntent().getStringExtra("token"));
        AppService.Instance().requestPcLogin(params, new AppService.Reply() {
            @Override
            public void onOk(OauthResp<Integer> resp) {
                ToastUtils.showShort(R.string.pc_login_done);
                finish();
            }
        });
    }
}
