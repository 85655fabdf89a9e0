/*
 * Stand-in for the app framework's ImageDrawableRequest: the URL of an image to set on a view.
 */
package com.alibaba.doraemon.image;

public class ImageDrawableRequest {
    private final String url;

    public ImageDrawableRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
