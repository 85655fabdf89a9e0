/*
 * Finishes scene 2 of GetMinuteCallback. The URL from createMinuteAndUpdateDb is wrapped into a
 * minute JSON with the entry's fid and deviceId. notifyMinuteSuccess then reports it under the
 * original request's fid and deviceId.
 */
package unnamed;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;

import org.json.JSONObject;

/**
 * 用于创建闪记
 */
public class MinuteUrlCallback implements Callback<String> {
    public final DingerEntryObject entry;
    public final GetMinuteCallback getMinuteCallback;

    public MinuteUrlCallback(final GetMinuteCallback getMinuteCallback, final DingerEntryObject entry) {
        this.getMinuteCallback = getMinuteCallback;
        this.entry = entry;
    }

    @Override
    public void onSuccess(String data) {
        JSONObject rsp = MinuteGeneralManager.buildMinuteObjectFor(getMinuteCallback.manager, this.entry.fid, this.entry.deviceId, data);
        MinuteGeneralManager.invokeNotifyMinuteSuccess(getMinuteCallback.manager, getMinuteCallback.fid, getMinuteCallback.deviceId, rsp, getMinuteCallback.callback);
    }

    @Override
    public void onException(String code, String reason) {
        // Failures reach the caller as given, including the fixed 1301 that
        // createMinuteAndUpdateDb substitutes.
        if (getMinuteCallback.callback != null) {
            getMinuteCallback.callback.onException(code, reason);
        }
    }
}
