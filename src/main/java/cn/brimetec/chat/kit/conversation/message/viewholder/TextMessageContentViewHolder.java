/*
 * Draws a plain text message, marked with its content class, its item layout and the context menu
 * annotation. onBind puts the message's text into contentTextView, while the base class draws the
 * sender name and send status.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.brimetec.chat.kit.annotation.EnableContextMenu;
import cn.brimetec.chat.kit.annotation.LayoutRes;
import cn.brimetec.chat.kit.annotation.MessageContentType;
import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.wildfirechat.message.TextMessageContent;

import com.zalrotia.chat.R;

@MessageContentType(TextMessageContent.class)
@EnableContextMenu
@LayoutRes(resId = R.layout.conversation_item_text)
public class TextMessageContentViewHolder extends NormalMessageContentViewHolder {
    @BindView(R.id.contentTextView)
    TextView contentTextView;

    public TextMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message) {
        // The cast holds only while this holder gets TextMessageContent; any other content here
        // throws ClassCastException.
        contentTextView.setText(((TextMessageContent) message.message.content).getContent());
    }

    void onClickTest(View view) {
        // Shows the text as it was last bound into the view, not read again from the message.
        Toast.makeText(view.getContext(), contentTextView.getText(), Toast.LENGTH_SHORT).show();
    }
}
