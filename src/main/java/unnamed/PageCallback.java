package unnamed;

import com.alibaba.wukong.Callback;

/**
 * 页面（或页面内的一步操作）准备好后的回调：成功时带回结果，失败时带回错误码与原因
 */
public interface PageCallback<T> extends Callback<T> {
}
