/*
 * Ends scene 4 of GetMinuteCallback. Once upload and minute creation finish for the newly created
 * file entry, the resulting JSON goes through notifyMinuteSuccess with the original request's fid,
 * deviceId and callback, reached through UploadFileCallback's getMinuteCallback.
 */
package unnamed;

import com.alibaba.android.dingtalk.common.Callback;

import org.json.JSONObject;

/**
 * 用于通知闪记完成
 */
public class NotifyMinuteCallback implements Callback<JSONObject> {
    public final UploadFileCallback uploadFileCallback;

    public NotifyMinuteCallback(final UploadFileCallback uploadFileCallback) {
        this.uploadFileCallback = uploadFileCallback;
    }

    @Override
    public void onSuccess(JSONObject data) {
        MinuteGeneralManager.invokeNotifyMinuteSuccess(uploadFileCallback.getMinuteCallback.manager, uploadFileCallback.getMinuteCallback.fid, uploadFileCallback.getMinuteCallback.deviceId, data, uploadFileCallback.getMinuteCallback.callback);
    }

    @Override
    public void onException(String code, String reason) {
        // Errors pass through unchanged.
        if (uploadFileCallback.getMinuteCallback.callback != null) {
            uploadFileCallback.getMinuteCallback.callback.onException(code, reason);
        }
    }
}
