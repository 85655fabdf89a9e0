/*
 * Every listener callback is posted to a Handler on the main looper. It runs later on the main
 * thread, even when the caller is already on that thread. A null listener is ignored. failure and
 * refused both wrap an SDKError in AlimeiSdkException; refused also passes the numeric code, the
 * message and a true flag.
 */
package com.alibaba.alimei.sdk.api;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.alimei.framework.SDKError;
import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.framework.exception.AlimeiSdkException;

/**
 * Hands the answers of the mail SDK's calls to their listeners on the main thread.
 */
public final class SdkCalls {

    /**
     * Created once, when the class loads, and bound to the main looper.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private SdkCalls() {
    }

    public static <T> void success(SDKListener<T> listener, T result) {
        if (listener != null) {
            MAIN.post(() -> listener.onSuccess(result));
        }
    }

    public static void failure(SDKListener<?> listener, String code, String message) {
        if (listener != null) {
            AlimeiSdkException exception = new AlimeiSdkException(new SDKError(code, message));
            MAIN.post(() -> listener.onException(exception));
        }
    }

    /** The server refused: a business error with its result code. */
    public static void refused(SDKListener<?> listener, int resultCode, String message) {
        if (listener != null) {
            // The error code is the result code as a string, so 403 becomes "403".
            AlimeiSdkException exception = new AlimeiSdkException(new SDKError(String.valueOf(resultCode), message), true, resultCode, message, null);
            MAIN.post(() -> listener.onException(exception));
        }
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
