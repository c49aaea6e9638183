/*
 * onCreateView reads my UserInfo once from the IM client and fills the header. showMyInfo reuses
 * that same object, so its dialog reflects what was known when the view was created. The points
 * request and the password change both reply through AppService.Reply, which toasts refusals and
 * failures, so the handlers here only deal with success. Below Android 8 the notification entry
 * falls back to the app details page.
 */
package com.zalrotia.chat.app.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import cn.brimetec.chat.kit.GlideApp;
import cn.brimetec.chat.kit.oauth.OauthResp;
import cn.brimetec.chat.kit.widget.OptionItemView;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import com.blankj.utilcode.util.ToastUtils;
import com.zalrotia.chat.R;
import com.zalrotia.chat.app.AppService;

import java.util.HashMap;
import java.util.Map;

/**
 * The Me page: my portrait, name and account from the IM client; my points from the app server;
 * password change; the system's notification and app settings pages.
 */
public class MeFragment extends Fragment {
    LinearLayout meLinearLayout;
    ImageView portraitImageView;
    TextView nameTextView;
    TextView accountTextView;
    OptionItemView liaoPintOptionItemView;
    OptionItemView notificationOptionItem;
    OptionItemView passwordOptionItemView;
    OptionItemView settingOptionItem;

    /**
     * Captured in onCreateView. showMyInfo depends on the view having been created before it is
     * called.
     */
    private UserInfo me;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment_me, container, false);
        ButterKnife.bind(this, view);
        // MainActivity creates this page only after the client is connected, so the current user
        // id is available here.
        me = ChatManager.Instance().getUserInfo(ChatManager.Instance().getUserId());
        // The system app icon is shown while the portrait loads.
        GlideApp.with(this).load(me.portrait).placeholder(android.R.drawable.sym_def_app_icon).into(portraitImageView);
        nameTextView.setText(me.displayName);
        accountTextView.setText(me.uid);
        return view;
    }

    void showMyInfo() {
        new AlertDialog.Builder(getActivity()).setTitle(R.string.my_info)
                .setMessage(me.displayName + "\n" + me.uid).setPositiveButton(android.R.string.ok, null).show();
    }

    void showPoint() {
        // Each tap asks the server again. The description stays as it was until a reply with
        // resp_code 0 arrives, e.g. datas 120 is shown as "120".
        AppService.Instance().requestBalance(new AppService.Reply() {
            @Override
            public void onOk(OauthResp<Integer> resp) {
                liaoPintOptionItemView.setDesc(String.valueOf(resp.getDatas()));
            }
        });
    }

    void msgNotifySetting() {
        // The per-app notification settings screen exists only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, getContext().getPackageName()));
        } else {
            setting();
        }
    }

    void showAccountAndSafe() {
        // Inflated without a parent because the dialog attaches it as its own content.
        final View form = LayoutInflater.from(getContext()).inflate(R.layout.dialog_password, null);
        new AlertDialog.Builder(getActivity()).setTitle(R.string.password).setView(form)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Map<String, String> params = new HashMap<>();
                    // The fields are read when OK is pressed, not when the dialog opens. Empty
                    // fields are sent as empty strings.
                    params.put("oldPassword", ((EditText) form.findViewById(R.id.oldPasswordEditText)).getText().toString());
                    params.put("newPassword", ((EditText) form.findViewById(R.id.newPasswordEditText)).getText().toString());
                    // The reply reaches the main thread after the dialog has already closed, so
                    // success is reported with a toast.
                    AppService.Instance().requestChangePassword(params, new AppService.Reply() {
                        @Override
                        public void onOk(OauthResp<Integer> resp) {
                            ToastUtils.showShort(R.string.password_changed);
                        }
                    });
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    void setting() {
        // A package: URI with this app's package name selects this app's details page.
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getContext().getPackageName(), null)));
    }
}
