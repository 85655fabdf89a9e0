package unnamed;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;

import org.json.JSONObject;

/**
 * 用于创建闪记
 */
public class MinuteUrlCallback implements Callback<String> {
    public final DingerEntryObject val$entry;
    public final GetMinuteCallback this$1;

    public MinuteUrlCallback(final GetMinuteCallback this$1, final DingerEntryObject entry) {
        this.this$1 = this$1;
        this.val$entry = entry;
    }

    @Override
    public void onSuccess(String data) {
        // The response carries the entry's fid and deviceId, while the notification uses the fid
        // and deviceId first passed to getMinute.
        JSONObject rsp = MinuteGeneralManager.buildMinuteObjectFor(this$1.this$0, this.val$entry.fid, this.val$entry.deviceId, data);
        MinuteGeneralManager.invokeNotifyMinuteSuccess(this$1.this$0, this$1.val$fid, this$1.val$deviceId, rsp, this$1.val$callback);
    }

    @Override
    public void onException(String code, String reason) {
        if (this$1.val$callback != null) {
            this$1.val$callback.onException(code, reason);
        }
    }
}
