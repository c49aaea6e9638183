package cn.wildfirechat.message;

import android.graphics.Bitmap;

/**
 * Stand-in for the IM client SDK: a place, with its title and an optional map thumbnail.
 */
public class LocationMessageContent extends MessageContent {
    private final String title;
    private final double latitude;
    private final double longitude;
    private final Bitmap thumbnail;

    public LocationMessageContent(String title, double latitude, double longitude, Bitmap thumbnail) {
        this.title = title;
        this.latitude = latitude;
        this.longitude = longitude;
        this.thumbnail = thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }
}
