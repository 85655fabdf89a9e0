package com.alibaba.android.user.settings.dingtalkx.biz;

import com.alibaba.android.user.model.MyChildEntranceConfig;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Me page's entrance to the user's child accounts: its configuration (none until one is
 * given) and the listeners told each time it is loaded.
 */
public class MyChildManager {
    private static final MyChildManager INSTANCE = new MyChildManager();

    public interface OnMyChildEntranceChangeListener {
        void onEntranceConfigChanged(MyChildEntranceConfig config);
    }

    private final CopyOnWriteArrayList<OnMyChildEntranceChangeListener> listeners = new CopyOnWriteArrayList<>();
    private volatile MyChildEntranceConfig config;

    public static MyChildManager getInstance() {
        return INSTANCE;
    }

    public void addEntranceChangeListener(OnMyChildEntranceChangeListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void removeEntranceChangeListener(OnMyChildEntranceChangeListener listener) {
        listeners.remove(listener);
    }

    public void loadEntranceConfig() {
        MyChildEntranceConfig current = config;
        for (OnMyChildEntranceChangeListener listener : listeners) {
            listener.onEntranceConfigChanged(current);
        }
    }
}
