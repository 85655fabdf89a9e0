package unnamed;

import com.alibaba.wukong.Callback;

/** A callback that needs only the result or the error; progress is ignored. */
public abstract class SimpleCallback<T> implements Callback<T> {
}
