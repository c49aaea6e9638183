package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.text.TextUtils;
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
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.remote.ChatManager;

import com.zalrotia.chat.R;

/**
 * A message in the conversation list: the sender's name (or group alias) on received group messages, the content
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

    /**
     * Holders are reused, so every bind sets each view again, visibility included.
     */
    public void bind(UiMessage message) {
        this.message = message;
        Message msg = message.message;
        // Only received group messages show a name; single chats and my own messages hide it.
        boolean showName = msg.direction == MessageDirection.Receive && msg.conversation.type == Conversation.ConversationType.Group;
        nameTextView.setVisibility(showName ? View.VISIBLE : View.GONE);
        // A hidden name keeps its old text; only its visibility matters then.
        if (showName) {
            nameTextView.setText(senderName(msg));
        }
        setSendStatus(msg);
        // The subclass draws last, after the shared name and status, so it may change them.
        onBind(message);
    }

    /** The member's group alias while the group shows aliases, else the display name. */
    private static String senderName(Message message) {
        ChatManager chat = ChatManager.Instance();
        // member may be null; then the display name is used.
        GroupMember member = chat.getGroupMember(message.conversation.target, message.sender);
        // The alias is used only while the group shows aliases and the alias is non-empty.
        if (chat.isShowGroupMemberAlias(message.conversation.target) && member != null && !TextUtils.isEmpty(member.alias)) {
            return member.alias;
        }
        return chat.getUserInfo(message.sender).displayName;
    }

    public abstract void onBind(UiMessage message);

    /** True hides the context menu item of this tag ("delete", "forward") for the message. */
    public boolean contextMenuItemFilter(UiMessage uiMessage, String tag) {
        return false;
    }

    protected void setSendStatus(Message message) {
        boolean isSend = message.direction == MessageDirection.Send;
        statusTextView.setVisibility(isSend ? View.VISIBLE : View.GONE);
        // message_status needs one entry per status, in the enum's declaration order, because
        // ordinal() indexes it.
        statusTextView.setText(itemView.getResources().getStringArray(R.array.message_status)[message.status.ordinal()]);
    }
}
