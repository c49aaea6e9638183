/*
 * Sends text typed by the user to a server error-correction request, then shows the corrected text
 * with the corrected fragments highlighted, together with a score. A click on the recognize view
 * runs requestRecovery, which checks the input before recovery posts it. The reply callback parses
 * the response and hands the item to setResult, which fills both result views. share reads back
 * whatever tvResult currently holds, so it only has content after a reply has been shown.
 */
package cn.brimetec.chat.kit.function.recognize;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.brimetec.chat.kit.function.recognize.model.Item;
import cn.brimetec.chat.kit.function.recognize.model.Vec_fragment;
import cn.brimetec.chat.kit.oauth.OauthResp;
import cn.brimetec.chat.kit.utils.JLog;
import cn.brimetec.chat.kit.utils.ShareUtil;
import cn.brimetec.chat.kit.welfare.db.impl.ConsumeGoodsDbServiceImpl;
import cn.brimetec.chat.kit.welfare.db.myinterface.ConsumeGoodsDbService;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.google.gson.reflect.TypeToken;
import com.zalrotia.chat.R;
import com.zalrotia.chat.app.AppService;
import com.zalrotia.chat.app.MyApp;
import com.zalrotia.filepicker.PickerManager;
import com.zalrotia.job.JobListener;
import com.zalrotia.job.NormalJob;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleRecognizeActivity extends WfcBaseActivity {
    private static int REQ_CODE = 1;//请求码
    private static final int REQUEST_CODE_ACCURATE_BASIC = 107;


    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.score)
    TextView tvScore;

    private ConsumeGoodsDbService consumeGoodsDbService;

    private void initDBService() {
        consumeGoodsDbService = new ConsumeGoodsDbServiceImpl(MyApp.initDatabase());
    }

    @Override
    protected int contentLayout() {
        return R.layout.activity_article_recognaize;
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        // maxCount is a field on the object returned by getInstance, so the value 9 stays set on
        // that shared instance after this screen closes.
        PickerManager.getInstance().maxCount = 9;
        initDBService();
    }

    /**
     * Both buttons are routed through this one method, and the view id decides the action.
     */
    @OnClick({R.id.recognize, R.id.share})
    void function(View view) {
        switch (view.getId()) {
            case R.id.recognize:
                requestRecovery();
                break;
            case R.id.share:
                share();
                break;
        }
    }

    private void recognizeFile() {
        NormalJob job = new NormalJob();
        job.setListener(new JobListener() {
            @Override
            public void onAdded() {

            }

            @Override
            public void shouldReRunOnThrowable() {

            }

            @Override
            public void onRun() {
            }

            @Override
            public void onCancel() {

            }
        });
        MyApp.getJobManager().addJobInBackground(job);
    }

    /**
     * Empty input, and input of 510 bytes or more, is rejected with a toast before any request is
     * made.
     */
    private void requestRecovery() {
        String content = etInput.getText().toString();
        if (!StringUtils.isEmpty(content)) {
            // The limit counts bytes in the platform default charset, which is UTF-8 on Android,
            // not characters. 169 CJK characters take 507 bytes and pass, while 170 take 510 and
            // are refused.
            if (content.getBytes().length < 510) {
                recovery(content);
            } else {
                ToastUtils.showShort("文字过多");
            }
        } else {
            ToastUtils.showShort("内容不能为空");
        }
    }

    private void recovery(String content) {
        // The request body carries only the input text, under the key "text".
        Map<String, String> params = new HashMap<>();
        params.put("text", content);
        AppService.Instance().requestErrorRecovery(params, new AppService.SaveCallback<String>() {
            @Override
            public void onUiSuccess(String data) {
                // The reply is parsed as a generic wrapper whose datas holds one Item. A resp_code
                // of 0 shows the result, 1 shows the server message, and any other code leaves the
                // screen unchanged.
                OauthResp<Item> resp = GsonUtils.fromJson(data, new TypeToken<OauthResp<Item>>() {
                }.getType());
                if (resp.getResp_code() == 0) {
                    setResult(resp.getDatas());
                } else if (resp.getResp_code() == 1) {
                    ToastUtils.showShort(resp.getResp_msg());
                    LogUtils.e("code = " + resp.getResp_code() + "   message = " + resp.getResp_msg());
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                ToastUtils.showShort(msg);
                LogUtils.e("code = " + code + "   message = " + msg);
            }
        });
    }

    /**
     * The highlighted string is the corrected query from the reply, not what the user typed, so
     * fragment positions are applied to the corrected text.
     */
    private void setResult(Item data) {
        String content = data.getCorrect_query();
        int end;
        SpannableString spannableString;


        // Appending an empty string turns the score into its text form for setText.
        tvScore.setText(data.getScore() + "");
        //错字集合
        List<Vec_fragment> vec_fragment = data.getVec_fragment();
        //修改后显示的文本
        spannableString = new SpannableString(content);
        for (Vec_fragment v : vec_fragment) {
            JLog.pwh("fragment = " + v.toString());
            // positions count two per character: span length is half of the reported range,
            // measured from half of begin_pos
            end = v.getEnd_pos() != 0 ? (v.getEnd_pos() - v.getBegin_pos()) / 2 : 0;
            JLog.pwh("end = " + end);
            //设置选中之后的高亮样式
            BackgroundColorSpan highlightSpan = new BackgroundColorSpan(getResources().getColor(R.color.green2));
            // setSpan throws if the span runs past the corrected text, so positions must fall
            // inside content.
            spannableString.setSpan(highlightSpan, v.getBegin_pos() / 2, v.getBegin_pos() / 2 + end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The text is set once, after all spans are added, so every highlight appears together.
        tvResult.setText(spannableString);
    }

    /**
     * Runs on a background job and extracts the archive at pathIntent into targetPath. Nothing
     * happens if the source file is absent, and an IOException during extraction is only printed.
     */
    private void zipFiles(final String pathIntent, final String targetPath) {
        NormalJob job = new NormalJob();
        job.setListener(new JobListener() {
            @Override
            public void onAdded() {

            }

            @Override
            public void shouldReRunOnThrowable() {

            }

            @Override
            public void onRun() {
                File file = new File(pathIntent);
                if (file.exists()) {
                    try {
                        ZipUtils.unzipFileByKeyword(file, new File(targetPath), "");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    JLog.pwh("onRun end");
                }
            }

            @Override
            public void onCancel() {

            }
        });
        MyApp.getJobManager().addJobInBackground(job);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Shares the text currently shown in the result view. When that view is empty, a toast is
     * shown instead.
     */
    public void share() {
        String content = tvResult.getText().toString();
        if (!StringUtils.isEmpty(content)) {
            ShareUtil.shareText(this, content);
        } else {
            ToastUtils.showShort("暂无纠错文本");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE) {
        }
    }
}
