package cn.wildfirechat.message;

/**
 * Stand-in for the IM client SDK: content of a type this client does not know.
 */
public class UnknownMessageContent extends MessageContent {
}
