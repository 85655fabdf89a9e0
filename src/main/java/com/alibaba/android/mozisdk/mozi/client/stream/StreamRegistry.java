/*
 * Keeps streams in the order they were added, with no null and no duplicate by equals. Each
 * observer is told synchronously, on the calling thread, of every stream that is added or removed.
 */
package com.alibaba.android.mozisdk.mozi.client.stream;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.MoziStream;

/** The streams on offer, in the order they came, told to the observers as they come and go. */
public class StreamRegistry<T extends MoziStream> {
    private final List<T> streams = new CopyOnWriteArrayList<>();
    private final List<StreamObserver> observers = new CopyOnWriteArrayList<>();

    public void add(T stream) {
        // A stream that is already registered is skipped, so observers never hear the same stream
        // added twice.
        if (stream == null || streams.contains(stream)) {
            return;
        }
        streams.add(stream);
        for (StreamObserver observer : observers) {
            observer.onStreamAdded(stream);
        }
    }

    public void remove(T stream) {
        // Removing a stream that is absent, or null, returns false and notifies no one.
        if (!streams.remove(stream)) {
            return;
        }
        for (StreamObserver observer : observers) {
            observer.onStreamRemoved(stream);
        }
    }

    /**
     * An observer added late gets no events for streams already held; it can read them from
     * getStreamList.
     */
    public void addObserver(StreamObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(StreamObserver observer) {
        observers.remove(observer);
    }

    public List<MoziStream> getStreamList() {
        // Returns a copy, so callers cannot change the registry through the returned list.
        return new ArrayList<MoziStream>(streams);
    }
}
