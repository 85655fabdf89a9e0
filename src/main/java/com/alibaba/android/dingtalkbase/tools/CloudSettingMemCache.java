/*
 * Holds cloud settings in one process-wide map keyed by namespace and key, read with getValue and
 * written with setValue. setValue compares the new value with the one it replaces and reports a
 * real change to every registered listener on the caller's thread. Listeners sit in a
 * copy-on-write list, so one may register or unregister during a notification without breaking
 * that loop.
 */
package com.alibaba.android.dingtalkbase.tools;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The user's cloud settings kept in memory, by namespace and key; listeners hear of each value
 * that changes.
 */
public class CloudSettingMemCache {
    private static final CloudSettingMemCache INSTANCE = new CloudSettingMemCache();

    /**
     * Keys join namespace and key with a slash, e.g. ("im", "limit") is stored as "im/limit".
     */
    private final Map<String, String> values = new ConcurrentHashMap<>();
    private final CopyOnWriteArrayList<CacheChangedListener> listeners = new CopyOnWriteArrayList<>();

    public interface CacheChangedListener {
        void onStatusChange(String nameSpace, String key, int oldStatus, int newStatus);

        void onValueChange(String nameSpace, String key, String oldValue, String newValue, int newStatus);
    }

    public static CloudSettingMemCache getInstance() {
        return INSTANCE;
    }

    public void registerListener(CacheChangedListener listener) {
        if (listener != null) {
            // addIfAbsent keeps a listener from being held twice, so it hears each change once.
            listeners.addIfAbsent(listener);
        }
    }

    public void unregisterListener(CacheChangedListener listener) {
        listeners.remove(listener);
    }

    public String getValue(String nameSpace, String key) {
        return values.get(nameSpace + "/" + key);
    }

    /** Keeps the value and tells the listeners when it differs from the one kept before. */
    public void setValue(String nameSpace, String key, String value) {
        String id = nameSpace + "/" + key;
        // A null value removes the entry; remove and put both return the value held before, null
        // when there was none.
        String old = value == null ? values.remove(id) : values.put(id, value);
        // Two nulls count as equal, so removing a missing key or storing the same string tells no
        // one.
        if (!TextUtils.equals(old, value)) {
            for (CacheChangedListener listener : listeners) {
                // Status is passed as 0 for every value change; this class never calls
                // onStatusChange.
                listener.onValueChange(nameSpace, key, old, value, 0);
            }
        }
    }
}
