package com.alibaba.android.mozisdk.mozi.client.stream;

/** When a render loads the stream it shows; handed to the media client's render. */
public interface StreamLoadStrategy {
}
