/*
 * View holder for message content that has no dedicated renderer. It uses separate send and
 * receive layouts, has the context menu enabled, and shows a fixed placeholder text.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.brimetec.chat.kit.annotation.EnableContextMenu;
import cn.brimetec.chat.kit.annotation.MessageContentType;
import cn.brimetec.chat.kit.annotation.ReceiveLayoutRes;
import cn.brimetec.chat.kit.annotation.SendLayoutRes;
import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.wildfirechat.message.UnknownMessageContent;

import com.zalrotia.chat.R;

@MessageContentType(UnknownMessageContent.class)
@EnableContextMenu
@ReceiveLayoutRes(resId = R.layout.conversation_item_unknown_receive)
@SendLayoutRes(resId = R.layout.conversation_item_unknown_send)
public class UnkownMessageContentViewHolder extends NormalMessageContentViewHolder {

    @BindView(R.id.contentTextView)
    TextView contentTextView;

    public UnkownMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message) {
        // The message is ignored, so every unknown message shows the same text whatever its
        // payload, and nothing from a previous bind carries over.
        contentTextView.setText("unknown message");

    }
}
