/*
 * Stand-in for the IM SDK's CallbackUtils: answers a Callback on the main thread (at once when
 * already there, or later, as the SDK answers a call that goes to its server) and ignores a null
 * callback.
 */
package com.alibaba.wukong;

import android.os.Handler;
import android.os.Looper;

public final class CallbackUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private CallbackUtils() {
    }

    public static <T> void onSuccess(final Callback<T> callback, final T result) {
        if (callback != null) {
            runOnUiThread(() -> callback.onSuccess(result));
        }
    }

    public static void onException(final Callback<?> callback, final String code, final String reason) {
        if (callback != null) {
            runOnUiThread(() -> callback.onException(code, reason));
        }
    }

    /** Answers later on the main thread, after the caller's own work, as a server's answer comes. */
    public static <T> void onSuccessLater(final Callback<T> callback, final T result) {
        if (callback != null) {
            MAIN.post(() -> callback.onSuccess(result));
        }
    }

    public static void onExceptionLater(final Callback<?> callback, final String code, final String reason) {
        if (callback != null) {
            MAIN.post(() -> callback.onException(code, reason));
        }
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
