/*
 * Shows a call message as its duration or as not answered, and can start a new call in the same
 * conversation with the same audio-only setting. Sent and received calls use different layouts,
 * but both bind contentTextView the same way.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.brimetec.chat.kit.annotation.MessageContentType;
import cn.brimetec.chat.kit.annotation.ReceiveLayoutRes;
import cn.brimetec.chat.kit.annotation.SendLayoutRes;
import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.brimetec.chat.kit.voip.SingleCallActivity;
import cn.brimetec.chat.kit.voip.VideoFragment;
import cn.wildfirechat.message.CallStartMessageContent;

import com.zalrotia.chat.R;

/**
 * A call: its duration, or that it was not answered; a tap calls the other user again.
 */
@MessageContentType(CallStartMessageContent.class)
@SendLayoutRes(resId = R.layout.conversation_item_voip_send)
@ReceiveLayoutRes(resId = R.layout.conversation_item_voip_receive)
public class VoipMessageViewHolder extends NormalMessageContentViewHolder {
    @BindView(R.id.contentTextView)
    TextView textView;

    public VoipMessageViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message) {
        CallStartMessageContent content = (CallStartMessageContent) message.message.content;
        // A connect time of 0 or less counts as never connected. For example, connect 10000 and
        // end 75000 give 65000 ms, which formatDuration shows as 01:05 inside the call_duration
        // text.
        if (content.getConnectTime() > 0) {
            textView.setText(itemView.getContext().getString(R.string.call_duration, VideoFragment.formatDuration(content.getEndTime() - content.getConnectTime())));
        } else {
            textView.setText(R.string.call_not_answered);
        }
    }

    /**
     * Reads the holder's bound message, so it only works after bind has run; the old call's
     * audio-only flag is reused.
     */
    void call(View view) {
        CallStartMessageContent content = (CallStartMessageContent) message.message.content;
        // startCall opens the call screen only when the engine actually starts a session;
        // otherwise nothing visible happens.
        SingleCallActivity.startCall(view.getContext(), message.message.conversation, content.isAudioOnly());
    }
}
