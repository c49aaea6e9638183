package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import com.zalrotia.chat.R;

/**
 * A message in the conversation list: the sender's name on received group messages, the content
 * that the subclass draws, and the send status of my messages.
 */
public abstract class NormalMessageContentViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.nameTextView)
    TextView nameTextView;
    @BindView(R.id.statusTextView)
    TextView statusTextView;

    protected ConversationFragment fragment;
    protected RecyclerView.Adapter adapter;
    protected UiMessage message;

    public NormalMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(itemView);
        this.fragment = fragment;
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }

    public void bind(UiMessage message) {
        this.message = message;
        Message msg = message.message;
        boolean showName = msg.direction == MessageDirection.Receive && msg.conversation.type == Conversation.ConversationType.Group;
        nameTextView.setVisibility(showName ? View.VISIBLE : View.GONE);
        if (showName) {
            nameTextView.setText(ChatManager.Instance().getUserInfo(msg.sender).displayName);
        }
        setSendStatus(msg);
        onBind(message);
    }

    public abstract void onBind(UiMessage message);

    /** True hides the context menu item of this tag ("delete", "forward") for the message. */
    public boolean contextMenuItemFilter(UiMessage uiMessage, String tag) {
        return false;
    }

    protected void setSendStatus(Message message) {
        boolean isSend = message.direction == MessageDirection.Send;
        statusTextView.setVisibility(isSend ? View.VISIBLE : View.GONE);
        statusTextView.setText(itemView.getResources().getStringArray(R.array.message_status)[message.status.ordinal()]);
    }
}
