package unnamed;

import com.alibaba.android.dingtalk.common.Callback;

/** A request's callback that logs the answer to the request it belongs to before handing it on. */
public class TrackedCallback<T> implements Callback<T> {
    private final String name;
    private final int msgId;
    private final Callback<T> callback;

    public TrackedCallback(String name, int msgId, Callback<T> callback) {
        this.name = name;
        this.msgId = msgId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(T result) {
        DingerLog.log("TrackedCallback", "[" + name + "] msgId=" + msgId + " success");
        callback.onSuccess(result);
    }

    @Override
    public void onException(String code, String reason) {
        DingerLog.log("TrackedCallback", "[" + name + "] msgId=" + msgId + " failed " + code + " " + reason);
        callback.onException(code, reason);
    }
}
