package com.alibaba.android.mozisdk.mozi.client.render.frame;

/**
 * The in-meeting media client's frame dispatcher (`McsClientInterface#getFrameDispatcher`). No media is available in this build.
 */
public interface FrameDispatcher {
}
