/*
 * Middle link of the upload-then-create chain. When uploadFile reports success, it asks
 * createMinuteAndUpdateDb for a minute on the same entry and params, and CreateMinuteCallback
 * later turns the URL into JSON for the stored callback. The upload's own success payload is
 * ignored.
 */
package unnamed;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;

import java.util.Map;

import org.json.JSONObject;

/**
 * 上传文件，用于创建闪记
 */
public class UploadAndCreateCallback implements Callback<JSONObject> {
    public final MinuteGeneralManager manager;
    public final DingerEntryObject entry;
    public final Map params;
    public final Callback callback;

    public UploadAndCreateCallback(MinuteGeneralManager manager, final DingerEntryObject entry,
                                   final Map params, final Callback callback) {
        this.manager = manager;
        this.entry = entry;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject data) {
        MinuteGeneralManager.invokeCreateMinuteAndUpdateDb(this.manager, this.entry, this.params, new CreateMinuteCallback(UploadAndCreateCallback.this));
    }

    @Override
    public void onException(String code, String reason) {
        // Upload failures reach the stored callback with their original code and reason.
        if (this.callback != null) {
            this.callback.onException(code, reason);
        }
    }
}
