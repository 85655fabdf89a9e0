package com.alibaba.android.mozisdk.mozi.client;

/** A media stream of the meeting, as a video spec is chosen for it. */
public interface RtcStream {
    String getStreamId();

    /** The stream's video source: "camera" or "screen-cast". */
    String getVideoType();
}
