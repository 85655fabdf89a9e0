/*
 * Stores values of any type under non-null keys in a concurrent map, but reads and compares them
 * only in their string form. Every put, set and putX alias funnels into put, and every get alias
 * reads through getString. Listeners hear a change only when the string form of the value under a
 * key actually differs.
 */
package com.alibaba.android.mozisdk.framework.extension;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Key-value data attached to a conference session (its local or its remote extension). Listeners
 * hear of each changed value.
 */
public class ValueExtension {

    public interface ValueChangeListener {
        void onValueChange(String key, String oldValue, String newValue);
    }

    private final Map<String, Object> values = new ConcurrentHashMap<>();
    private final List<ValueChangeListener> listeners = new CopyOnWriteArrayList<>();

    public void put(String key, Object value) {
        if (key == null) {
            return;
        }
        // A null value deletes the key rather than storing null. Either way the previous value
        // comes back, so it can be compared with the new one.
        Object old = value == null ? values.remove(key) : values.put(key, value);
        String oldText = old == null ? null : String.valueOf(old);
        String newText = value == null ? null : String.valueOf(value);
        // The comparison is by text. Putting Integer 5 over String "5" gives "5" on both sides, so
        // no listener fires. Removing a key that was never set compares null with null and is
        // silent as well.
        if (oldText == null ? newText == null : oldText.equals(newText)) {
            return;
        }
        // Listeners run on the caller's thread, after the map already holds the new value. The
        // copy-on-write list lets a listener add or remove listeners during this loop.
        for (ValueChangeListener l : listeners) {
            l.onValueChange(key, oldText, newText);
        }
    }

    public String get(String key) {
        return getString(key);
    }

    public String getString(String key) {
        Object value = key == null ? null : values.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public Object getObject(String key) {
        return key == null ? null : values.get(key);
    }

    public void addValueChangeListener(ValueChangeListener listener) {
        // A listener that is already registered is ignored, so it hears each change only once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeValueChangeListener(ValueChangeListener listener) {
        listeners.remove(listener);
    }

    public void putValue(String key, Object value) {
        put(key, value);
    }

    public void setValue(String key, Object value) {
        put(key, value);
    }

    public void setProperty(String key, Object value) {
        put(key, value);
    }

    public void putObject(String key, Object value) {
        put(key, value);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public String getValue(String key) {
        return getString(key);
    }
}
