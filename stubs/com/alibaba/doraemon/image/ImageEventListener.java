/*
 * Stand-in for the app framework's ImageEventListener: told of the image loader's events. Event
 * EVENT_BIND_VIEW is sent once an image is set on its view; onError when a load fails.
 */
package com.alibaba.doraemon.image;

import android.view.View;

public interface ImageEventListener {
    void onImageProcessListener(int event, View view, String url, long time);

    void onDownloadProgressListener(View view, int progress, String url);

    void onError(int code, String description, String url, View view);

    void onMemoryOverflow(long used, long max, String[] urls);
}
