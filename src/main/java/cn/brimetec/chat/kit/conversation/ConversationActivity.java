package cn.brimetec.chat.kit.conversation;

import android.content.Context;
import android.content.Intent;

import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import com.zalrotia.chat.R;

/**
 * One conversation, given by the extras conversationType, target and line; ConversationFragment
 * shows it.
 */
public class ConversationActivity extends WfcBaseActivity {

    public static Intent buildIntent(Context context, Conversation conversation) {
        return new Intent(context, ConversationActivity.class)
                .putExtra("conversationType", conversation.type.ordinal())
                .putExtra("target", conversation.target)
                .putExtra("line", conversation.line);
    }

    static Conversation conversation(Intent intent) {
        return new Conversation(Conversation.ConversationType.values()[intent.getIntExtra("conversationType", 0)],
                intent.getStringExtra("target"), intent.getIntExtra("line", 0));
    }

    /** The other user's name in single chats, else the target. */
    static String title(Conversation conversation) {
        if (conversation.type == Conversation.ConversationType.Single) {
            return ChatManager.Instance().getUserInfo(conversation.target).displayName;
        }
        return conversation.target;
    }

    @Override
    protected int contentLayout() {
        return R.layout.conversation_activity;
    }

    @Override
    protected void afterViews() {
        setTitle(title(conversation(getIntent())));
    }
}
