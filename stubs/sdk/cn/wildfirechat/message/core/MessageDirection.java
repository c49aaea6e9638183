package cn.wildfirechat.message.core;

/**
 * Stand-in for the IM client SDK: whether I sent a message or received it.
 */
public enum MessageDirection {
    Send,
    Receive
}
