/*
 * One shared instance keeps the push handlers and passes each pushed event to them in registration
 * order, on the thread that calls dispatch.
 */
package com.alibaba.android.mozisdk.mozi.idl.push;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the messages the meeting server pushes to every registered handler.
 */
public class ConfPushEventDispatcher {
    private static final ConfPushEventDispatcher INSTANCE = new ConfPushEventDispatcher();

    public interface ConfPushEventHandler {
        void onPushEvent(ConfPushEvent confPushEvent);
    }

    private final List<ConfPushEventHandler> handlers = new CopyOnWriteArrayList<>();

    public static ConfPushEventDispatcher getInstance() {
        return INSTANCE;
    }

    public void addPushEventHandler(ConfPushEventHandler handler) {
        // Null and already registered handlers are ignored, so a handler gets each event once per
        // dispatch.
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public void removePushEventHandler(ConfPushEventHandler handler) {
        handlers.remove(handler);
    }

    /**
     * The loop runs over a snapshot of the list, so handlers added or removed meanwhile don't
     * change this pass; a handler that throws stops the ones after it.
     */
    public void dispatch(ConfPushEvent event) {
        for (ConfPushEventHandler handler : handlers) {
            handler.onPushEvent(event);
        }
    }
}
