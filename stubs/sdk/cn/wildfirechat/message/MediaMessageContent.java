package cn.wildfirechat.message;

import android.graphics.Bitmap;

/**
 * Stand-in for the IM client SDK: content with a file, at a local path or a remote URL, and a
 * thumbnail.
 */
public abstract class MediaMessageContent extends MessageContent {
    public String localPath;
    public String remoteUrl;
    private Bitmap thumbnail;

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }
}
