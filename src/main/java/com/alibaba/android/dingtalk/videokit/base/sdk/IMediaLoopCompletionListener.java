package com.alibaba.android.dingtalk.videokit.base.sdk;

/** Told when a looping video reaches its end and starts again. */
public interface IMediaLoopCompletionListener {
    void onLoopCompletion();
}
