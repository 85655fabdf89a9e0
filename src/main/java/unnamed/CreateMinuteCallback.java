package unnamed;

import com.alibaba.android.dingtalk.common.Callback;

import org.json.JSONObject;

/**
 * 用于创建闪记
 */
public class CreateMinuteCallback implements Callback<String> {
    public final UploadAndCreateCallback this$1;

    public CreateMinuteCallback(final UploadAndCreateCallback this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onSuccess(String data) {
        // Wraps the URL with the entry's fid and deviceId; rsp is null if building fails. The H5
        // file list is not refreshed here.
        JSONObject rsp = MinuteGeneralManager.buildMinuteObjectFor(this$1.this$0, this$1.val$entry.fid, this$1.val$entry.deviceId, data);
        if (this$1.val$callback != null) {
            this$1.val$callback.onSuccess(rsp);
        }
    }

    @Override
    public void onException(String code, String reason) {
        if (this$1.val$callback != null) {
            this$1.val$callback.onException(code, reason);
        }
    }
}
