/*
 * Lets the user pick up to nine images, charges for the run through a consume request, then sends
 * each picked image to text recognition and appends every result to one text file under
 * WelfareConstant.TEMP_PATH, which can then be shared. The selected files live in the shared
 * PickerManager list: the picker fills it, onActivityResult shows it, consume() and recognize()
 * read it, and onDestroy clears it. recognize() starts one request per file, and each callback
 * posts a message to recoHanlder. The handler writes the text, counts replies in count, and shows
 * the file name once the count reaches the number of files.
 */
package cn.brimetec.chat.kit.function.recognize;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.brimetec.chat.kit.contact.WelfareConstant;
import cn.brimetec.chat.kit.function.recognize.model.TextBean;
import cn.brimetec.chat.kit.oauth.OauthResp;
import cn.brimetec.chat.kit.utils.FileUtils;
import cn.brimetec.chat.kit.utils.JLog;
import cn.brimetec.chat.kit.utils.ShareUtil;
import cn.brimetec.chat.kit.welfare.db.impl.ConsumeGoodsDbServiceImpl;
import cn.brimetec.chat.kit.welfare.db.myinterface.ConsumeGoodsDbService;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.zalrotia.chat.R;
import com.zalrotia.chat.app.AppService;
import com.zalrotia.chat.app.MyApp;
import com.zalrotia.filepicker.FilePickerActivity;
import com.zalrotia.filepicker.PickerManager;
import com.zalrotia.filepicker.adapter.FilePickerShowAdapter;
import com.zalrotia.filepicker.model.FileEntity;
import com.zalrotia.job.JobListener;
import com.zalrotia.job.NormalJob;
import com.zalrotia.utils.CalendarUtil;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TextRecognizeActivity extends WfcBaseActivity {
    private static final int REQUEST_CODE_ACCURATE_BASIC = 107;
    /**
     * Request code for the file picker; onActivityResult reacts only to this value.
     */
    private static int REQ_CODE = 1;
    @BindView(R.id.rl_file)
    RecyclerView mFileRecyclerView;
    @BindView(R.id.ll_dir)
    LinearLayout llDir;
    @BindView(R.id.tv_dir)
    TextView tvDir;

    FilePickerShowAdapter adapter;

    /**
     * Built in afterViews with the no-argument constructor, so it runs on the looper of the thread
     * that calls afterViews; every recognition callback goes through it, so counting, file writes
     * and view updates all happen on that one thread.
     */
    Handler recoHanlder;

    /**
     * File name only, without a directory, resolved against WelfareConstant.TEMP_PATH when writing
     * and sharing; it stays null until the first call to recognize().
     */
    private String path;
    private ConsumeGoodsDbService consumeGoodsDbService;
    /**
     * Number of recognition replies, success or error, handled in the current run.
     */
    int count = 0;

    @Override
    protected int contentLayout() {
        return R.layout.activity_txt_recognaize;
    }

    @Override
    protected void afterViews() {
        super.afterViews();

        // The limit is set on the shared singleton, so the picker enforces at most nine
        // selections.
        PickerManager.getInstance().maxCount = 9;

        initDBService();

        count = 0;

        // what 1: recognition result, what 2: error message; once every file is handled, show the output file
        recoHanlder = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String content;
                switch (msg.what) {
                    case 1:
                        // Example: with three files picked, the third reply of either kind raises
                        // count to 3, which equals files.size(), so tvDir then shows the file
                        // name.
                        count++;
                        TextBean textBean = (TextBean) msg.obj;
                        if (!ObjectUtils.isEmpty(textBean) && !ObjectUtils.isEmpty(textBean.getWords_result())) {
                            content = "";
                            for (TextBean.Words_result result : textBean.getWords_result()) {
                                // The words of one image are joined with two tabs each, and the
                                // whole block is closed with "\t\n\n" when appended, which
                                // separates one image from the next in the file.
                                content += result.getWords() + "\t\t";
                            }
                        } else {
                            // A placeholder is written when the result is null or has no words, so
                            // every file still adds an entry and a count.
                            content = "未识别到内容";
                        }
                        FileUtils.saveToFile(WelfareConstant.TEMP_PATH, path, content + "\t\n\n");

                        // The target is the list size at the time each message is handled, so
                        // changing the selection during a run changes when the file name appears.
                        if (count != PickerManager.getInstance().files.size()) break;
                        tvDir.setText(path);
                        break;

                    case 2:
                        count++;
                        content = msg.obj.toString();
                        FileUtils.saveToFile(WelfareConstant.TEMP_PATH, path, content + "\t\n\n");

                        if (count != PickerManager.getInstance().files.size()) break;
                        tvDir.setText(path);
                        break;
                }
            }
        };

        adapter = new FilePickerShowAdapter(this, PickerManager.getInstance().files);
        mFileRecyclerView.setAdapter(adapter);
        mFileRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @OnClick({R.id.select_files, R.id.recognize, R.id.share})
    void function(View view) {
        switch (view.getId()) {
            case R.id.select_files:
                goFilePicker();
                break;
            case R.id.recognize:
                consume();
                break;
            case R.id.share:
                share();
                break;
        }
    }

    public void goFilePicker() {
        Intent intent = new Intent(this, FilePickerActivity.class);
        startActivityForResult(intent, REQ_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE) {
            // The adapter is refreshed whatever the resultCode is, because the picker writes
            // straight into the shared list.
            adapter.setData(PickerManager.getInstance().files);
            adapter.notifyDataSetChanged();
        }
    }

    private void consume() {
        Map<String, String> map = new HashMap<>();

        // An empty selection stops here, before any consume request is sent.
        if (ObjectUtils.isEmpty(PickerManager.getInstance().files)) {
            ToastUtils.showShort("未选择需要识别的图片！");
            return;
        }

        map.put("recognizeId", "2");
        // The charge request reports how many images will be recognized.
        map.put("size", PickerManager.getInstance().files.size() + "");

        AppService.Instance().requestConsume(map, new AppService.SaveCallback<String>() {
            @Override
            public void onUiFailure(int code, String msg) {
                ToastUtils.showShort(msg);
                LogUtils.e("code = " + code + "   message = " + msg);
            }

            @Override
            public void onUiSuccess(String jsonResult) {
                OauthResp resp = GsonUtils.fromJson(jsonResult, OauthResp.class);
                // Only code 0 starts recognition; code 1 shows the server message, and any other
                // code is ignored silently.
                if (resp.getResp_code() == 0) {
                    recognize();
                } else if (resp.getResp_code() == 1) {
                    ToastUtils.showShort(resp.getResp_msg());
                    LogUtils.e("code = " + resp.getResp_code() + "   message = " + resp.getResp_msg());
                }
            }
        });
    }

    private void initDBService() {
        consumeGoodsDbService = new ConsumeGoodsDbServiceImpl(MyApp.initDatabase());
    }

    private void recognize() {
        ToastUtils.showShort("正在识别，请稍后...");
        // A new run resets the counter and gets a timestamp-based file name, so its results go to
        // a separate file from earlier runs.
        count = 0;
        path = "Recognize" + CalendarUtil.getFullDatePathString(new Date()) + ".txt";
        for (FileEntity entity : PickerManager.getInstance().files) {
            // All requests are started at once, and results are appended in the order their
            // callbacks arrive, which need not match the order of the list.
            RecognizeService.recAccurateBasic(TextRecognizeActivity.this,  entity.getPath(), new RecognizeService.ServiceListener() {
                @Override
                public void onResult(String result) {
                    // The parsed bean goes to the handler rather than updating views here, because
                    // this callback may not run on the handler's thread.
                    TextBean textBean = GsonUtils.fromJson(result, TextBean.class);

                    Message msg = recoHanlder.obtainMessage(1);
                    msg.obj = textBean;

                    recoHanlder.sendMessage(msg);
                }

                @Override
                public void onError(String error) {
                    Message msg = recoHanlder.obtainMessage(2);
                    msg.obj = error;

                    recoHanlder.sendMessage(msg);
                }
            });
        }
    }

    private void recognizeFile() {
        // Wraps recognize() in a NormalJob and queues it on the app's job manager, so the requests
        // are started from its background worker.
        NormalJob job = new NormalJob();
        job.setListener(new JobListener() {
            @Override
            public void onAdded() {

            }

            @Override
            public void onRun() {
                recognize();
            }

            @Override
            public void shouldReRunOnThrowable() {

            }

            @Override
            public void onCancel() {

            }
        });
        MyApp.getJobManager().addJobInBackground(job);
    }

    /**
     * Queues a background job that, if the source path exists, calls ZipUtils.unzipFileByKeyword
     * with an empty keyword to extract into targetPath; an IOException is only printed.
     */
    private void zipFiles(final String path, final String targetPath) {
        NormalJob job = new NormalJob();
        job.setListener(new JobListener() {
            @Override
            public void onAdded() {

            }

            @Override
            public void onRun() {
                File srcDir = new File(path);
                if (srcDir.exists()) {
                    try {
                        ZipUtils.unzipFileByKeyword(new File(path), new File(targetPath), "");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    JLog.pwh("onRun end");
                }
            }

            @Override
            public void shouldReRunOnThrowable() {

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
        // Drops pending replies, so late results do not write to the file or touch views after
        // destruction.
        recoHanlder.removeCallbacksAndMessages(null);
        // Empties the singleton list, so the next visit starts with no selection.
        PickerManager.getInstance().files.clear();
    }

    public void share() {
        // path is set only by recognize(); before a run there is no file to share.
        if (path != null) {
            ShareUtil.shareFile(this, WelfareConstant.TEMP_PATH + File.separator + path, "text/*");
        } else {
            ToastUtils.showShort("暂无识别文件");
        }
    }
}
