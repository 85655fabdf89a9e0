package com.alibaba.android.mozisdk.mozi.client.render;

import android.view.View;

/** A video view of the media client: the view it draws in, and how it draws. */
public interface RtcRender {
    View getView();

    enum RenderPolicy {
        SurfaceView,
        TextureView
    }
}
