package com.alibaba.lightapp.runtime.monitor;

import android.util.Log;

/** The mini-app runtime's trace log: a tag and the pieces of one line, written to the log. */
public final class RuntimeTrace {
    private RuntimeTrace() {
    }

    public static void trace(String tag, Object... messages) {
        StringBuilder line = new StringBuilder();
        if (messages != null) {
            for (Object message : messages) {
                if (message instanceof Object[]) {
                    for (Object part : (Object[]) message) {
                        line.append(part);
                    }
                } else {
                    line.append(message);
                }
            }
        }
        Log.i(tag, line.toString());
    }
}
