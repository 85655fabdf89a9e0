package com.alibaba.android.mozisdk.mozi.client.render;

/** How a video view draws its stream. */
public final class RtcRender {
    private RtcRender() {
    }

    public enum RenderPolicy {
        SurfaceView,
        TextureView
    }
}
