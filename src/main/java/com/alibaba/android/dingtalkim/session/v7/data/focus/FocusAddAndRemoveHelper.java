package com.alibaba.android.dingtalkim.session.v7.data.focus;

import unnamed.SessionFocusRegistry;

/**
 * While started (e) until stopped (g), the conversation list takes part in the focus registry's
 * changes: the focused conversations that were added or removed.
 */
public class FocusAddAndRemoveHelper {
    private boolean started;

    /** Starts: the registry reads the focused conversations again. */
    public void e() {
        if (!started) {
            started = true;
            SessionFocusRegistry.getInstance().init();
        }
    }

    /** Stops. */
    public void g() {
        started = false;
    }
}
