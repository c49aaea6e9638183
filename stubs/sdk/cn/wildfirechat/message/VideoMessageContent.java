package cn.wildfirechat.message;

/**
 * Stand-in for the IM client SDK: a video message.
 */
public class VideoMessageContent extends MediaMessageContent {
}
