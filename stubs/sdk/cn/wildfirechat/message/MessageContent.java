package cn.wildfirechat.message;

/**
 * Stand-in for the IM client SDK (not served by any registry): the content of a message.
 */
public abstract class MessageContent {
    /** The text a notification or a list shows for this content. */
    public String digest() {
        return "[" + getClass().getSimpleName().replace("MessageContent", "") + "]";
    }
}
