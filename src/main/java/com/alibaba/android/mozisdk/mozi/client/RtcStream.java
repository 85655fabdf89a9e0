package com.alibaba.android.mozisdk.mozi.client;

/** A media stream of the meeting, as a video spec is chosen for it. */
public interface RtcStream {
}
