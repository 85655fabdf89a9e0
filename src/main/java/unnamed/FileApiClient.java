package unnamed;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;
import com.dingtalk.device.server.DeviceCloudStandIn;
import com.dingtalk.dtiot_file.models.BatchUpdateFileToGroupResultModel;
import com.dingtalk.dtiot_file.models.FileDTO;

import java.util.List;

/** The device file server's file calls: create a file record, delete or recycle files, move them into a group. */
public final class FileApiClient {
    private FileApiClient() {
    }

    public static void createFile(DingerEntryObject entry, Callback<FileDTO> callback) {
        FileDTO dto = new FileDTO();
        dto.fid = entry.fid;
        dto.deviceId = entry.deviceId;
        dto.fileName = entry.fileName;
        dto.groupId = entry.groupId == null ? 0L : entry.groupId;
        dto.createTime = entry.createTime;
        dto.duration = entry.duration;
        dto.fileSize = entry.fileSize;
        dto.state = 1;
        callback.onSuccess(DeviceCloudStandIn.getInstance().putFile(dto));
    }

    /** Deletes the files; answers those deleted. */
    public static void deleteFiles(List<String> fileIds, Callback<List<FileDTO>> callback) {
        callback.onSuccess(DeviceCloudStandIn.getInstance().deleteFiles(fileIds));
    }

    /** Moves the files into the recycle bin (state 3) or back (any other state); answers those moved. */
    public static void deleteFilesByState(List<String> fileIds, int state, Callback<List<FileDTO>> callback) {
        callback.onSuccess(DeviceCloudStandIn.getInstance().setFilesState(fileIds, state == 3 ? 2 : 1));
    }

    public static void moveToGroup(List<String> fileIds, long groupId, Callback<BatchUpdateFileToGroupResultModel> callback) {
        BatchUpdateFileToGroupResultModel result = new BatchUpdateFileToGroupResultModel();
        result.successCount = DeviceCloudStandIn.getInstance().moveToGroup(fileIds, groupId);
        callback.onSuccess(result);
    }
}
