/*
 * Builds the parts of a conversation info page that the single and group pages share. onCreateView
 * inflates the subclass's layout(), reads the conversation from the activity's intent, ties the
 * two switches to the IM client and fills the member grid from memberIds(). The members list is
 * state shared with the inner adapter: showMembers() rebuilds it and the adapter reads it.
 * Subclasses therefore call showMembers() again whenever memberIds() would return something new.
 * inputDialog is the one text prompt reused by the subclasses and by the message search.
 */
package cn.brimetec.chat.kit.conversation;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.brimetec.chat.kit.GlideApp;
import cn.brimetec.chat.kit.utils.ShopAppUtil;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import com.blankj.utilcode.util.ToastUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.zalrotia.chat.R;
import com.zalrotia.chat.app.AppService;

import java.util.ArrayList;
import java.util.List;

/**
 * What the single and group info pages share: the member list, the stick-top and silent switches,
 * clearing the messages, the report page and the search of the conversation's messages.
 */
public abstract class BaseConversationInfoFragment extends Fragment {
    RecyclerView memberReclerView;
    SwitchButton stickTopSwitchButton;
    SwitchButton silentSwitchButton;

    /**
     * Set in onCreateView from the intent and null before then, so subclasses read it only after
     * calling super.onCreateView.
     */
    protected Conversation conversation;
    /**
     * Backing list of MemberAdapter: one UserInfo per id from memberIds(), in the same order.
     */
    private final List<UserInfo> members = new ArrayList<>();

    /**
     * Gets the dialog's text, already trimmed, and only when OK is pressed.
     */
    interface OnInput {
        void onInput(String text);
    }

    protected abstract int layout();

    /** The users the member list shows. */
    protected abstract List<String> memberIds();

    /** The name a member goes by on this page. */
    protected String memberName(String memberId) {
        // Subclasses may override this to show another name; the adapter calls it for each row it
        // binds.
        return ChatManager.Instance().getUserInfo(memberId).displayName;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layout(), container, false);
        ButterKnife.bind(this, view);
        // Must come before the switches, since both their starting state and their listeners use
        // this conversation.
        conversation = ConversationActivity.conversation(requireActivity().getIntent());
        // Five portraits per row.
        memberReclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        memberReclerView.setAdapter(new MemberAdapter());
        // setChecked runs before the listener is attached, so showing the stored state does not
        // write it back to the client.
        stickTopSwitchButton.setChecked(ChatManager.Instance().isConversationTop(conversation));
        stickTopSwitchButton.setOnCheckedChangeListener((button, checked) -> ChatManager.Instance().setConversationTop(conversation, checked));
        silentSwitchButton.setChecked(ChatManager.Instance().isConversationSilent(conversation));
        silentSwitchButton.setOnCheckedChangeListener((button, checked) -> ChatManager.Instance().setConversationSilent(conversation, checked));
        showMembers();
        return view;
    }

    protected void showMembers() {
        // Clearing first stops entries from piling up when this runs again, as it does when the
        // group page reloads.
        members.clear();
        for (String memberId : memberIds()) {
            members.add(ChatManager.Instance().getUserInfo(memberId));
        }
        // A full refresh, because the list may have grown or shrunk by any amount.
        memberReclerView.getAdapter().notifyDataSetChanged();
    }

    protected void inputDialog(int title, String value, final OnInput onInput) {
        final EditText editText = new EditText(getContext());
        editText.setText(value);
        // Cancel has no listener, so onInput runs only on OK; an emptied box still reaches it as
        // an empty string.
        new AlertDialog.Builder(getActivity()).setTitle(title).setView(editText)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onInput.onInput(editText.getText().toString().trim()))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    void clearMessage() {
        ChatManager.Instance().clearMessages(conversation);
        ToastUtils.showShort(R.string.messages_cleared);
    }

    void accusation() {
        ShopAppUtil.openSystemWeb(getContext(), AppService.setting(getContext(), R.string.report_url));
    }

    /** Asks for a keyword, then lists the texts of the messages that hold it. */
    void searchGroupMessage() {
        inputDialog(R.string.search_messages, "", keyword -> {
            List<Message> found = ChatManager.Instance().searchMessage(conversation, keyword);
            String[] texts = new String[found.size()];
            for (int i = 0; i < texts.length; i++) {
                // Each hit is shown by its content's digest, one text per found message, in the
                // order searchMessage returns them.
                texts[i] = found.get(i).content.digest();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle(keyword);
            // With no hits the dialog shows a message instead of an empty list; its title is the
            // keyword either way.
            if (texts.length == 0) {
                builder.setMessage(R.string.no_match);
            } else {
                // No click listener, so tapping a hit opens nothing.
                builder.setItems(texts, null);
            }
            builder.show();
        });
    }

    private class MemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return members.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An anonymous subclass, because RecyclerView.ViewHolder is abstract; the row's views
            // are found by id when it is bound.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.conversation_info_member_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            UserInfo user = members.get(position);
            ((TextView) holder.itemView.findViewById(R.id.nameTextView)).setText(memberName(user.uid));
            // Loading through the fragment ties the request to its lifecycle; the system app icon
            // shows until the portrait arrives.
            GlideApp.with(BaseConversationInfoFragment.this).load(user.portrait).placeholder(android.R.drawable.sym_def_app_icon)
                    .into((ImageView) holder.itemView.findViewById(R.id.portraitImageView));
        }
    }
}
