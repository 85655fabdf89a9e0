/*
 * Leaves the progress callback empty, so subclasses implement only the result and failure
 * callbacks.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * 组织场景群模板的查询回调：只关心结果与失败，进度不处理
 */
public abstract class OrgSceneTemplateListener<T> implements ApiEventListener<T> {
    @Override
    public void onProgress(Object data, int progress) {
    }
}
