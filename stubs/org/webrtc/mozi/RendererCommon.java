/*
 * Stand-in for the media SDK's renderer helpers (org.webrtc.mozi.RendererCommon): how a video is
 * scaled into its view. No media engine runs here.
 */
package org.webrtc.mozi;

public final class RendererCommon {
    private RendererCommon() {
    }

    public enum ScalingType {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL,
        SCALE_ASPECT_BALANCED
    }
}
