package com.alibaba.android.mozisdk.mozi.client.stream;

import com.alibaba.android.mozisdk.mozi.client.RtcStream;

import java.util.List;

/** Picks the stream a video view shows out of those its provider offers. */
public interface StreamSelector {
    /** The stream to show; null for none. */
    RtcStream select(List<RtcStream> streams);
}
