package com.alibaba.android.mozisdk.mozi.client.recovery;

/**
 * The in-meeting media client's recovery controller (`McsClientInterface#getRecoveryController`). No media is available in this build.
 */
public interface RecoveryController {
}
