package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/** The answer of a call that returns no data: done, or an error code and reason. */
public abstract class ApiVoidCallback implements ApiEventListener<Void> {
    @Override
    public void onDataReceived(Void data) {
    }

    @Override
    public void onProgress(Object data, int progress) {
    }
}
