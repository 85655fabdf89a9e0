package unnamed;

import com.alibaba.android.dingtalk.common.Callback;

import org.json.JSONObject;

/**
 * 用于通知闪记完成
 */
public class NotifyMinuteCallback implements Callback<JSONObject> {
    public final UploadFileCallback this$2;

    public NotifyMinuteCallback(final UploadFileCallback this$2) {
        this.this$2 = this$2;
    }

    @Override
    public void onSuccess(JSONObject data) {
        // Last step of scene 4: reports to the getMinute caller with the requested fid and
        // deviceId and refreshes the H5 list.
        MinuteGeneralManager.invokeNotifyMinuteSuccess(this$2.this$1.this$0, this$2.this$1.val$fid, this$2.this$1.val$deviceId, data, this$2.this$1.val$callback);
    }

    @Override
    public void onException(String code, String reason) {
        if (this$2.this$1.val$callback != null) {
            this$2.this$1.val$callback.onException(code, reason);
        }
    }
}
