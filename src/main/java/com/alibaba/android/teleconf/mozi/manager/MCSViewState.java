package com.alibaba.android.teleconf.mozi.manager;

import com.alibaba.android.mozisdk.conf.IConfSession;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.WeakHashMap;

/** What the meeting screen of a session has been through: one state per session. */
public class MCSViewState {
    private static final Map<IConfSession, MCSViewState> STATES = new WeakHashMap<>();

    private boolean collectInfoConfirmed;
    private boolean floatShowing;
    private boolean visible;
    private final List<ViewStateListener> listeners = new CopyOnWriteArrayList<>();

    /** Hears the session's meeting screen change its state. */
    public interface ViewStateListener {
        void onViewStateChanged(MCSViewState state);
    }

    public static MCSViewState from(IConfSession session) {
        return getInstance(session);
    }

    public void addListener(ViewStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ViewStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Whether the meeting screen shows the meeting alone, its bars hidden; the in-meeting page of
     * the build has no such mode.
     */
    public boolean isFullState() {
        return false;
    }

    public static MCSViewState get(IConfSession session) {
        return getInstance(session);
    }

    /**
     * Whether a screen share shows on the meeting screen now (its bar tells who shares); the
     * listeners hear each change.
     */
    public void setVisible(boolean visible) {
        if (this.visible == visible) {
            return;
        }
        this.visible = visible;
        for (ViewStateListener listener : listeners) {
            listener.onViewStateChanged(this);
        }
    }

    public boolean isVisible() {
        return visible;
    }

    /** Whether the session shows as a floating window now. */
    public void setFloatShowing(boolean showing) {
        floatShowing = showing;
    }

    public boolean isFloatShowing() {
        return floatShowing;
    }

    /** The state of the session, or null without a session. */
    public static synchronized MCSViewState getInstance(IConfSession session) {
        if (session == null) {
            return null;
        }
        MCSViewState state = STATES.get(session);
        if (state == null) {
            state = new MCSViewState();
            STATES.put(session, state);
        }
        return state;
    }

    /** Marks that the user agreed to the collection of personal information in this meeting. */
    public void setCollectInfoConfirmed(boolean confirmed) {
        collectInfoConfirmed = confirmed;
    }
}
