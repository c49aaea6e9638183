/*
 * Keeps every piece of client state in the maps and sets of one instance, which init replaces
 * wholesale with a fresh copy built from the seed. connect and the status step of sendMessage are
 * posted to the main-thread handler, so their effects arrive only after the call returns. store
 * gives each message the next id and creates a conversation's list on its first message, which
 * also adds that conversation to getConversationList. receiveMessage calls its listeners directly
 * on the caller's thread, including when the robot's reply runs it from the posted send step.
 */
package cn.wildfirechat.remote;

import android.os.Handler;
import android.os.Looper;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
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
 * user sending a message. Groups, with their members, also come from the seed; only the owner
 * may remove members. Listeners are called on the main thread.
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
        List<SeedGroup> groups;
        List<Conversation> conversations;
    }

    private static class SeedUser extends UserInfo {
        String token;
    }

    private static class SeedGroup extends GroupInfo {
        List<GroupMember> members;
    }

    private static ChatManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Seed seed;
    private final Map<String, SeedUser> users = new LinkedHashMap<>();
    private final Map<Conversation, List<Message>> messages = new LinkedHashMap<>();
    private final Map<String, SeedGroup> groups = new LinkedHashMap<>();
    private final Set<Conversation> silent = new HashSet<>();
    private final Set<Conversation> top = new HashSet<>();
    private final Set<String> favGroups = new HashSet<>();
    private final Set<String> showAliasGroups = new HashSet<>();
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
        for (SeedGroup group : seed.groups) {
            for (GroupMember member : group.members) {
                member.groupId = group.target;
            }
            groups.put(group.target, group);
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
        put(silent, conversation, isSilent);
    }

    public boolean isConversationTop(Conversation conversation) {
        return top.contains(conversation);
    }

    public void setConversationTop(Conversation conversation, boolean isTop) {
        put(top, conversation, isTop);
    }

    public void clearMessages(Conversation conversation) {
        List<Message> list = messages.get(conversation);
        if (list != null) {
            list.clear();
        }
    }

    /** The messages of the conversation whose text holds the keyword, oldest first. */
    public List<Message> searchMessage(Conversation conversation, String keyword) {
        List<Message> found = new ArrayList<>();
        for (Message message : getMessages(conversation)) {
            if (message.content instanceof TextMessageContent && ((TextMessageContent) message.content).getContent().contains(keyword)) {
                found.add(message);
            }
        }
        return found;
    }

    public GroupInfo getGroupInfo(String groupId) {
        return groups.get(groupId);
    }

    public List<GroupMember> getGroupMembers(String groupId) {
        return new ArrayList<>(groups.get(groupId).members);
    }

    /** The member, or null when the user is not in the group. */
    public GroupMember getGroupMember(String groupId, String memberId) {
        for (GroupMember member : groups.get(groupId).members) {
            if (member.memberId.equals(memberId)) {
                return member;
            }
        }
        return null;
    }

    public void modifyGroupName(String groupId, String name) {
        groups.get(groupId).name = name;
    }

    public void modifyGroupNotice(String groupId, String notice) {
        groups.get(groupId).notice = notice;
    }

    /** Sets my alias in the group. */
    public void modifyGroupAlias(String groupId, String alias) {
        getGroupMember(groupId, userId).alias = alias;
    }

    /** Only the owner may remove members; returns whether they were removed. */
    public boolean removeGroupMembers(String groupId, List<String> memberIds) {
        SeedGroup group = groups.get(groupId);
        if (!group.owner.equals(userId)) {
            return false;
        }
        for (String memberId : memberIds) {
            group.members.remove(getGroupMember(groupId, memberId));
        }
        return true;
    }

    public void quitGroup(String groupId) {
        groups.get(groupId).members.remove(getGroupMember(groupId, userId));
    }

    /** Whether the group is marked as a favourite. */
    public boolean isFavGroup(String groupId) {
        return favGroups.contains(groupId);
    }

    public void setFavGroup(String groupId, boolean fav) {
        put(favGroups, groupId, fav);
    }

    /** Whether the group's messages show the members' group aliases instead of their names. */
    public boolean isShowGroupMemberAlias(String groupId) {
        return showAliasGroups.contains(groupId);
    }

    public void setShowGroupMemberAlias(String groupId, boolean show) {
        put(showAliasGroups, groupId, show);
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

    private static <T> void put(Set<T> set, T item, boolean in) {
        if (in) {
            set.add(item);
        } else {
            set.remove(item);
        }
    }

    private Message store(Conversation conversation, String sender, MessageContent content, MessageDirection direction, MessageStatus status) {
        Message message = new Message();
        message.messageId = ++lastMessageId;
        message.conversation = conversation;
        message.sender = sender;
        message.content = content;
        message.direction = direction;
        message.status = status;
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
