/*
 * Stand-in for the app framework's CallbackUtils: runs a task on the main thread (at once when
 * already there).
 */
package com.alibaba.doraemon.utils;

import android.os.Handler;
import android.os.Looper;

public final class CallbackUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private CallbackUtils() {
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
