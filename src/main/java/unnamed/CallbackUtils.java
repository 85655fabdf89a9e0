/*
 * Gives one set of answer names for three callback types: wukong Callbacks go to the library's own
 * CallbackUtils, common Callbacks are answered at once on the caller's thread, and DDCallbacks go
 * through runOnUiThread.
 */
package unnamed;

import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.wukong.Callback;

/**
 * Answers a Callback (or a conference DDCallback) on the main thread (at once when already there); a null callback is ignored.
 */
public final class CallbackUtils {

    private CallbackUtils() {
    }

    public static <T> void onSuccess(Callback<T> callback, T result) {
        com.alibaba.wukong.CallbackUtils.onSuccess(callback, result);
    }

    public static void onException(Callback<?> callback, String code, String reason) {
        com.alibaba.wukong.CallbackUtils.onException(callback, code, reason);
    }

    /**
     * onError and notifyException are other names for onException; all three hand the same code
     * and reason to the library.
     */
    public static void onError(Callback<?> callback, String code, String reason) {
        com.alibaba.wukong.CallbackUtils.onException(callback, code, reason);
    }

    public static void notifyException(Callback<?> callback, String code, String reason) {
        com.alibaba.wukong.CallbackUtils.onException(callback, code, reason);
    }

    /**
     * The overload is picked by the callback argument's static type, so passing an untyped null
     * callback does not compile; cast it to the intended type.
     */
    public static <T> void onSuccess(com.alibaba.android.dingtalk.common.Callback<T> callback, T result) {
        // Unlike the other two types, this callback is not moved to another thread: it runs before
        // the method returns.
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    public static void onError(com.alibaba.android.dingtalk.common.Callback<?> callback, String code, String reason) {
        if (callback != null) {
            callback.onException(code, reason);
        }
    }

    public static <T> void notifySuccess(com.alibaba.android.dingtalk.common.Callback<T> callback, T result) {
        onSuccess(callback, result);
    }

    public static void notifyException(com.alibaba.android.dingtalk.common.Callback<?> callback, String code, String reason) {
        onError(callback, code, reason);
    }

    public static <T> void onSuccess(final DDCallback<T> callback, final T result) {
        if (callback != null) {
            // The result, or the error below, is captured by the lambda and delivered wherever
            // runOnUiThread runs it.
            runOnUiThread(() -> callback.onSuccess(result));
        }
    }

    public static void onError(final DDCallback<?> callback, final ApiError error) {
        if (callback != null) {
            runOnUiThread(() -> callback.onFail(error));
        }
    }

    public static <T> void notifySuccess(DDCallback<T> callback, T result) {
        onSuccess(callback, result);
    }

    public static void notifyFail(DDCallback<?> callback, ApiError error) {
        onError(callback, error);
    }

    public static void notifyError(DDCallback<?> callback, ApiError error) {
        onError(callback, error);
    }

    /**
     * Every thread switch for DDCallbacks rests on the library's runOnUiThread.
     */
    public static void runOnUiThread(Runnable runnable) {
        com.alibaba.wukong.CallbackUtils.runOnUiThread(runnable);
    }
}
