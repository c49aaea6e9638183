package cn.wildfirechat.model;

import java.util.Objects;

/**
 * Stand-in for the IM client SDK: a conversation is its type, its target (the other user, the
 * group, the chat room or the channel) and its line.
 */
public class Conversation {
    public enum ConversationType {
        Single,
        Group,
        ChatRoom,
        Channel
    }

    public ConversationType type;
    public String target;
    public int line;

    public Conversation(ConversationType type, String target, int line) {
        this.type = type;
        this.target = target;
        this.line = line;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Conversation)) {
            return false;
        }
        Conversation other = (Conversation) o;
        return type == other.type && line == other.line && Objects.equals(target, other.target);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, target, line);
    }
}
