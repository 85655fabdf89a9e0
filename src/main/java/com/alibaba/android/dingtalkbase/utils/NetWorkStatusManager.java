/*
 * Keeps one process-wide listener list and one default-network callback. The callback is
 * registered with ConnectivityManager when a listener is added and none exists yet, and
 * unregistered when the last listener leaves. The system reports onAvailable and onLost on its own
 * thread; both are reposted to the main looper and there call every current listener. Registration
 * and removal are synchronized so the callback is created and dropped once per cycle. onLwpConnect
 * and onLwpDisConnect are declared in the listener but this class does not call them.
 */
package com.alibaba.android.dingtalkbase.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AppContextHolder2;

/**
 * Tells its listeners, on the main thread, when the device's network comes and goes (and, where
 * the message transport reports it, when the transport connects or drops).
 */
public class NetWorkStatusManager {
    private static final NetWorkStatusManager INSTANCE = new NetWorkStatusManager();

    private final List<NetWorkStatusChangeListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Bound to the main looper so listeners may touch views directly.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Non-null exactly while a callback is registered with the system.
     */
    private ConnectivityManager.NetworkCallback networkCallback;

    public interface NetWorkStatusChangeListener {
        void onNetworkAvailable();

        void onNetworkFail();

        void onLwpConnect();

        void onLwpDisConnect();
    }

    public static NetWorkStatusManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerListener(NetWorkStatusChangeListener listener) {
        // A listener already held is ignored, so it is called once per event.
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        if (networkCallback == null) {
            Context context = AppContextHolder2.getInstance().getContext();
            // Without a context or manager no callback is made; networkCallback stays null and the
            // next registerListener tries again.
            ConnectivityManager manager = context == null ? null
                    : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                networkCallback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        // The list is read when the posted message runs, so a listener removed in
                        // between is not called.
                        mainHandler.post(() -> {
                            for (NetWorkStatusChangeListener l : listeners) {
                                l.onNetworkAvailable();
                            }
                        });
                    }

                    @Override
                    public void onLost(Network network) {
                        mainHandler.post(() -> {
                            for (NetWorkStatusChangeListener l : listeners) {
                                l.onNetworkFail();
                            }
                        });
                    }
                };
                manager.registerDefaultNetworkCallback(networkCallback);
            }
        }
    }

    public synchronized void unregisterListener(NetWorkStatusChangeListener listener) {
        listeners.remove(listener);
        // The callback stays registered while any listener remains.
        if (listeners.isEmpty() && networkCallback != null) {
            Context context = AppContextHolder2.getInstance().getContext();
            ConnectivityManager manager = context == null ? null
                    : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                manager.unregisterNetworkCallback(networkCallback);
            }
            // Cleared even when the manager could not be reached, so a later registration builds a
            // fresh callback.
            networkCallback = null;
        }
    }
}
