package com.alibaba.android.mozisdk.mozi.client.stream;

/**
 * Hears the streams of a `StreamProvider` come and go.
 */
public interface StreamObserver {
}
