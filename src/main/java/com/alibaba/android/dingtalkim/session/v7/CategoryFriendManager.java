package com.alibaba.android.dingtalkim.session.v7;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The cache of friends behind the friends category of the conversation list; its listeners hear
 * of each change.
 */
public final class CategoryFriendManager {

    /** Told when the friend cache changed. */
    public interface FriendCacheChangeListener {
        void onChange();
    }

    private static final List<FriendCacheChangeListener> LISTENERS = new CopyOnWriteArrayList<>();

    private CategoryFriendManager() {
    }

    public static void addFriendCacheChangeListener(FriendCacheChangeListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void removeFriendCacheChangeListener(FriendCacheChangeListener listener) {
        LISTENERS.remove(listener);
    }

    /** Tells the listeners that the friend cache changed. */
    public static void notifyFriendCacheChanged() {
        for (FriendCacheChangeListener listener : LISTENERS) {
            listener.onChange();
        }
    }
}
