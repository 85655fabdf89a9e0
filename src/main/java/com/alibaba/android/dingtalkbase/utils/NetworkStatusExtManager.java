/*
 * Keeps the network status last read from the system as one of three ints and calls its listeners
 * only when refresh reads a different one. Nothing here watches the network: callers call refresh
 * when the state may have changed, and listeners run on that caller's thread. getStatus returns
 * the stored value without reading the system.
 */
package com.alibaba.android.dingtalkbase.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ResourceUtils;

/**
 * The network state that the headers show: connected, not connected, or connecting. refresh reads
 * the system's state and tells the listeners when it changed.
 */
public class NetworkStatusExtManager {
    public static final int STATUS_CONNECTED = 0;
    public static final int STATUS_NOT_CONNECTED = 1;
    public static final int STATUS_CONNECTING = 2;

    private static final NetworkStatusExtManager INSTANCE = new NetworkStatusExtManager();

    private final List<StatusChangeListener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * Starts as connected, so a first refresh that finds a connection tells no one.
     */
    private volatile int mStatus = STATUS_CONNECTED;

    public interface StatusChangeListener {
        void onStatusChange(int status);
    }

    public static NetworkStatusExtManager getInstance() {
        return INSTANCE;
    }

    public int getStatus() {
        return mStatus;
    }

    public void addListener(StatusChangeListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(StatusChangeListener listener) {
        mListeners.remove(listener);
    }

    public void refresh() {
        int status = readStatus();
        // An unchanged status notifies no one, so repeated refreshes are cheap.
        if (status == mStatus) {
            return;
        }
        // Stored before the loop, so a listener calling getStatus already sees the new value.
        mStatus = status;
        for (StatusChangeListener listener : mListeners) {
            listener.onStatusChange(status);
        }
    }

    /**
     * No context, no manager or no active network all read as not connected; a connected network
     * is connected; one still being set up is connecting.
     */
    private static int readStatus() {
        Context context = ResourceUtils.getContext();
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null) {
            return STATUS_NOT_CONNECTED;
        }
        if (info.isConnected()) {
            return STATUS_CONNECTED;
        }
        // Reached only when not connected, so isConnectedOrConnecting being true here means the
        // network is still connecting.
        return info.isConnectedOrConnecting() ? STATUS_CONNECTING : STATUS_NOT_CONNECTED;
    }
}
