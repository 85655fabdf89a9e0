/*
 * Fetches one page of a device's files changed after a sync version and hands it to the callback
 * before returning. The caller passes the answered syncFileVersion back in to get the next page
 * while hasMore holds.
 */
package unnamed;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.dingtalk.dingerimpl.data.DeviceInfoH5;
import com.dingtalk.device.server.DeviceCloudStandIn;
import com.dingtalk.dtiot_file.models.FileDTO;
import com.dingtalk.dtiot_file.models.SyncFileListResultModel;

import java.util.List;

/** Asks the device file server for a badge's files changed since a sync version, a page at a time. */
public final class RemoteDeviceFileApi {
    private static final int PAGE_SIZE = 50;

    private RemoteDeviceFileApi() {
    }

    public static void syncFileList(DeviceInfoH5 device, String syncFileVersion, Callback<SyncFileListResultModel> callback) {
        long deviceId = NumberUtils.toLong(device.deviceId);
        int after = NumberUtils.toInt(syncFileVersion);
        List<FileDTO> page = DeviceCloudStandIn.getInstance().syncFiles(deviceId, after, PAGE_SIZE);
        SyncFileListResultModel result = new SyncFileListResultModel();
        result.fileList = page;
        // A full page of 50 counts as more to fetch, so when exactly 50 remain, the next call gets
        // an empty page with hasMore false.
        result.hasMore = page.size() == PAGE_SIZE;
        if (!page.isEmpty()) {
            FileDTO last = page.get(page.size() - 1);
            result.syncFileVersion = String.valueOf(DeviceCloudStandIn.getInstance().versionOf(deviceId, last.fid));
        } else {
            // An empty page keeps the version given, so asking again repeats the same query.
            result.syncFileVersion = syncFileVersion;
        }
        callback.onSuccess(result);
    }
}
