package com.alibaba.android.mozisdk.mozi.client.capture;

/**
 * The in-meeting media client's camera controller (`McsClientInterface#getCameraController`). No media is available in this build.
 */
public interface CameraController {
}
