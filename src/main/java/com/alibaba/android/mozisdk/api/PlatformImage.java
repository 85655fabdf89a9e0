package com.alibaba.android.mozisdk.api;

/**
 * A snapshot image of a stream (`Subscriber#takeSnapshot`).
 */
public class PlatformImage {
}
