package com.alibaba.android.user.contact.homepage.v3.ads;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps the listeners of a page's ad slots and tells them which slots changed. */
public class BaseMultiAdsManager {

    public interface OnAdsChangeListener {
        void onChange(Set<String> targetIds);
    }

    private final CopyOnWriteArrayList<OnAdsChangeListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(OnAdsChangeListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void removeListener(OnAdsChangeListener listener) {
        listeners.remove(listener);
    }

    /** The ad module's news that the slots {@code targetIds} changed. */
    public void notifyAdsChanged(Set<String> targetIds) {
        for (OnAdsChangeListener listener : listeners) {
            listener.onChange(targetIds);
        }
    }
}
