/*
 * Final step of the upload-then-create path. It receives the mobile minutes URL from
 * createMinuteAndUpdateDb, wraps it with the entry's fid and deviceId into a minute JSON, and
 * hands it to the callback held by the wrapped UploadAndCreateCallback.
 */
package unnamed;

import com.alibaba.android.dingtalk.common.Callback;

import org.json.JSONObject;

/**
 * 用于创建闪记
 */
public class CreateMinuteCallback implements Callback<String> {
    public final UploadAndCreateCallback uploadAndCreateCallback;

    public CreateMinuteCallback(final UploadAndCreateCallback uploadAndCreateCallback) {
        this.uploadAndCreateCallback = uploadAndCreateCallback;
    }

    @Override
    public void onSuccess(String data) {
        JSONObject rsp = MinuteGeneralManager.buildMinuteObjectFor(uploadAndCreateCallback.manager, uploadAndCreateCallback.entry.fid, uploadAndCreateCallback.entry.deviceId, data);
        if (uploadAndCreateCallback.callback != null) {
            uploadAndCreateCallback.callback.onSuccess(rsp);
        }
    }

    @Override
    public void onException(String code, String reason) {
        // Error codes and reasons pass through unchanged; a null downstream callback drops both
        // outcomes.
        if (uploadAndCreateCallback.callback != null) {
            uploadAndCreateCallback.callback.onException(code, reason);
        }
    }
}
