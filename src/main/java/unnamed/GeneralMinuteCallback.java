/*
 * Carries a JSON result from uploadAndCreateMinute back to the originating GetMinuteCallback. On
 * success it calls notifyMinuteSuccess with the request's original fid and deviceId, which also
 * triggers the H5 file-list refresh. Errors go straight to that request's callback when one
 * exists.
 */
package unnamed;

import com.alibaba.android.dingtalk.common.Callback;

import org.json.JSONObject;

public class GeneralMinuteCallback implements Callback<JSONObject> {
    public final GetMinuteCallback getMinuteCallback;

    public GeneralMinuteCallback(final GetMinuteCallback getMinuteCallback) {
        this.getMinuteCallback = getMinuteCallback;
    }

    @Override
    public void onSuccess(JSONObject data) {
        MinuteGeneralManager.invokeNotifyMinuteSuccess(getMinuteCallback.manager, getMinuteCallback.fid, getMinuteCallback.deviceId, data, getMinuteCallback.callback);
    }

    @Override
    public void onException(String code, String reason) {
        if (getMinuteCallback.callback != null) {
            getMinuteCallback.callback.onException(code, reason);
        }
    }
}
