/*
 * A deprecated FrameLayout that hosts a video render through a RenderProxy. Each constructor
 * creates the proxy, and attachClient then binds the proxy to a client and adds the proxy's render
 * view as a child. Window attach and detach switch the render's activation on and off. The stream
 * provider and selector setters forward straight to the proxy.
 */
package com.alibaba.android.mozisdk.mozi.client;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alibaba.android.mozisdk.mozi.client.render.RtcRender;
import com.alibaba.android.mozisdk.mozi.client.stream.StreamProvider;
import com.alibaba.android.mozisdk.mozi.client.stream.StreamSelector;

import unnamed.RenderProxy;

@Deprecated
public class McsRenderView extends FrameLayout {

    public RenderProxy renderer;

    public McsRenderView(Context context) {
        super(context);
        initRenderer();
    }

    /**
     * Must run after construction; the child view is added only when the proxy produced a render
     * during attach, otherwise the layout stays empty.
     */
    public void attachClient(McsClientInterface client) {
        renderer.attach(getContext(), client);
        if (renderer.getRender() != null) {
            addView(renderer.getRender().getView());
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Activation follows window attachment, so rendering is enabled only while the view is in
        // a window and is turned off again on detach.
        setRenderActivated(true);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setRenderActivated(false);
    }

    public McsRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRenderer();
    }

    public McsRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRenderer();
    }

    /**
     * Final because every constructor calls it, which keeps a subclass from overriding it while
     * the object is still being built.
     */
    public final void initRenderer() {
        renderer = new RenderProxy();
    }

    public RtcRender getRender() {
        return renderer.getRender();
    }

    public void setRenderActivated(boolean isActivated) {
        renderer.setRenderActivated(isActivated);
    }

    public void setStreamProvider(StreamProvider streamProvider) {
        renderer.setStreamProvider(streamProvider);
    }

    public void setStreamSelector(StreamSelector streamSelector) {
        renderer.setStreamSelector(streamSelector);
    }
}
