/*
 * Continues scene 4 of GetMinuteCallback. The entry returned after the file record is created goes
 * to uploadAndCreateMinute with the original params, and NotifyMinuteCallback reports the final
 * result. Errors go to the original callback.
 */
package unnamed;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;

/**
 * 用于上传文件
 */
public class UploadFileCallback implements Callback<DingerEntryObject> {
    public final GetMinuteCallback getMinuteCallback;

    public UploadFileCallback(final GetMinuteCallback getMinuteCallback) {
        this.getMinuteCallback = getMinuteCallback;
    }

    @Override
    public void onSuccess(DingerEntryObject data) {
        MinuteGeneralManager.invokeUploadAndCreateMinute(getMinuteCallback.manager, data, getMinuteCallback.params, new NotifyMinuteCallback(UploadFileCallback.this));
    }

    @Override
    public void onException(String code, String reason) {
        if (getMinuteCallback.callback != null) {
            getMinuteCallback.callback.onException(code, reason);
        }
    }
}
