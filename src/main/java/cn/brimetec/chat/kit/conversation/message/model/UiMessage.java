package cn.brimetec.chat.kit.conversation.message.model;

import cn.wildfirechat.message.Message;

/**
 * A message as the conversation list shows it, with the progress of its upload.
 */
public class UiMessage {
    public Message message;
    /**
     * Upload progress; it starts at 0 and only code outside this class changes it.
     */
    public int progress;

    public UiMessage(Message message) {
        this.message = message;
    }
}
