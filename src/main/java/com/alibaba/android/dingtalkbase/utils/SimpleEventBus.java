/*
 * Maps each event name to its own copy-on-write list of listeners; postEvent looks that list up
 * and calls each listener synchronously. Values are not checked against a listener's type
 * parameter, so each listener gets whatever object is posted under its name. Posting a name nobody
 * registered for does nothing, and no event is kept for listeners that register later.
 */
package com.alibaba.android.dingtalkbase.utils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Events by name within the app: a listener registered for a name hears each value posted under
 * it, on the poster's thread.
 */
public class SimpleEventBus {
    private static final SimpleEventBus DEFAULT = new SimpleEventBus();

    public interface OnEventOccurListener<T> {
        void onEvent(String key, T value);
    }

    private final Map<String, List<OnEventOccurListener<?>>> listeners = new ConcurrentHashMap<>();

    public static SimpleEventBus getDefault() {
        return DEFAULT;
    }

    public void registerEventListener(String key, OnEventOccurListener<?> listener) {
        if (key == null || listener == null) {
            return;
        }
        // computeIfAbsent creates the list for a new name atomically, so two first registrations
        // for a name share one list.
        List<OnEventOccurListener<?>> list = listeners.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>());
        // A listener already in the list is ignored, so it hears each post once.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void unregisterEventListener(String key, OnEventOccurListener<?> listener) {
        List<OnEventOccurListener<?>> list = key == null ? null : listeners.get(key);
        if (list != null) {
            // The emptied list stays in the map and is reused by the next registration for that
            // name.
            list.remove(listener);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void postEvent(String key, Object value) {
        List<OnEventOccurListener<?>> list = key == null ? null : listeners.get(key);
        if (list == null) {
            return;
        }
        // The loop walks a snapshot, so a listener removed during it still gets this event.
        for (OnEventOccurListener l : list) {
            l.onEvent(key, value);
        }
    }
}
