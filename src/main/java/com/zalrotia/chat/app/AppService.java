package com.zalrotia.chat.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.brimetec.chat.kit.oauth.OauthResp;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zalrotia.chat.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Requests to the app server (app_server_url in config.xml). Each request is a form post that
 * carries the user id from config.xml; its reply body, or the failure, reaches the callback on the
 * main thread.
 */
public class AppService {
    /**
     * Created by Instance() on first use and kept for the process.
     */
    private static AppService instance;
    /** The process's one HTTP client (connection pool and threads), for the app server and the OCR service. */
    public static final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface SaveCallback<T> {
        void onUiSuccess(T data);

        void onUiFailure(int code, String msg);
    }

    /** An app server reply, datas read as a number: resp_code 0 goes to onOk, a refusal or a failure is toasted. */
    public abstract static class Reply implements SaveCallback<String> {
        public abstract void onOk(OauthResp<Integer> resp);

        @Override
        public void onUiSuccess(String json) {
            // datas is parsed as an Integer, so replies whose datas is not a number don't fit this
            // class.
            OauthResp<Integer> resp = GsonUtils.fromJson(json, GsonUtils.getType(OauthResp.class, Integer.class));
            if (resp.getResp_code() == 0) {
                onOk(resp);
            } else {
                // A nonzero resp_code, e.g. 1 for a refusal, only toasts resp_msg; onOk is not
                // called.
                ToastUtils.showShort(resp.getResp_msg());
            }
        }

        @Override
        public void onUiFailure(int code, String msg) {
            ToastUtils.showShort(msg);
        }
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized AppService Instance() {
        if (instance == null) {
            instance = new AppService();
        }
        return instance;
    }

    /**
     * A setting of config.xml, unless the "config" preferences hold another value under its name.
     */
    public static String setting(Context ctx, int resId) {
        // The preference key is the resource entry name, e.g. R.string.app_server_url is looked up
        // under "app_server_url". The config.xml string is the fallback.
        return ctx.getSharedPreferences("config", Context.MODE_PRIVATE)
                .getString(ctx.getResources().getResourceEntryName(resId), ctx.getString(resId));
    }

    /** Adds params.size points to the user. */
    public void requestCute(Map<String, String> params, SaveCallback<String> callback) {
        post("cute", params, callback);
    }

    /** Pays params.size points for params.recognizeId; refused with resp_code 1 when short. */
    public void requestConsume(Map<String, String> params, SaveCallback<String> callback) {
        post("consume", params, callback);
    }

    /** Corrects params.text. */
    public void requestErrorRecovery(Map<String, String> params, SaveCallback<String> callback) {
        post("errorRecovery", params, callback);
    }

    /** The user's points. */
    public void requestBalance(SaveCallback<String> callback) {
        // With an empty map, only userId is sent.
        post("balance", new HashMap<>(), callback);
    }

    /** Sets params.newPassword; refused with resp_code 1 unless params.oldPassword is the current one. */
    public void requestChangePassword(Map<String, String> params, SaveCallback<String> callback) {
        post("changePassword", params, callback);
    }

    /** Logs the PC session of params.token in as the user; refused with resp_code 1 for an unknown token. */
    public void requestPcLogin(Map<String, String> params, SaveCallback<String> callback) {
        post("pcLogin", params, callback);
    }

    private void post(String path, Map<String, String> params, final SaveCallback<String> callback) {
        Context ctx = MyApp.getInstance();
        // userId always goes first. A param also named userId is appended as a second field rather
        // than replacing it.
        FormBody.Builder body = new FormBody.Builder().add("userId", ctx.getString(R.string.im_user_id));
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.add(param.getKey(), param.getValue());
        }
        // The path is appended as is, so app_server_url must end with the separator, e.g.
        // ".../api/" + "balance".
        Request request = new Request.Builder().url(setting(ctx, R.string.app_server_url) + path).post(body.build()).build();
        // enqueue runs the call on OkHttp's threads; every outcome is handed to the main looper.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Code -1 marks a transport failure, apart from any HTTP status.
                handler.post(() -> callback.onUiFailure(-1, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Status, message and body are read here, off the main thread, because string()
                // does blocking I/O and consumes the body.
                final int code = response.code();
                final String message = response.message();
                final String text = response.body().string();
                handler.post(() -> {
                    // Only 200 counts as success. Any other status, 2xx included, goes to
                    // onUiFailure with the status message.
                    if (code == 200) {
                        callback.onUiSuccess(text);
                    } else {
                        callback.onUiFailure(code, message);
                    }
                });
            }
        });
    }
}
