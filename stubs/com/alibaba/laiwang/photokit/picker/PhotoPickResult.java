/*
 * Stand-in for the photo kit's pick result (outside code): one item the album hands back, by its
 * original file's url, and the url and original choice the chat input reads.
 */
package com.alibaba.laiwang.photokit.picker;

import java.io.Serializable;

public class PhotoPickResult implements Serializable {
    public String originUrl;
    public String url;
    public boolean isOriginal;
    /** 0 for a picture, 1 for a video. */
    public int type;
    /** What the kit adds for the item's type (a video's size, length and cover). */
    public Object extension;
    public boolean isCompressed;
    public String fileName;

    public PhotoPickResult() {
    }

    /** An item of the file at url, original or not, of the given type. */
    public PhotoPickResult(String url, boolean isOriginal, int type) {
        this.url = url;
        this.isOriginal = isOriginal;
        this.type = type;
    }
}
