package cn.wildfirechat.message;

/**
 * This app's own message: a shop item's card with its image.
 */
public class WelfareMessageContent extends ImageMessageContent {
    private long originId;
    private String title;
    private String description;
    private String content;
    private float price;
    private String url;

    public WelfareMessageContent(long originId, String title, String description, String content, float price, String url, String imageUrl) {
        this.originId = originId;
        this.title = title;
        this.description = description;
        this.content = content;
        this.price = price;
        this.url = url;
        this.remoteUrl = imageUrl;
    }

    public long getOriginId() {
        return originId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }

    public float getPrice() {
        return price;
    }

    public String getUrl() {
        return url;
    }
}
