package unnamed;

import com.laiwang.idl.client.RequestHandler;

/**
 * The callback an RPC service call answers: {@link #onLoadSuccess} with the response model, or
 * {@link #onException} with the service's error code and reason.
 */
public abstract class BaseRpcCallback<T> implements RequestHandler<T> {

    @Override
    public abstract void onLoadSuccess(T result);

    @Override
    public abstract void onException(String code, String reason, Throwable error);
}
