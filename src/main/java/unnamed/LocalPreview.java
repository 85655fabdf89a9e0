/*
 * Holds the FrameLayout that serves as the camera preview, along with two settings kept beside it:
 * the render policy and whether the picture is mirrored. The setters only store values, and the
 * view itself changes only through setBgColor.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.mozisdk.mozi.client.render.RtcRender;

/** The view that shows the user's own camera picture before and in a meeting. */
public class LocalPreview {
    private final FrameLayout view;
    /**
     * Defaults to TextureView until setRenderPolicy is called.
     */
    private RtcRender.RenderPolicy renderPolicy = RtcRender.RenderPolicy.TextureView;
    /**
     * Starts mirrored, as a front-camera self view usually is.
     */
    private boolean mirror = true;

    public LocalPreview(Context context) {
        view = new FrameLayout(context);
    }

    public View getView() {
        return view;
    }

    public void setBgColor(int colorRes) {
        // colorRes must be a color resource id, not a color value, because it is resolved through
        // the view's Resources.
        view.setBackgroundColor(view.getContext().getResources().getColor(colorRes));
    }

    /**
     * Only stored here, so the setting changes nothing on screen by itself.
     */
    public void setRenderPolicy(RtcRender.RenderPolicy policy) {
        this.renderPolicy = policy;
    }

    public RtcRender.RenderPolicy getRenderPolicy() {
        return renderPolicy;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public boolean isMirror() {
        return mirror;
    }
}
