/*
 * Lets the user pick up to nine image files, sends a consume request with the file count, and then
 * runs licence-plate recognition on each file. Each plate number or error message is appended to a
 * text file named for that run. Picked files live in the shared PickerManager list, which the
 * adapter displays and onDestroy empties. Recognition callbacks post messages to recoHanlder,
 * which writes each result, counts it in count, and shows the file name once as many results as
 * files have arrived. share then sends that file.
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
import cn.brimetec.chat.kit.function.recognize.model.CarPlateBean;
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

public class CarPlateRecognizeActivity extends WfcBaseActivity {
    private static int REQ_CODE = 1;//请求码
    private static final int REQUEST_CODE_ACCURATE_BASIC = 107;


    @BindView(R.id.rl_file)
    RecyclerView mFileRecyclerView;
    @BindView(R.id.ll_dir)
    LinearLayout llDir;
    @BindView(R.id.tv_dir)
    TextView tvDir;


    FilePickerShowAdapter adapter;

    private ConsumeGoodsDbService consumeGoodsDbService;
    /**
     * Created in afterViews with the no-argument constructor, so handleMessage runs on the thread
     * that created it. A what of 1 carries a parsed CarPlateBean, and a what of 2 carries an error
     * string.
     */
    Handler recoHanlder;
    /**
     * Name of the current run's output file, relative to WelfareConstant.TEMP_PATH; it is null
     * until recognize first runs.
     */
    private String path;
    /**
     * Number of results received in the current run, counting successes and failures alike;
     * recognize resets it to 0.
     */
    int count = 0;

    private void initDBService() {
        consumeGoodsDbService = new ConsumeGoodsDbServiceImpl(MyApp.initDatabase());
    }

    @Override
    protected int contentLayout() {
        return R.layout.activity_txt_recognaize;
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        PickerManager.getInstance().maxCount = 9;
        initDBService();
        count = 0;
        recoHanlder = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:// 成功
                        // Both cases add to count, so a failed file still counts toward finishing
                        // the run.
                        count++;
                        CarPlateBean carPlateBean = (CarPlateBean) msg.obj;
                        String number;
                        // A missing bean or a missing words_result is written as a placeholder
                        // line instead, so every file still adds one line.
                        if (ObjectUtils.isNotEmpty(carPlateBean)
                                && ObjectUtils.isNotEmpty(carPlateBean.getWords_result())) {
                            number = carPlateBean.getWords_result().getNumber();
                        } else {
                            number = "未识别到内容";
                        }
                        // Lines are appended in arrival order, which can differ from the order of
                        // the picked files.
                        FileUtils.saveToFile(WelfareConstant.TEMP_PATH, path, number + "\t\n\n");
                        // With three files picked, tvDir shows the path only when the third result
                        // of either kind arrives. The size is read at that moment, so the list
                        // must not change during a run.
                        if (count == PickerManager.getInstance().files.size()) {
                            tvDir.setText(path);
                        }
                        break;
                    case 2:// 失败
                        count++;
                        FileUtils.saveToFile(WelfareConstant.TEMP_PATH, path, msg.obj.toString() + "\t\n\n");
                        if (count == PickerManager.getInstance().files.size()) {
                            tvDir.setText(path);
                        }
                        break;
                }
            }
        };


        // The adapter is given the shared PickerManager list itself, not a copy made here.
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

    /**
     * Recognition starts only after the consume request returns resp_code 0. With no files, a
     * toast is shown and nothing is sent. Three picked files send size "3".
     */
    private void consume() {
        Map<String, String> params = new HashMap<>();
        if (ObjectUtils.isNotEmpty(PickerManager.getInstance().files)) {
            params.put("recognizeId", "1");
            params.put("size", PickerManager.getInstance().files.size() + "");
            AppService.Instance().requestConsume(params, new AppService.SaveCallback<String>() {
                @Override
                public void onUiSuccess(String data) {
                    // Parsed as the raw wrapper because only the code and message are read. Code 1
                    // shows the server message, and any other non-zero code does nothing.
                    OauthResp resp = GsonUtils.fromJson(data, OauthResp.class);
                    if (resp.getResp_code() == 0) {
                        recognize();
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
        } else {
            ToastUtils.showShort("未选择需要识别的图片！");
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
                recognize();
            }

            @Override
            public void onCancel() {

            }
        });
        MyApp.getJobManager().addJobInBackground(job);
    }

    /**
     * Starts a new output file name from the current date and resets count, then starts one
     * recognition per file at once; the replies can come back in any order.
     */
    private void recognize() {
        ToastUtils.showShort("正在识别，请稍后...");
        path = "Recognize" +
                CalendarUtil.getFullDatePathString(new Date()) + ".txt";
        count = 0;
        for (FileEntity v : PickerManager.getInstance().files) {
            RecognizeService.recLicensePlate(this, v.getPath(), new RecognizeService.ServiceListener() {
                @Override
                public void onResult(final String result) {
                    // The callback only parses the result and hands the bean to the handler, so
                    // file writing and view updates happen in handleMessage.
                    CarPlateBean carPlateBean = GsonUtils.fromJson(result, CarPlateBean.class);
                    Message message = recoHanlder.obtainMessage(1);
                    message.obj = carPlateBean;
                    recoHanlder.sendMessage(message);
                }

                @Override
                public void onError(String message) {
                    Message m = recoHanlder.obtainMessage(2);
                    m.obj = message;
                    recoHanlder.sendMessage(m);
                }
            });
        }
    }


    /**
     * Runs on a background job and extracts the archive at pathIntent into targetPath. Nothing
     * happens if the source is absent, and an IOException during extraction is only printed.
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
        // Drops recognition messages still queued, so they are not handled after the activity is
        // destroyed.
        recoHanlder.removeCallbacksAndMessages(null);
        // The picked files are kept on the shared PickerManager instance, so clearing them here
        // means the next visit starts with an empty selection.
        PickerManager.getInstance().files.clear();
    }

    public void share() {
        // Before any recognition path is null and there is no file to share.
        if (path != null) {
            // Joins TEMP_PATH and the run's file name, the same location that saveToFile appends
            // to.
            ShareUtil.shareFile(this, WelfareConstant.TEMP_PATH + File.separator + path, "text/*");
        } else {
            ToastUtils.showShort("暂无识别文件");
        }
    }

    public void goFilePicker() {
        Intent intent = new Intent(CarPlateRecognizeActivity.this, FilePickerActivity.class);
        startActivityForResult(intent, REQ_CODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is refreshed for any result code, including a cancelled pick, because the
        // selection is read from PickerManager rather than from the returned intent.
        if (requestCode == REQ_CODE) {
            adapter.setData(PickerManager.getInstance().files);
            adapter.notifyDataSetChanged();
        }
    }
}
