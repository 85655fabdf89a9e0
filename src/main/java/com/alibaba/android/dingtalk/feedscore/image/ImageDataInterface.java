package com.alibaba.android.dingtalk.feedscore.image;

/** A feed's image data. */
public interface ImageDataInterface {

    /** An image's pixel size as the feed gives it (0 where unknown). */
    class ImageData {
        public int width;
        public int height;
    }
}
