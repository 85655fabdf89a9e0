/*
 * Bridges the IDL client's RequestHandler callbacks to an ApiEventListener. A success result goes
 * to onDataReceived, and an exception's code and reason go to onException. With a null listener,
 * both callbacks do nothing.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.laiwang.idl.client.RequestHandler;

/** Hands a service's answer to a listener of the app's kind. */
public class IdlCallbackAdapter<T> implements RequestHandler<T> {
    private final ApiEventListener<T> listener;

    public IdlCallbackAdapter(ApiEventListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onLoadSuccess(T result) {
        if (listener != null) {
            listener.onDataReceived(result);
        }
    }

    @Override
    public void onException(String code, String reason, Throwable error) {
        if (listener != null) {
            // The Throwable is not passed on; the listener learns only the code and the reason.
            listener.onException(code, reason);
        }
    }
}
