/*
 * Stand-in for the photo kit's image URL strategy (sizing and format hints that an image server
 * understands). No image server reads such hints here, and Glide scales images to their views, so
 * every URL (or media id) is kept as given.
 */
package com.alibaba.laiwang.photokit.rules;

public class TFSImageStrategy {
    private static final TFSImageStrategy INSTANCE = new TFSImageStrategy();

    public static TFSImageStrategy getInstance() {
        return INSTANCE;
    }

    public static TFSImageStrategy u() {
        return INSTANCE;
    }

    public String buildUrl(String mediaIdOrUrl, int width, int height) {
        return mediaIdOrUrl;
    }

    public String buildImageUrl(String url, int width, int height) {
        return url;
    }

    public String buildImageUrl(String url, int width, int height, boolean crop) {
        return url;
    }

    public String getResizedUrl(String url, int width, int height) {
        return url;
    }

    public String resizeUrl(String url, int width, int height) {
        return url;
    }

    public String getScaledUrl(String mediaIdOrUrl, int width, int height) {
        return mediaIdOrUrl;
    }

    public String getTfsUrl(String url, boolean original) {
        return url;
    }

    public String d(String url, int width, int height, boolean crop) {
        return url;
    }
}
