package cn.wildfirechat.message;

/**
 * Stand-in for the IM client SDK: an image message.
 */
public class ImageMessageContent extends MediaMessageContent {
}
