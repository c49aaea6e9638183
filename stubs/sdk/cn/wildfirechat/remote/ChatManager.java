package cn.wildfirechat.remote;

import android.os.Handler;
import android.os.Looper;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.UserInfo;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the IM client SDK's ChatManager (not served by any registry): an in-memory client
 * with no server, seeded from seed.json beside this file. connect accepts a seeded user with its
 * token; sending stores the message and moves it from Sending to Sent (Send_Failure while not
 * connected); the seed's robot answers a text with the same text; receiveMessage plays another
 * user sending a message. Listeners are called on the main thread.
 */
public class ChatManager {
    public static final int STATUS_UNCONNECTED = 0;
    public static final int STATUS_CONNECTED = 1;
    /** The user is unknown or the token is wrong. */
    public static final int STATUS_REJECTED = -1;

    public interface OnConnectionStatusChangeListener {
        void onConnectionStatusChange(int status);
    }

    public interface OnReceiveMessageListener {
        void onReceiveMessage(List<Message> messages, boolean hasMore);
    }

    /** A message I send is stored, or its status changed. */
    public interface OnMessageUpdateListener {
        void onMessageUpdate(Message message);
    }

    private static class Seed {
        String robot;
        List<SeedUser> users;
        List<Conversation> conversations;
    }

    private static class SeedUser extends UserInfo {
        String token;
    }

    private static ChatManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Seed seed;
    private final Map<String, SeedUser> users = new LinkedHashMap<>();
    private final Map<Conversation, List<Message>> messages = new LinkedHashMap<>();
    private final Set<Conversation> silent = new HashSet<>();
    private final List<OnConnectionStatusChangeListener> statusListeners = new CopyOnWriteArrayList<>();
    private final List<OnReceiveMessageListener> receiveListeners = new CopyOnWriteArrayList<>();
    private final List<OnMessageUpdateListener> updateListeners = new CopyOnWriteArrayList<>();
    private String userId;
    private int status = STATUS_UNCONNECTED;
    private long lastMessageId;

    private ChatManager() {
        seed = new Gson().fromJson(new InputStreamReader(ChatManager.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8), Seed.class);
        for (SeedUser user : seed.users) {
            users.put(user.uid, user);
        }
        for (Conversation conversation : seed.conversations) {
            messages.put(conversation, new ArrayList<>());
        }
    }

    /** Starts a new client with the seed's data. */
    public static synchronized void init() {
        instance = new ChatManager();
    }

    public static ChatManager Instance() {
        return instance;
    }

    public void connect(final String userId, final String token) {
        handler.post(() -> {
            SeedUser user = users.get(userId);
            boolean accepted = user != null && user.token != null && user.token.equals(token);
            this.userId = accepted ? userId : null;
            status = accepted ? STATUS_CONNECTED : STATUS_REJECTED;
            for (OnConnectionStatusChangeListener listener : statusListeners) {
                listener.onConnectionStatusChange(status);
            }
        });
    }

    public int getConnectionStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    /** A seeded user, or one known only by its id. */
    public UserInfo getUserInfo(String uid) {
        UserInfo user = users.get(uid);
        if (user == null) {
            user = new UserInfo();
            user.uid = uid;
            user.displayName = uid;
        }
        return user;
    }

    /** The seeded conversations and those that hold messages, oldest first. */
    public List<Conversation> getConversationList() {
        return new ArrayList<>(messages.keySet());
    }

    public List<Message> getMessages(Conversation conversation) {
        List<Message> list = messages.get(conversation);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public Message sendMessage(final Conversation conversation, final MessageContent content) {
        final Message message = store(conversation, userId, content, MessageDirection.Send, MessageStatus.Sending);
        notifyUpdate(message);
        handler.post(() -> {
            message.status = status == STATUS_CONNECTED ? MessageStatus.Sent : MessageStatus.Send_Failure;
            notifyUpdate(message);
            if (message.status == MessageStatus.Sent && conversation.type == Conversation.ConversationType.Single
                    && conversation.target.equals(seed.robot) && content instanceof TextMessageContent) {
                receiveMessage(seed.robot, conversation, new TextMessageContent(((TextMessageContent) content).getContent()));
            }
        });
        return message;
    }

    /** Plays another user sending a message to this conversation (runs and tests call it). */
    public Message receiveMessage(String sender, Conversation conversation, MessageContent content) {
        Message message = store(conversation, sender, content, MessageDirection.Receive, MessageStatus.Unread);
        for (OnReceiveMessageListener listener : receiveListeners) {
            listener.onReceiveMessage(Collections.singletonList(message), false);
        }
        return message;
    }

    public void deleteMessage(Message message) {
        List<Message> list = messages.get(message.conversation);
        if (list != null) {
            list.remove(message);
        }
    }

    public boolean isConversationSilent(Conversation conversation) {
        return silent.contains(conversation);
    }

    public void setConversationSilent(Conversation conversation, boolean isSilent) {
        if (isSilent) {
            silent.add(conversation);
        } else {
            silent.remove(conversation);
        }
    }

    public void addOnConnectionStatusChangeListener(OnConnectionStatusChangeListener listener) {
        statusListeners.add(listener);
    }

    public void removeOnConnectionStatusChangeListener(OnConnectionStatusChangeListener listener) {
        statusListeners.remove(listener);
    }

    public void addOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListeners.add(listener);
    }

    public void removeOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListeners.remove(listener);
    }

    public void addOnMessageUpdateListener(OnMessageUpdateListener listener) {
        updateListeners.add(listener);
    }

    public void removeOnMessageUpdateListener(OnMessageUpdateListener listener) {
        updateListeners.remove(listener);
    }

    private Message store(Conversation conversation, String sender, MessageContent content, MessageDirection direction, MessageStatus status) {
        Message message = new Message();
        message.messageId = ++lastMessageId;
        message.conversation = conversation;
        message.sender = sender;
        message.content = content;
        message.direction = direction;
        message.status = status;
        message.serverTime = System.currentTimeMillis();
        List<Message> list = messages.get(conversation);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(conversation, list);
        }
        list.add(message);
        return message;
    }

    private void notifyUpdate(Message message) {
        for (OnMessageUpdateListener listener : updateListeners) {
            listener.onMessageUpdate(message);
        }
    }
}
