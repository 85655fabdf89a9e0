package com.alibaba.android.mozisdk.mozi.client.render;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.alibaba.android.mozisdk.conf.IConfRender;
import com.alibaba.android.mozisdk.conf.RenderState;
import com.alibaba.android.mozisdk.mozi.client.RtcStream;
import com.alibaba.android.mozisdk.mozi.client.stream.StreamLoadStrategy;

/** A video view of the media client: the view it draws in, and how it draws. */
public interface RtcRender {
    View getView();

    RenderState getRenderState();

    boolean isMirror();

    boolean isSurfaceRender();

    void clearImage();

    void setMirror(boolean mirror);

    void setRenderBackground(Drawable drawable);

    void setRenderListener(IConfRender.RenderListener listener);

    void setRenderPolicy(RenderPolicy renderPolicy);

    void setReuseEnabled(boolean reuseEnabled);

    void setScaleController(ScaleController controller);

    void setStreamLoadStrategy(StreamLoadStrategy strategy);

    void setZOrderMediaOverlay(boolean isMediaOverlay);

    enum RenderPolicy {
        SurfaceView,
        TextureView
    }

    /** The same scale types as {@link IConfRender.ScaleType}, by name. */
    enum ScaleType {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL,
        SCALE_ASPECT_BALANCED
    }

    /** The scale types for a stream, whether the view's orientation matches the picture's or not. */
    interface ScaleController {
        ScaleType getMatchScaleType(RtcStream stream, boolean isLandscape);

        ScaleType getMisMatchScaleType(RtcStream stream, boolean isLandscape);
    }

    /** A scale controller that works out the render's size itself; the render takes it as it is. */
    interface RenderSizeCalculateController extends ScaleController {
    }
}
