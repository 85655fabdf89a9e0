package com.alibaba.android.mozisdk.mozi.client.stream;

import unnamed.MoziStream;

/**
 * Hears the streams of a `StreamProvider` come and go.
 */
public interface StreamObserver {
    void onStreamAdded(MoziStream stream);

    void onStreamRemoved(MoziStream stream);
}
