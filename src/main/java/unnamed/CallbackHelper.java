package unnamed;

import com.alibaba.wukong.Callback;

/** Hands an answer to a callback that may be missing. */
public final class CallbackHelper {
    private CallbackHelper() {
    }

    public static <T> void notifySuccess(Callback<T> callback, T result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    public static <T> void notifyError(Callback<T> callback, String code, String reason) {
        if (callback != null) {
            callback.onException(code, reason);
        }
    }
}
