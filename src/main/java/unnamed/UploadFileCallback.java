package unnamed;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;

/**
 * 用于上传文件
 */
public class UploadFileCallback implements Callback<DingerEntryObject> {
    public final GetMinuteCallback this$1;

    public UploadFileCallback(final GetMinuteCallback this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onSuccess(DingerEntryObject data) {
        // Continues with the entry returned by createFileAndUpdateDB, not the one from the
        // database query.
        MinuteGeneralManager.invokeUploadAndCreateMinute(this$1.this$0, data, this$1.val$params, new NotifyMinuteCallback(UploadFileCallback.this));
    }

    @Override
    public void onException(String code, String reason) {
        if (this$1.val$callback != null) {
            this$1.val$callback.onException(code, reason);
        }
    }
}
