package unnamed;

import com.alibaba.wukong.Callback;

/**
 * 只关心结果的回调：成功时带回数据，失败时带回错误码与原因
 */
public interface DataCallback<T> extends Callback<T> {
}
