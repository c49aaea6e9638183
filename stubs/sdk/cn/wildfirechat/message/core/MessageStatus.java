package cn.wildfirechat.message.core;

/**
 * Stand-in for the IM client SDK: where a message stands.
 */
public enum MessageStatus {
    Sending,
    Sent,
    Send_Failure,
    Unread
}
