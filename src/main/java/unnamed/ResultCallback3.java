package unnamed;

import com.alibaba.wukong.Callback;

/**
 * A callback that hands its answer on as onRealSuccess / onRealException.
 */
public abstract class ResultCallback3<T> implements Callback<T> {
    public abstract void onRealSuccess(T result);

    public abstract void onRealException(String code, String reason);

    @Override
    public void onSuccess(T result) {
        onRealSuccess(result);
    }

    @Override
    public void onException(String code, String reason) {
        onRealException(code, reason);
    }
}
