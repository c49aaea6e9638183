package cn.wildfirechat.message;

import cn.brimetec.chat.kit.welfare.db.entity.WelfareInfoEntity;

/**
 * This app's own message: the card of a welfare item, with the item's thumbnail as its image and
 * a line of text.
 */
public class WelfareMessageContent extends ImageMessageContent {
    private final WelfareInfoEntity welfare;
    private final String content;

    /**
     * welfare must not be null, since its thumbnail is read here.
     */
    public WelfareMessageContent(WelfareInfoEntity welfare, String content) {
        this.welfare = welfare;
        this.content = content;
        // The inherited image handling loads the welfare thumbnail as this message's picture.
        this.remoteUrl = welfare.getThumbnailUrl();
    }

    public WelfareInfoEntity getWelfare() {
        return welfare;
    }

    public long getOriginId() {
        return welfare.getOriginId();
    }

    public String getTitle() {
        // The title is the welfare keyword.
        return welfare.getKeyword();
    }

    public String getDescription() {
        return welfare.getDescription();
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return welfare.getUrl();
    }
}
