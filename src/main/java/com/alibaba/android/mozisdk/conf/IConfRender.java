package com.alibaba.android.mozisdk.conf;

/** A view that shows a conference member's video. */
public interface IConfRender {
    enum ScaleType {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL,
        SCALE_ASPECT_BALANCED
    }

    void setScaleType(ScaleType matchOrientation, ScaleType mismatchOrientation);
}
