/*
 * Copies each device's file list from the server into the local entry database, page by page.
 * syncServerDevicesFilesToLocal puts the devices in a queue and starts a pool task.
 * syncDevicesFilesLocal then takes one device at a time with its stored sync version and hands it
 * to syncOneDeviceFilesToDB. That method fetches a page, saves entries and the returned version
 * through updateLocalStore, and repeats while more pages remain. Devices run strictly one after
 * another through callbacks, and the first error stops the chain.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.dingtalk.dingerimpl.data.DeviceInfoH5;
import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;
import com.dingtalk.dtiot_file.models.FileDTO;
import com.dingtalk.dtiot_file.models.SyncFileListResultModel;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 设备文件同步辅助类
 *
 */
public class RemoteDeviceFileSyncUtil {

    @WorkerThread
    public static String getSyncFileVersion(@NonNull DeviceInfoH5 deviceInfoH5) {

        // All stored versions are loaded on every call. The key is deviceId passed through
        // NumberUtils2.toInt, the same key updateLocalStore saves under.
        HashMap<Integer, String> versions = SyncFileVersionStore.loadAll();
        if (!versions.isEmpty()) {
            // An unknown device and an empty store both yield null, so a device's first sync
            // starts with a null version.
            return versions.get(NumberUtils2.toInt(deviceInfoH5.deviceId));
        }

        return null;
    }

    /**
     * 同步设备所有文件数据到本地数据库
     *
     * @param deviceQueue 设备队列
     * @param callback    retcode success/exception
     */
    @WorkerThread
    public static void syncDevicesFilesLocal(@NonNull Queue<DeviceInfoH5> deviceQueue,
                                             @NonNull Callback<Void> callback) {

        // poll removes the head, so the queue shrinks by one per step and an empty queue is what
        // ends the chain with success.
        final DeviceInfoH5 deviceInfoH5 = deviceQueue.poll();
        if (deviceInfoH5 == null) {
            callback.onSuccess(null);
            return;
        }

        final String syncFileVersion = getSyncFileVersion(deviceInfoH5);

        DeviceReportLog.log("RemoteDeviceFileSyncUtil", "syncDevicesFilesLocal, deviceId=", deviceInfoH5.deviceId, ", syncFileVersion=", syncFileVersion);

        // The next device is started only from this success callback, which keeps devices strictly
        // sequential.
        syncOneDeviceFilesToDB(deviceInfoH5, syncFileVersion, new Callback<Void>() {
            @Override
            public void onSuccess(Void value) {

                DeviceReportLog.log("RemoteDeviceFileSyncUtil", "syncDevicesFilesLocal onSuccess, deviceId=", deviceInfoH5.deviceId);
                // 继续同步下一台设备数据到本地
                syncDevicesFilesLocal(deviceQueue, callback);
            }

            @Override
            public void onException(String code, String msg) {
                DeviceReportLog.log("RemoteDeviceFileSyncUtil", "syncDevicesFilesLocal onException, deviceId=", deviceInfoH5.deviceId, ", code: ", code, ", reason: ", msg);
                // On failure the remaining devices stay in the queue unsynced, and the error is
                // reported once upward.
                callback.onException(code, msg);
            }
        });
    }

    /**
     * 同步单个设备文件数据到本地数据库
     *
     * @param deviceInfoH5    设备信息
     * @param syncFileVersion 版本号
     * @param callback        retcode: success/exception
     */
    @WorkerThread
    public static void syncOneDeviceFilesToDB(@NonNull final DeviceInfoH5 deviceInfoH5,
                                              @Nullable final String syncFileVersion,
                                              @NonNull final Callback<Void> callback) {

        DeviceReportLog.log("RemoteDeviceFileSyncUtil", "syncOneDeviceFilesToDB, deviceId=", deviceInfoH5.deviceId, ", syncFileVersion=", syncFileVersion);

        RemoteDeviceFileApi.syncFileList(deviceInfoH5, syncFileVersion, new Callback<SyncFileListResultModel>() {
            @Override
            public void onSuccess(SyncFileListResultModel rspModel) {

                // A null response or an empty file list ends this device as a success; no version
                // is saved in that case.
                if (rspModel == null || ListUtils4.isEmpty(rspModel.fileList)) {
                    DeviceReportLog.log("RemoteDeviceFileSyncUtil", "syncOneDeviceFilesToDB onSuccess, deviceId=", deviceInfoH5.deviceId, ", rspModel.fileList empty");
                    callback.onSuccess(null);
                } else {
                    DeviceReportLog.log("RemoteDeviceFileSyncUtil", "syncOneDeviceFilesToDB onSuccess, deviceId=", deviceInfoH5.deviceId,
                            ", hasMore=", rspModel.hasMore, ", syncFileVersion=", rspModel.syncFileVersion);

                    // 更新到本地
                    updateLocalStore(deviceInfoH5, rspModel.fileList, rspModel.syncFileVersion);
                    // For example, a page with hasMore true and version "v2" is saved and followed
                    // by a fetch with "v2". The loop stops once hasMore is false or the version is
                    // empty, which avoids restarting from a null version.
                    if (NumberUtils2.toBoolean(rspModel.hasMore) && !TextUtils.isEmpty(rspModel.syncFileVersion)) {
                        syncOneDeviceFilesToDB(deviceInfoH5, rspModel.syncFileVersion, callback);
                    } else {
                        callback.onSuccess(null);
                    }
                }
            }

            @Override
            public void onException(String code, String msg) {
                callback.onException(code, msg);
            }
        });
    }

    /**
     * 同步服务端设备文件到本地
     *
     * @param deviceInfos 设备列表
     * @param callback    服务端接口回调
     */
    public static void syncServerDevicesFilesToLocal(@NonNull final List<DeviceInfoH5> deviceInfos,
                                                     @NonNull final Callback<Void> callback) {

        // An empty device list succeeds immediately on the caller's side, without using the thread
        // pool.
        if (ListUtils4.isEmpty(deviceInfos)) {
            CallbackDispatcher.dispatchSuccess(callback, null);
            DeviceReportLog.log("RemoteDeviceFileSyncUtil", "[WARN] syncServerDevicesFilesToLocal deviceList empty");
            return;
        }

        DeviceReportLog.log("RemoteDeviceFileSyncUtil", "syncServerDevicesFilesToLocal device count is: ", ListUtils4.size(deviceInfos));

        SyncThreadPool.getInstance().start(new Runnable() {
            @Override
            public void run() {
                // The list is copied into a new LinkedList so that polling does not consume the
                // caller's list.
                syncDevicesFilesLocal(new LinkedList<>(deviceInfos), new Callback<Void>() {
                    @Override
                    public void onSuccess(Void value) {
                        // Only this final outcome goes through CallbackDispatcher; the inner steps
                        // call their callbacks directly.
                        CallbackDispatcher.dispatchSuccess(callback, null);
                    }

                    @Override
                    public void onException(String code, String msg) {
                        CallbackDispatcher.dispatchException(callback, code, msg);
                    }
                });
            }
        });
    }

    /**
     * 更新到本地数据库
     *
     * @param fileList        增量更新后的数据列表
     * @param syncFileVersion 版本号
     */
    @WorkerThread
    public static void updateLocalStore(@NonNull DeviceInfoH5 deviceInfo, @NonNull List<FileDTO> fileList,
                                        @Nullable String syncFileVersion) {

        DeviceReportLog.log("RemoteDeviceFileSyncUtil", "updateLocalStore, deviceId=", deviceInfo.deviceId, ", fileList count=", ListUtils4.size(fileList));

        for (FileDTO dto : fileList) {
            DingerEntryObject dingerEntryObject = DingerEntryManager.getInstance().toEntryObject(dto);
            // Entries with a non-positive fid are logged and skipped, not saved.
            if (dingerEntryObject.fid <= 0) {
                DeviceReportLog.log("RemoteDeviceFileSyncUtil", "updateLocalStore, deviceId=", deviceInfo.deviceId, ", fid is invalid: ", dingerEntryObject.fid);
                continue;
            }

            // 设备文件，belongingDeviceUnbind置为0
            dingerEntryObject.belongingDeviceUnbind = 0;

            // 设备文件数据，设置isInRecycleBin字段
            dingerEntryObject.isInRecycleBin = FileStateUtils.toRecycleBinFlag(dto.state);

            // Each entry is saved with belongingDeviceUnbind reset to 0 and the recycle-bin flag
            // taken from the server state.
            DingerEntryManager.getInstance().save(dingerEntryObject);
        }

        // The version is saved after the loop even if some entries were skipped. A null version
        // from the server is saved as well.
        SyncFileVersionStore.save(NumberUtils2.toInt(deviceInfo.deviceId), syncFileVersion);
    }
}
