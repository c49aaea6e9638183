package cn.brimetec.chat.kit.conversation;

import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.wildfirechat.model.Conversation;

import com.zalrotia.chat.R;

/**
 * The info page of the conversation given by the same extras as ConversationActivity: the group
 * page for groups, else the single one.
 */
public class ConversationInfoActivity extends WfcBaseActivity {

    @Override
    protected int contentLayout() {
        return R.layout.conversation_info_activity;
    }

    @Override
    protected void afterViews() {
        // Same extras as ConversationActivity, which starts this with a copy of its intent.
        Conversation conversation = ConversationActivity.conversation(getIntent());
        setTitle(ConversationActivity.title(conversation));
        // After recreation the restored fragment is kept, rather than a second one added.
        if (getSupportFragmentManager().findFragmentById(R.id.containerFrameLayout) == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.containerFrameLayout,
                    conversation.type == Conversation.ConversationType.Group ? new GroupConversationInfoFragment() : new SingleConversationInfoFragment())
                    .commit();
        }
    }
}
