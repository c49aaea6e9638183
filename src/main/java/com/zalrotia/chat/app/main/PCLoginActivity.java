package com.zalrotia.chat.app.main;

import android.widget.Button;

import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.brimetec.chat.kit.oauth.OauthResp;

import com.blankj.utilcode.util.GsonUtils;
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
        AppService.Instance().requestPcLogin(params, new AppService.SaveCallback<String>() {
            @Override
            public void onUiSuccess(String json) {
                OauthResp resp = GsonUtils.fromJson(json, OauthResp.class);
                if (resp.getResp_code() == 0) {
                    ToastUtils.showShort(R.string.pc_login_done);
                    finish();
                } else {
                    ToastUtils.showShort(resp.getResp_msg());
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }
}
