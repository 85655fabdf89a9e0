/*
 * Stores, per namespace, the listeners registered for keys of the dynamic extension config; no
 * method of the class notifies them.
 */
package com.alibaba.android.rimet.extension.dynamic;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the listeners of the dynamic extension config: each listens to keys of a namespace.
 */
public class DynamicExtensionManager {
    private static final DynamicExtensionManager INSTANCE = new DynamicExtensionManager();

    /**
     * A concurrent map and copy-on-write lists let listeners be registered and unregistered from
     * any thread without an outer lock.
     */
    private final Map<String, List<Entry>> listeners = new ConcurrentHashMap<>();

    private static final class Entry {
        final String key;
        final OnExtensionChangedListener listener;

        Entry(String key, OnExtensionChangedListener listener) {
            this.key = key;
            this.listener = listener;
        }
    }

    public static DynamicExtensionManager getInstance() {
        return INSTANCE;
    }

    public void registerListener(String namespace, String key, OnExtensionChangedListener listener) {
        if (namespace == null || listener == null) {
            return;
        }
        // Entries are not deduplicated: registering the same listener twice, or for two keys, adds
        // two entries, and a null key is stored as given.
        listeners.computeIfAbsent(namespace, n -> new CopyOnWriteArrayList<>()).add(new Entry(key, listener));
    }

    public void unregisterListener(String namespace, OnExtensionChangedListener listener) {
        List<Entry> entries = namespace == null ? null : listeners.get(namespace);
        if (entries != null) {
            // Removes every entry of that listener in the namespace, matched by identity, whatever
            // its key. The namespace's list stays in the map even when it is emptied.
            entries.removeIf(entry -> entry.listener == listener);
        }
    }
}
