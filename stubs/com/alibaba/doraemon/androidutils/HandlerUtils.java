/*
 * Stand-in for the app framework's HandlerUtils: whether the caller is on the main thread.
 */
package com.alibaba.doraemon.androidutils;

import android.os.Looper;

public final class HandlerUtils {
    private HandlerUtils() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
