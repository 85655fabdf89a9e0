package com.alibaba.odyssey.player.interfaces;

import android.view.ViewGroup;

/** A view that holds the player's video view and is told how playback goes. */
public interface IVideoViewContainer {
    void attachVideoView(ViewGroup videoView);

    void onVideoRenderStart(int videoWidth, int videoHeight);

    void onVideoBufferingStart();

    void onVideoBufferingEnd();

    void onVideoProgress(int progress, int bufferPercentage, int duration);

    void onVideoPlayError(int what, int extra);

    void onVideoComplete();

    void onVideoLoopCompletion();

    /** Whether the video should play from the player's cache. */
    boolean needCache();

    void onVideoFocusChanged(boolean hasFocus, boolean isSameUrl, boolean renderStarted, boolean fromException);
}
