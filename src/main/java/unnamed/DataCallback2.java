package unnamed;

import com.alibaba.wukong.Callback;

/**
 * A callback whose failures arrive as onError.
 */
public abstract class DataCallback2<T> implements Callback<T> {
    public abstract void onError(String code, String message);

    @Override
    public void onException(String code, String reason) {
        onError(code, reason);
    }
}
