package com.alibaba.android.mozisdk.mozi.client.stream;

/** Picks the stream a video view shows out of those its provider offers. */
public interface StreamSelector {
}
