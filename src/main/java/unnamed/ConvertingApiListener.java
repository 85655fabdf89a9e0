package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.laiwang.idl.client.RequestHandler;

/**
 * An RPC callback that turns the response model (T) into the object the caller wants (V) and hands
 * it to the caller's listener; failures are handed on as they come.
 */
public abstract class ConvertingApiListener<T, V> implements RequestHandler<T> {
    private final ApiEventListener<V> mListener;

    public ConvertingApiListener(ApiEventListener<V> listener) {
        mListener = listener;
    }

    /** The caller's object made from the response model. */
    public abstract V convertDo(T data);

    /** The response arrived: it is handed on at once. */
    public void onSuccess(T data) {
        onLoadSuccess(data);
    }

    @Override
    public void onLoadSuccess(T data) {
        if (mListener != null) {
            mListener.onDataReceived(convertDo(data));
        }
    }

    @Override
    public void onException(String code, String reason, Throwable error) {
        if (mListener != null) {
            mListener.onException(code, reason);
        }
    }
}
