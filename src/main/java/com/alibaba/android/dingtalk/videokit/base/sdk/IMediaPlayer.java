package com.alibaba.android.dingtalk.videokit.base.sdk;

/** The media player behind a video kit, as its listeners see it. */
public interface IMediaPlayer {
    int getVideoWidth();

    int getVideoHeight();
}
