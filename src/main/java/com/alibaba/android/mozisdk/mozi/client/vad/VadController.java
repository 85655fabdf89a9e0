package com.alibaba.android.mozisdk.mozi.client.vad;

/**
 * The in-meeting media client's vad controller (`McsClientInterface#getVadController`). No media is available in this build.
 */
public interface VadController {
}
