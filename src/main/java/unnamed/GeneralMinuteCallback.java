package unnamed;

import com.alibaba.android.dingtalk.common.Callback;

import org.json.JSONObject;

public class GeneralMinuteCallback implements Callback<JSONObject> {
    public final GetMinuteCallback this$1;

    public GeneralMinuteCallback(final GetMinuteCallback this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onSuccess(JSONObject data) {
        // The upload-and-create result is already built, so it is passed on and the H5 file list
        // refreshed.
        MinuteGeneralManager.invokeNotifyMinuteSuccess(this$1.this$0, this$1.val$fid, this$1.val$deviceId, data, this$1.val$callback);
    }

    @Override
    public void onException(String code, String reason) {
        if (this$1.val$callback != null) {
            this$1.val$callback.onException(code, reason);
        }
    }
}
