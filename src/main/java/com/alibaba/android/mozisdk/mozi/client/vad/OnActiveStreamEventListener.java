package com.alibaba.android.mozisdk.mozi.client.vad;

import com.alibaba.android.mozisdk.mozi.client.MoziRemoteStream;

/** Hears the media's voice activity: the stream that speaks now, and where that came from. */
public interface OnActiveStreamEventListener {
    void onActiveStreamIdChange(String activeStreamId, String source);

    void onActiveStreamAvailable(MoziRemoteStream stream);
}
