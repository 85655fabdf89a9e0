package com.alibaba.android.mozisdk.conf;

/**
 * Receives the video frames of a stream it is attached to.
 */
public interface VideoFrameListener {
}
