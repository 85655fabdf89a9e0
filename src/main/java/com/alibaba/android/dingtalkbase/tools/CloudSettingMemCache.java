package com.alibaba.android.dingtalkbase.tools;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The user's cloud settings as kept in memory, and the listeners told when one changes. */
public final class CloudSettingMemCache {
    /** Told when a cloud setting changes. */
    public interface CacheChangedListener {
        @Deprecated
        void onStatusChange(String namespace, String key, int status, int reason);

        void onValueChange(String namespace, String key, String oldValue, String newValue, int reason);
    }

    private static final CloudSettingMemCache INSTANCE = new CloudSettingMemCache();
    private final List<CacheChangedListener> listeners = new CopyOnWriteArrayList<>();

    private CloudSettingMemCache() {
    }

    public static CloudSettingMemCache getInstance() {
        return INSTANCE;
    }

    public void registerListener(CacheChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(CacheChangedListener listener) {
        listeners.remove(listener);
    }
}
