/*
 * Shows one conversation's messages in a list and sends typed text into it. The messages field is
 * rebuilt from the IM client in onResume, then patched by the receive and update listeners that
 * onCreateView registers and onDestroyView removes. Each row's view type encodes both the holder
 * class and the direction, so onCreateViewHolder can pick the holder and its send or receive
 * layout, then build the holder by reflection. Holders marked @EnableContextMenu get a long-press
 * menu whose delete and forward work on the same list and adapter.
 */
package cn.brimetec.chat.kit.conversation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.brimetec.chat.kit.annotation.EnableContextMenu;
import cn.brimetec.chat.kit.annotation.LayoutRes;
import cn.brimetec.chat.kit.annotation.MessageContentType;
import cn.brimetec.chat.kit.annotation.SendLayoutRes;
import cn.brimetec.chat.kit.annotation.ReceiveLayoutRes;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.brimetec.chat.kit.conversation.message.viewholder.NormalMessageContentViewHolder;
import cn.brimetec.chat.kit.conversation.message.viewholder.TextMessageContentViewHolder;
import cn.brimetec.chat.kit.conversation.message.viewholder.UnkownMessageContentViewHolder;
import cn.brimetec.chat.kit.conversation.message.viewholder.VideoMessageContentViewHolder;
import cn.brimetec.chat.kit.conversation.message.viewholder.VoipMessageViewHolder;
import cn.brimetec.chat.kit.conversation.message.viewholder.WelfareMessageContentViewHolder;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import com.zalrotia.chat.R;
import com.zalrotia.chat.app.third.location.viewholder.LocationMessageContentViewHolder;
import com.zalrotia.utils.AlertDialogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The messages of the activity's conversation, new ones as they arrive, and a text box to send.
 * Each message is drawn by the holder whose @MessageContentType is its content's class.
 */
public class ConversationFragment extends Fragment implements ChatManager.OnReceiveMessageListener, ChatManager.OnMessageUpdateListener {
    /** The holders; the unknown holder draws any content that none of them names. */
    private static final List<Class<? extends NormalMessageContentViewHolder>> HOLDERS = Arrays.asList(
            TextMessageContentViewHolder.class, VideoMessageContentViewHolder.class, WelfareMessageContentViewHolder.class,
            LocationMessageContentViewHolder.class, VoipMessageViewHolder.class, UnkownMessageContentViewHolder.class);
    /**
     * Same order as the R.array.message_menu labels: index i of each pairs a tag with its shown
     * name.
     */
    private static final String[] MENU_TAGS = {"delete", "forward"};

    /**
     * Read from the activity's intent in onCreateView; the listeners use it to drop other
     * conversations' messages.
     */
    private Conversation conversation;
    /**
     * The adapter's data, so positions here are adapter positions and each change is followed by
     * the matching notify call.
     */
    private final List<UiMessage> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    private RecyclerView recyclerView;
    private EditText inputEditText;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.conversation_fragment, container, false);
        conversation = ConversationActivity.conversation(requireActivity().getIntent());
        recyclerView = view.findViewById(R.id.msgRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        inputEditText = view.findViewById(R.id.inputEditText);
        view.findViewById(R.id.sendButton).setOnClickListener(v -> send());
        // Paired with the removals in onDestroyView, so a destroyed view stops getting callbacks.
        ChatManager.Instance().addOnReceiveMessageListener(this);
        ChatManager.Instance().addOnMessageUpdateListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume, so changes made while paused, such as a clear from the info
        // page, show up.
        messages.clear();
        for (Message message : ChatManager.Instance().getMessages(conversation)) {
            messages.add(new UiMessage(message));
        }
        adapter.notifyDataSetChanged();
        // Jumps to the last row.
        recyclerView.scrollToPosition(messages.size() - 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ChatManager.Instance().removeOnReceiveMessageListener(this);
        ChatManager.Instance().removeOnMessageUpdateListener(this);
    }

    private void send() {
        String text = inputEditText.getText().toString().trim();
        // Blank or whitespace-only input sends nothing and leaves the box as it is.
        if (!TextUtils.isEmpty(text)) {
            inputEditText.setText("");
            // Nothing is added to messages here; the sent message appears when a listener call
            // brings it in.
            ChatManager.Instance().sendMessage(conversation, new TextMessageContent(text));
        }
    }

    @Override
    public void onReceiveMessage(List<Message> received, boolean hasMore) {
        for (Message message : received) {
            onMessageUpdate(message);
        }
    }

    /** Redraws a message of this conversation that the list holds, else adds it at the end. */
    @Override
    public void onMessageUpdate(Message message) {
        // The listeners hear every conversation, so messages from other conversations are ignored.
        if (!conversation.equals(message.conversation)) {
            return;
        }
        // A linear scan by messageId. A match is only redrawn, so the same message arriving twice
        // is listed once.
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).message.messageId == message.messageId) {
                adapter.notifyItemChanged(i);
                return;
            }
        }
        // New messages go at the end, and the list scrolls to follow them.
        messages.add(new UiMessage(message));
        adapter.notifyItemInserted(messages.size() - 1);
        recyclerView.scrollToPosition(messages.size() - 1);
    }

    /** Delete and forward, less the tags that the holder filters out. */
    private void showContextMenu(NormalMessageContentViewHolder holder) {
        // The position is read when the press happens, so it reflects removals made since the
        // holder was bound.
        final UiMessage uiMessage = messages.get(holder.getAdapterPosition());
        final List<String> tags = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        String[] names = getResources().getStringArray(R.array.message_menu);
        for (int i = 0; i < MENU_TAGS.length; i++) {
            // A true result from the filter hides that entry. For example, if it hides "forward",
            // tags is ["delete"] and labels holds names[0].
            if (!holder.contextMenuItemFilter(uiMessage, MENU_TAGS[i])) {
                tags.add(MENU_TAGS[i]);
                labels.add(names[i]);
            }
        }
        // With no entry left, no dialog is shown.
        if (tags.isEmpty()) {
            return;
        }
        // which indexes the shown labels, and tags was built in step with them, so it maps the
        // choice back to an action.
        AlertDialogUtil.alertSelectProcess(getActivity(), labels.toArray(new String[0]), (dialog, which) -> {
            if ("delete".equals(tags.get(which))) {
                ChatManager.Instance().deleteMessage(uiMessage.message);
                // Looked up again rather than reusing the press position, since the list may
                // change while the dialog is open.
                int position = messages.indexOf(uiMessage);
                messages.remove(position);
                adapter.notifyItemRemoved(position);
            } else {
                forward(uiMessage.message);
            }
        });
    }

    /**
     * Offers each conversation by its title; the chosen one is sent the same content as a new
     * message.
     */
    private void forward(final Message message) {
        final List<Conversation> conversations = ChatManager.Instance().getConversationList();
        String[] titles = new String[conversations.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = ConversationActivity.title(conversations.get(i));
        }
        AlertDialogUtil.alertSelectProcess(getActivity(), titles,
                (dialog, which) -> ChatManager.Instance().sendMessage(conversations.get(which), message.content));
    }

    private static Class<? extends NormalMessageContentViewHolder> holderOf(Message message) {
        for (Class<? extends NormalMessageContentViewHolder> holder : HOLDERS) {
            // An exact class match: a subclass of an annotated content type does not match, and
            // the message falls through to the unknown holder.
            if (holder.getAnnotation(MessageContentType.class).value() == message.content.getClass()) {
                return holder;
            }
        }
        return UnkownMessageContentViewHolder.class;
    }

    private static int layoutOf(Class<?> holder, boolean send) {
        if (holder.isAnnotationPresent(LayoutRes.class)) {
            return holder.getAnnotation(LayoutRes.class).resId();
        }
        // @LayoutRes wins when present and serves both directions; otherwise the holder must carry
        // the annotation for the requested direction.
        return send ? holder.getAnnotation(SendLayoutRes.class).resId() : holder.getAnnotation(ReceiveLayoutRes.class).resId();
    }

    /**
     * On the content's root and on each descendant with a click of its own: a view with a
     * long-press listener takes the touch, so any other would keep a tap from its bound container.
     */
    private void setLongClick(View view, View.OnLongClickListener listener, boolean root) {
        if (root || view.isClickable()) {
            view.setOnLongClickListener(listener);
        }
        // Recurses with root false, so views below the root get the listener only if they are
        // clickable.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setLongClick(((ViewGroup) view).getChildAt(i), listener, false);
            }
        }
    }

    /** View type: the holder's index in HOLDERS, times two, plus one for received messages. */
    private class MessageAdapter extends RecyclerView.Adapter<NormalMessageContentViewHolder> {
        @Override
        public int getItemCount() {
            return messages.size();
        }

        @Override
        public int getItemViewType(int position) {
            Message message = messages.get(position).message;
            // Example: a received message whose holder is at index 2 gives 2 * 2 + 1 = 5.
            return HOLDERS.indexOf(holderOf(message)) * 2 + (message.direction == MessageDirection.Send ? 0 : 1);
        }

        @NonNull
        @Override
        public NormalMessageContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The inverse of getItemViewType: for 5, 5 / 2 = 2 picks the holder and 5 % 2 = 1
            // picks the receive layout.
            Class<? extends NormalMessageContentViewHolder> holderClass = HOLDERS.get(viewType / 2);
            boolean send = viewType % 2 == 0;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            LinearLayout itemView = (LinearLayout) inflater.inflate(R.layout.conversation_item_message, parent, false);
            // Places sent messages on the end side and received ones on the start side of the
            // shared row frame.
            itemView.setGravity(send ? Gravity.END : Gravity.START);
            // Inflated with attachToRoot true, so the call returns the frame; its first child is
            // the holder's own content view, which gets the long-press.
            View content = ((ViewGroup) inflater.inflate(layoutOf(holderClass, send), itemView.findViewById(R.id.contentFrameLayout), true)).getChildAt(0);
            try {
                // Each holder needs a public constructor taking the fragment, the adapter and the
                // row view, in that order; a missing one surfaces as the IllegalStateException
                // below.
                final NormalMessageContentViewHolder holder = holderClass
                        .getConstructor(ConversationFragment.class, RecyclerView.Adapter.class, View.class)
                        .newInstance(ConversationFragment.this, this, itemView);
                if (holderClass.isAnnotationPresent(EnableContextMenu.class)) {
                    setLongClick(content, v -> {
                        showContextMenu(holder);
                        return true;
                    }, true);
                }
                return holder;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull NormalMessageContentViewHolder holder, int position) {
            holder.bind(messages.get(position));
        }
    }
}
