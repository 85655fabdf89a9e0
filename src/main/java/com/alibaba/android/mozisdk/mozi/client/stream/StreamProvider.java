package com.alibaba.android.mozisdk.mozi.client.stream;

import java.util.List;

import unnamed.MoziStream;

/**
 * The streams this device offers in the meeting (`McsClientInterface#getLocalStreamProvider`).
 */
public interface StreamProvider {

    void addObserver(StreamObserver observer);

    List<MoziStream> getStreamList();

    void removeObserver(StreamObserver observer);
}
