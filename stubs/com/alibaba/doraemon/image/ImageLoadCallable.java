/*
 * Stand-in for the image library's ImageLoadCallable: an image view that tells a callback once
 * its picture has loaded (or failed).
 */
package com.alibaba.doraemon.image;

public interface ImageLoadCallable {
    /** Sets the one callback of the next load; null drops it. */
    void setDrawableLoadCallback(ImageMagician.DrawableLoadCallback callback);
}
