package unnamed;

import com.alibaba.wukong.Callback;

/**
 * A Callback whose failure is also handed on as an ApiError: override {@link #onSuccess} and
 * either {@link #onException} or {@link #onFail}.
 */
public abstract class ResultCallback<T> implements Callback<T> {

    @Override
    public abstract void onSuccess(T result);

    @Override
    public void onException(String code, String reason) {
        onFail(ApiError.of(code, reason));
    }

    public void onFail(ApiError error) {
    }
}
