/*
 * Posts a callback's answer to the main thread's handler, so it runs later even when called from
 * the main thread; a null callback gets nothing.
 */
package unnamed;

import com.alibaba.android.dingtalk.common.Callback;

/** Answers a callback on the main thread. */
public final class CallbackDispatcher {
    private CallbackDispatcher() {
    }

    public static <T> void dispatchSuccess(Callback<T> callback, T result) {
        if (callback != null) {
            MainThreadHolder.getHandler().post(() -> callback.onSuccess(result));
        }
    }

    public static void dispatchException(Callback<?> callback, String code, String reason) {
        if (callback != null) {
            MainThreadHolder.getHandler().post(() -> callback.onException(code, reason));
        }
    }
}
