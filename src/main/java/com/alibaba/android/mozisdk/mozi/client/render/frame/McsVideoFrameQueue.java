package com.alibaba.android.mozisdk.mozi.client.render.frame;

/**
 * The in-meeting media client's mcs video frame queue (`McsClientInterface#getMcsVideoFrameQueue`). No media is available in this build.
 */
public interface McsVideoFrameQueue {
}
