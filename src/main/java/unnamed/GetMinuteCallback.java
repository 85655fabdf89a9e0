/*
 * Chooses how to produce a minute for one DB entry once MinuteDbManager's query returns, picking
 * one of four scenarios. It holds the request state from getMinute. MinuteUrlCallback,
 * GeneralMinuteCallback and UploadFileCallback read its manager, fid, deviceId, params and
 * callback to finish the same request.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;
import com.alibaba.dingtalk.dingerinterface.DingerCallback;

import java.util.Map;

import org.json.JSONObject;

public class GetMinuteCallback implements DingerCallback<DingerEntryObject> {
    public final Callback callback;
    public final long deviceId;
    /**
     * Snapshot of the duplicate-upload flag taken in getMinute. When true, a dentryUuid alone
     * counts as already uploaded; when false, both fileId and spaceId are needed. For example,
     * with the flag on, an entry with a dentryUuid but no fileId still goes to scene 2.
     */
    public final boolean enableOptDuplicate;
    public final long fid;
    public final Map params;
    public final MinuteGeneralManager manager;

    public GetMinuteCallback(MinuteGeneralManager manager, final Callback callback,
                             final long fid, final long deviceId, final boolean enableOptDuplicate, final Map params) {
        this.manager = manager;
        this.callback = callback;
        this.fid = fid;
        this.deviceId = deviceId;
        this.enableOptDuplicate = enableOptDuplicate;
        this.params = params;
    }

    @Override
    public void callback(final DingerEntryObject entry) {
        if (entry == null) {
            Logger3.log("MinuteGeneral", "[getMinute] file not found");
            if (this.callback != null) {
                if (DingerFeatureFlags.isMinuteV2Enabled()) {
                    // The error code and message depend on the minute-v2 flag: 1202 with it on, 2
                    // with it off.
                    this.callback.onException("1202", "file not exist");
                } else {
                    this.callback.onException("2", "未找到文件");
                }
            }
            return;
        }
        // Scene 1: a stored URL is returned directly. The JSON carries the entry's fid and
        // deviceId, while the request's own fid and deviceId are used for the notification.
        if (!TextUtils.isEmpty(entry.mobileMinutesUrl)) {
            Logger3.log("MinuteGeneral", "[getMinute] scene_1 return exist mobileMinutesUrl: " + entry.mobileMinutesUrl);
            JSONObject rsp = MinuteGeneralManager.buildMinuteObjectFor(this.manager, entry.fid, entry.deviceId, entry.mobileMinutesUrl);
            MinuteGeneralManager.invokeNotifyMinuteSuccess(this.manager, this.fid, this.deviceId, rsp, this.callback);
            return;
        }
        if ((this.enableOptDuplicate && !TextUtils.isEmpty(entry.dentryUuid))
                || (!this.enableOptDuplicate && !TextUtils.isEmpty(entry.fileId) && !TextUtils.isEmpty(entry.spaceId))) {
            Logger3.log("MinuteGeneral", "[getMinute] scene_2 fileId: " + entry.fileId + " spaceId: " + entry.spaceId);
            MinuteGeneralManager.invokeCreateMinuteAndUpdateDb(this.manager, entry, this.params, new MinuteUrlCallback(GetMinuteCallback.this, entry));
            return;
        }
        // Scene 3: a fileId without the scene-2 fields leads to uploadAndCreateMinute, which
        // uploads first and then creates the minute.
        if (!TextUtils.isEmpty(entry.fileId)) {
            Logger3.log("MinuteGeneral", "[getMinute] scene_3 fileId: " + entry.fileId);
            MinuteGeneralManager.invokeUploadAndCreateMinute(this.manager, entry, this.params, new GeneralMinuteCallback(GetMinuteCallback.this));
            return;
        }
        // Scene 4: with no fileId, a file record is created first, and UploadFileCallback then
        // continues with upload and creation on the returned entry.
        Logger3.log("MinuteGeneral", "[getMinute] scene_4 fileId is empty, need upload and general minute");
        ChannelDispatcher.getInstance().createFileAndUpdateDB(entry, new UploadFileCallback(GetMinuteCallback.this));
    }
}
