package unnamed;

import com.alibaba.android.mozisdk.utils.DDCallback;

/** Hands a server call's outcome to the caller's callback; a caller that passed none hears nothing. */
public final class ResultDispatch {
    private ResultDispatch() {
    }

    public static <T> void success(DDCallback<T> callback, T data) {
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    public static <T> void failure(DDCallback<T> callback, ApiError error) {
        if (callback != null) {
            callback.onFail(error);
        }
    }
}
