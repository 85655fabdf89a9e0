package com.alibaba.android.mozisdk.conf;

/** A view that shows a conference member's video. */
public interface IConfRender {
    enum ScaleType {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL,
        SCALE_ASPECT_BALANCED
    }

    /** Hears how the render draws; handed on to the media client's render. */
    interface RenderListener {
    }

    /** The scale types for a stream of the given video type, whether the view's orientation matches the picture's or not. */
    interface ScaleController {
        ScaleType getMatchScaleType(String streamType, boolean isLandscape);

        ScaleType getMisMatchScaleType(String streamType, boolean isLandscape);
    }

    void setScaleType(ScaleType matchOrientation, ScaleType mismatchOrientation);
}
