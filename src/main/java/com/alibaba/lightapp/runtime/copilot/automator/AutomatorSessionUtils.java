package com.alibaba.lightapp.runtime.copilot.automator;

import com.alibaba.dingtalk.runtimebase.ResultCallback;

/**
 * The assistant's automation session. No session is started in this build, so none is active and
 * no session worker is downloaded.
 */
public final class AutomatorSessionUtils {
    private AutomatorSessionUtils() {
    }

    public static boolean isSessionActive() {
        return false;
    }

    /** Answers the worker script of the active session; with none active, null. */
    public static void downloadWorker(ResultCallback<String> callback) {
        if (callback != null) {
            callback.onResult(null);
        }
    }
}
