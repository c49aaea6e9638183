package cn.brimetec.chat.kit.voip;

import android.content.Context;
import android.content.Intent;

import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.wildfirechat.avenginekit.AVEngineKit;
import cn.wildfirechat.model.Conversation;

import com.zalrotia.chat.R;

/**
 * The screen of the call that is on: VideoFragment shows it.
 */
public class SingleCallActivity extends WfcBaseActivity {

    /** Calls the other user of a single conversation and opens this screen, unless a call is on. */
    public static void startCall(Context context, Conversation conversation, boolean audioOnly) {
        // A null session means no call started, as when one is on already; then no screen opens.
        if (AVEngineKit.Instance().startCall(conversation, audioOnly, null) != null) {
            context.startActivity(new Intent(context, SingleCallActivity.class));
        }
    }

    @Override
    protected int contentLayout() {
        return R.layout.av_single_call_activity;
    }

    @Override
    protected void afterViews() {
        // After recreation the fragment manager restores VideoFragment itself; replacing here
        // would start a fresh one.
        if (getSupportFragmentManager().findFragmentById(R.id.containerFrameLayout) == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.containerFrameLayout, new VideoFragment()).commit();
        }
    }
}
