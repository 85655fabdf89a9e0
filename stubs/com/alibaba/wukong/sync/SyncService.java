package com.alibaba.wukong.sync;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * Stands in for the IM SDK's sync service: keeps the stream event listeners per stream type and
 * topic, in memory, and tells them when a topic's pending data is too long to push.
 */
public class SyncService {
    private static final SyncService INSTANCE = new SyncService();

    private final Map<String, List<SyncEventListener>> listeners = new LinkedHashMap<>();

    public static SyncService getInstance() {
        return INSTANCE;
    }

    public synchronized void addStreamEventListener(SyncType type, String topic, SyncEventListener listener) {
        List<SyncEventListener> list = listeners.get(type + "/" + topic);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type + "/" + topic, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    /** Tells the listeners of the topic that its data is too long; each gets its own ack. */
    public void notifyTooLong(SyncType type, String topic, String tag) {
        List<SyncEventListener> list;
        synchronized (this) {
            List<SyncEventListener> found = listeners.get(type + "/" + topic);
            list = found == null ? new ArrayList<>() : new ArrayList<>(found);
        }
        for (SyncEventListener listener : list) {
            listener.onTooLong2(new SyncAck(tag));
        }
    }
}
