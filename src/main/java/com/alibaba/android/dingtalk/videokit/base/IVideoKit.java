package com.alibaba.android.dingtalk.videokit.base;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.dingtalk.videokit.base.sdk.IMediaLoopCompletionListener;
import com.alibaba.android.dingtalk.videokit.base.sdk.IMediaPlayLifecycleListener;
import com.alibaba.android.dingtalk.videokit.base.sdk.LogAdapter;

import unnamed.PlayerConfig;

/**
 * A video player: set it up with a config and a video path, then start, pause and seek; it tells
 * its listeners how playback goes and shows the video in its view.
 */
public interface IVideoKit {
    void initConfig(PlayerConfig config);

    void setVideoPath(String path);

    /** Prepares the video of the path that was set. */
    void setup();

    void start();

    void pause();

    boolean isPlaying();

    /** Moves to a share of the video, 0 to 100. */
    void seekTo(int percent);

    void setMuted(boolean muted);

    void setPlayRate(float rate);

    void setLooping(boolean looping);

    void setLogAdapter(LogAdapter logAdapter);

    void registerMediaLifecycleListener(IMediaPlayLifecycleListener listener);

    void unregisterMediaLifecycleListener(IMediaPlayLifecycleListener listener);

    void registerMediaLoopCompletionListener(IMediaLoopCompletionListener listener);

    void unregisterMediaLoopCompletionListener(IMediaLoopCompletionListener listener);

    /** Milliseconds played. */
    int getCurrentPosition();

    /** Length of the video in milliseconds. */
    int getDuration();

    int getVideoWidth();

    int getVideoHeight();

    /** The view the video is drawn in, to be added to the page. */
    ViewGroup getView();

    void release();

    void release(boolean async);

    void destroy();
}
