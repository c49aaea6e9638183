package cn.brimetec.chat.kit.conversation;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.brimetec.chat.kit.voip.SingleCallActivity;
import cn.brimetec.chat.kit.welfare.widget.WelfareListPopupView;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import com.zalrotia.chat.R;

/**
 * One conversation, given by the extras conversationType, target and line; ConversationFragment
 * shows it. Its menu opens the info page and, in single chats, the welfare drawer of the other user
 * and a call to them.
 */
public class ConversationActivity extends WfcBaseActivity {
    private Conversation conversation;
    private WelfareListPopupView welfarePopup;

    public static Intent buildIntent(Context context, Conversation conversation) {
        // The type is stored by its ordinal, so reordering ConversationType changes how an intent
        // decodes.
        return new Intent(context, ConversationActivity.class)
                .putExtra("conversationType", conversation.type.ordinal())
                .putExtra("target", conversation.target)
                .putExtra("line", conversation.line);
    }

    static Conversation conversation(Intent intent) {
        // A missing type or line reads as 0.
        return new Conversation(Conversation.ConversationType.values()[intent.getIntExtra("conversationType", 0)],
                intent.getStringExtra("target"), intent.getIntExtra("line", 0));
    }

    /** The other user's name in single chats, the group's name in groups, else the target. */
    static String title(Conversation conversation) {
        if (conversation.type == Conversation.ConversationType.Single) {
            return ChatManager.Instance().getUserInfo(conversation.target).displayName;
        }
        if (conversation.type == Conversation.ConversationType.Group) {
            return ChatManager.Instance().getGroupInfo(conversation.target).name;
        }
        return conversation.target;
    }

    @Override
    protected int contentLayout() {
        return R.layout.conversation_activity;
    }

    @Override
    protected void afterViews() {
        // Read once here; onResume and the menu rely on it.
        conversation = conversation(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so a group name changed on the info page shows on return.
        setTitle(title(conversation));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.conversation_menu, menu);
        // Welfare and call are offered only in single chats, as both address the one other user.
        menu.findItem(R.id.welfare).setVisible(conversation.type == Conversation.ConversationType.Single);
        menu.findItem(R.id.call).setVisible(conversation.type == Conversation.ConversationType.Single);
        return true;
    }

    /** welfare: the drawer of the welfare items that the other user has sent; info: the info page; call: a video call. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.call) {
            SingleCallActivity.startCall(this, conversation, false);
            return true;
        }
        if (item.getItemId() == R.id.info) {
            // A copy of this intent, so the info page reads the same conversation extras.
            startActivity(new Intent(getIntent()).setClass(this, ConversationInfoActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.welfare) {
            // Created on the first tap and reused after.
            if (welfarePopup == null) {
                welfarePopup = new WelfareListPopupView(this, conversation.target);
            }
            welfarePopup.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
