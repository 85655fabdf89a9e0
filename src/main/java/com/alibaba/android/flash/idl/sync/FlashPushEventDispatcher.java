package com.alibaba.android.flash.idl.sync;

import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.FlashEventWrapper;

/**
 * Hands the minutes push events on to the pages that registered for them (the home list, the
 * detail page), on the thread that posts them.
 */
public class FlashPushEventDispatcher {
    /** A page that receives the minutes push events while it is registered. */
    public interface FlashPushEventHandler {
        void onPushEvent(FlashEventWrapper event);
    }

    private static final FlashPushEventDispatcher INSTANCE = new FlashPushEventDispatcher();

    private final CopyOnWriteArrayList<FlashPushEventHandler> handlers = new CopyOnWriteArrayList<>();

    public static FlashPushEventDispatcher getInstance() {
        return INSTANCE;
    }

    public static FlashPushEventDispatcher e() {
        return INSTANCE;
    }

    public void register(FlashPushEventHandler handler) {
        if (handler != null) {
            handlers.addIfAbsent(handler);
        }
    }

    public void unregister(FlashPushEventHandler handler) {
        handlers.remove(handler);
    }

    public void post(FlashEventWrapper event) {
        for (FlashPushEventHandler handler : handlers) {
            handler.onPushEvent(event);
        }
    }

    public void dispatch(FlashEventWrapper event) {
        post(event);
    }

    public void c(FlashEventWrapper event) {
        post(event);
    }
}
