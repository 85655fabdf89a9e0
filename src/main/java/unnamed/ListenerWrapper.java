package unnamed;

import android.content.Context;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/** Hands a listener only the answers that come while its page is still open. */
public final class ListenerWrapper {
    private ListenerWrapper() {
    }

    public static <T> ApiEventListener<T> wrap(final ApiEventListener<T> listener, final Context context) {
        return new ApiEventListener<T>() {
            @Override
            public void onDataReceived(T data) {
                if (listener != null && ToastUtils.isActivityAlive(context)) {
                    listener.onDataReceived(data);
                }
            }

            @Override
            public void onException(String code, String reason) {
                if (listener != null && ToastUtils.isActivityAlive(context)) {
                    listener.onException(code, reason);
                }
            }

            @Override
            public void onProgress(Object data, int progress) {
                if (listener != null && ToastUtils.isActivityAlive(context)) {
                    listener.onProgress(data, progress);
                }
            }
        };
    }
}
