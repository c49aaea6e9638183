package cn.brimetec.chat.kit.conversation;

import com.zalrotia.chat.R;

import java.util.Collections;
import java.util.List;

/**
 * Info of a single chat: the other user, and what BaseConversationInfoFragment shares.
 */
public class SingleConversationInfoFragment extends BaseConversationInfoFragment {

    @Override
    protected int layout() {
        return R.layout.conversation_info_single_fragment;
    }

    @Override
    protected List<String> memberIds() {
        // A single chat has exactly one other member: the conversation's target, the other user.
        return Collections.singletonList(conversation.target);
    }
}
