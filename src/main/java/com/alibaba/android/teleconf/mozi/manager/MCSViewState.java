package com.alibaba.android.teleconf.mozi.manager;

import com.alibaba.android.mozisdk.conf.IConfSession;

import java.util.Map;
import java.util.WeakHashMap;

/** What the meeting screen of a session has been through: one state per session. */
public class MCSViewState {
    private static final Map<IConfSession, MCSViewState> STATES = new WeakHashMap<>();

    private boolean collectInfoConfirmed;
    private boolean floatShowing;

    public static MCSViewState get(IConfSession session) {
        return getInstance(session);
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
