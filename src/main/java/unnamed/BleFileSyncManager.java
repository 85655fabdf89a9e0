/*
 * Keeps a BLE recording device's files and status in step with the app by reacting to status, fid
 * and file-count events. init registers three observers with the status manager. A connect event
 * resets the per-connection flags and asks the device for its status. trySyncDeviceFile uses that
 * status to set the record mode, start an offline sync from fid 0, or mirror the recording or
 * paused state. Once fid 0 is reported back, the offline pass counts as done, and later idle
 * states list files from the stored fid instead. On connect the status is pushed to the H5 channel
 * and reported as device properties; on disconnect an offline status is reported.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.dingtalk.dingerimpl.Bluetooth.BleConnectionManager;
import com.alibaba.dingtalk.dingerimpl.base.IObserver;
import com.alibaba.dingtalk.dingerimpl.data.DingerDeviceStatus;
import com.android.dingersdk.nativeInterface.DtiotAudioMode;
import com.dingtalk.device.models.UpdateDevicePropertiesResultModel;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BleFileSyncManager {
    /**
     * Set when the device reports fid 0. It decides whether an idle device starts a full sync from
     * fid 0 or lists files from the stored fid. It is reset on every BLE connect.
     */
    public boolean hasSyncedOffline = false;
    /**
     * Set only after setRecordMode succeeds, so later idle statuses skip resending the mode until
     * the next connect resets this flag.
     */
    public boolean hasSetDoaMode = false;

    public IObserver<String> statusObserver = new IObserver<String>() {
        @Override
        public void onChange(String data) {
            switch (data) {
                case "recording_finish":
                    Logger3.info("BleFileSync", "[statusObserver] STATUS_RECORDING_FINISH isChangeRecordMode :" + DingerStatusManager.getInstance().isChangeRecordMode());
                    if (DingerFeatureFlags.isRecordModeCheckEnabled() && DingerStatusManager.getInstance().isChangeRecordMode()){
                        // No sync while the record mode is being changed
                        return;
                    }
                    trySyncDeviceFile("recording_finish", null);
                    break;

                case "voice_memos_finish":
                    trySyncDeviceFile("voice_memos_finish", null);
                    break;

                case "ble_connect":
                    // Both flags are cleared before the status request, so a new connection redoes
                    // the record-mode setup and the offline sync.
                    hasSetDoaMode = false;
                    hasSyncedOffline = false;
                    Logger3.info("BleFileSync", "STATUS_BLUE_CONNECT mHasSetDoaMode: " + hasSetDoaMode + " mbHasSyncOffline: " + hasSyncedOffline);
                    // This callback runs before trySyncDeviceFile's own switch on audio_status,
                    // and only when the device returned a status with a non-empty audio_status.
                    trySyncDeviceFile("connect", new Callback<DingerDeviceStatus>() {
                        @Override
                        public void onSuccess(DingerDeviceStatus dingerDeviceStatus) {

                            if (dingerDeviceStatus == null || TextUtils.isEmpty(dingerDeviceStatus.version)) {
                                Logger3.info("BleFileSync", "[BLUE_CONNECT] version is empty!");
                                return;
                            }
                            JSONObject rootObj = new JSONObject();
                            try {
                                // Gson turns the status into JSON text, which is re-parsed so it
                                // nests as an object rather than a string. If parsing fails,
                                // rootObj is still pushed with whatever was put before the
                                // failure.
                                JSONObject resultObj = new JSONObject(new Gson().toJson(dingerDeviceStatus));
                                rootObj.put("device_status", resultObj);
                                rootObj.put("ble_status", "ble_connect");
                            } catch (JSONException e) {
                                Logger3.info("BleFileSync", "[statusObserver] json e: " + e.getMessage());
                            }
                            Logger3.info("BleFileSync", "[statusObserver] syncHandlePushH5 rootObj: " + rootObj.toString());
                            ChannelDispatcher.getInstance().dispatchPush("channel_dinger", "ble_and_device_status_change", rootObj.toString());

                            if (TextUtils.isEmpty(dingerDeviceStatus.version)) {
                                Logger3.info("BleFileSync", "[statusObserver] version empty");
                                return;
                            }
                            Map<String, String> params = new HashMap<>();
                            params.put("firmware_version", dingerDeviceStatus.version);

                            // Firmware version is always reported. Battery, storage, status and
                            // connect type are added only when property reporting is enabled.
                            if (DingerFeatureFlags.isDevicePropertyReportEnabled()) {
                                params.put("device_status", dingerDeviceStatus.audio_status);
                                params.put("device_battery", String.valueOf(dingerDeviceStatus.battery_percent));
                                params.put("device_storage_quota", String.valueOf(dingerDeviceStatus.storage_total_size));
                                // Used storage is derived as total minus remaining; for example,
                                // total 1000 and remain 400 report 600.
                                params.put("device_used_storage_quota", String.valueOf(
                                        dingerDeviceStatus.storage_total_size - dingerDeviceStatus.storage_remain));
                                params.put("connect_type", "ble");

                                String deviceStatus = DingerStatusManager.getInstance().getDeviceStatus();
                                // The recording start time is only sent while the status manager
                                // holds recording or rec_streaming.
                                boolean isRec = TextUtils.equals(deviceStatus, "recording") || TextUtils.equals(deviceStatus, "rec_streaming");
                                if (isRec) {
                                    params.put("recording_start_time", String.valueOf(DingerStatusManager.getInstance().getRecordingStartTime()));
                                }
                            }
                            // Failures of the property update are ignored; only success is logged.
                            DevicePropertyUpdater.updateDeviceProperties(BleConnectionManager.getInstance().getCurrentDeviceId(), params, new Callback<UpdateDevicePropertiesResultModel>() {
                                @Override
                                public void onSuccess(UpdateDevicePropertiesResultModel res) {
                                    Logger3.info("BleFileSync", "[BLUE_CONNECT] success! firmware_version: " + dingerDeviceStatus.version);
                                }

                                @Override
                                public void onException(String s, String s1) {

                                }
                            });

                            // The firmware version is recorded for the current device without
                            // waiting for the property update's result.
                            long deviceId = BleConnectionManager.getInstance().getCurrentDeviceId();
                            FileSyncTracker.getInstance().updateFirmwareVersion(deviceId, dingerDeviceStatus.version);
                        }

                        @Override
                        public void onException(String s, String s1) {

                        }
                    });

                    break;

                case "ble_disconnect":
                    // Disconnect reporting happens only with the property-report flag on; it sends
                    // a single offline status for the int device id.
                    if (!DingerFeatureFlags.isDevicePropertyReportEnabled()){
                        break;
                    }

                    int deviceId = DeviceInfoProvider.getInstance().getDeviceIdAsInt();

                    Map<String, String> params = new HashMap<>();
                    params.put("device_status", "offline");
                    DeviceReportLog.log("BleFileSync", "[statusObserver] report ble disconnect. deviceId=", deviceId);
                    DevicePropertyUpdater.updateDeviceProperties(deviceId, params, null);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Reacts to the fid the device reports during sync. A null fid is ignored. Fid 0 marks the
     * offline pass done and requests the file list. Any other value asks the channel to sync the
     * next fid.
     */
    public IObserver<Long> fidObserver = new IObserver<Long>() {
        @Override
        public void onChange(Long fid) {
            Logger3.info("BleFileSync", "onChange fid: " + fid);
            if (fid == null) {
                return;
            }

            if (0L == fid) {
                hasSyncedOffline = true;
                getFidList("fid_0_done");
            } else {
                ChannelDispatcher.getInstance().syncNextFid("next_fid");
            }
        }
    };

    /**
     * A zero count with sync fid 0 only logs. A non-zero count triggers a next-fid sync tagged
     * with the count; for example, 3 gives file_count_change_3.
     */
    public IObserver<Integer> fileCountObserver = new IObserver<Integer>() {
        @Override
        public void onChange(Integer fileCount) {
            Logger3.info("BleFileSync", "[fileCountObserver] fileCount: " + fileCount);
            if (fileCount == 0) {
                long syncFid = DingerStatusManager.getInstance().getSyncFid();
                if (0L == syncFid) {
                    Logger3.info("BleFileSync", "[fileCountObserver] fileCount: " + fileCount + " syncFid: " + syncFid + " hide banner");
                }
            } else {
                ChannelDispatcher.getInstance().syncNextFid("file_count_change_" + fileCount);
            }
        }
    };

    /**
     * 初始化监听相关变化
     */
    public void init() {
        // The observers react to nothing until this registers them with the status manager.
        Logger3.info("BleFileSync", "init");
        DingerStatusManager.getInstance().addStatusObserver(statusObserver);
        DingerStatusManager.getInstance().addFidObserver(fidObserver);
        DingerStatusManager.getInstance().addFileCountObserver(fileCountObserver);
    }

    /**
     * Asks the device for its file list starting from the fid stored for the current device id,
     * passing reason through.
     */
    public final void getFidList(String reason) {
        long deviceId = DeviceInfoProvider.getInstance().getDeviceId();
        long fid = FidRepository.getInstance().getFid(deviceId);
        Logger3.info("BleFileSync", "[getFidList] deviceId: " + deviceId + " fid: " + fid + " reason: " + reason);
        BleProtocolManager.getInstance().getFileList(fid, reason);
    }

    /**
     * Requests the device status and branches on audio_status. statusCallback, if given, gets the
     * status before the branch and receives any error. A null status, or one with an empty
     * audio_status, reaches neither of its methods.
     */
    public final void trySyncDeviceFile(String reason, Callback<DingerDeviceStatus> statusCallback) {
        Logger3.info("BleFileSync", "[trySyncDeviceFile] reason: " + reason);
        BleProtocolManager.getInstance().getDeviceStatus(DeviceInfoProvider.getInstance().getDeviceId(), new Callback<DingerDeviceStatus>() {
            @Override
            public void onSuccess(DingerDeviceStatus deviceStatus) {
                if (deviceStatus == null || TextUtils.isEmpty(deviceStatus.audio_status)) {
                    Logger3.info("BleFileSync", "[getDeviceStatus] status is empty!");
                    return;
                }
                Logger3.info("BleFileSync", "[getDeviceStatus] deviceStatus: " + new Gson().toJson(deviceStatus) + " mbHasSyncOffline: " + hasSyncedOffline);

                if (statusCallback != null) {
                    statusCallback.onSuccess(deviceStatus);
                }

                switch (deviceStatus.audio_status) {
                    case "idle":
                        if (!hasSetDoaMode) {
                            // Switches an idle device to visual recording mode. Errors are
                            // ignored, so a failed attempt is sent again on the next idle status.
                            BleProtocolManager.getInstance().setRecordMode(DtiotAudioMode.AUDIO_MODE_VISUAL_REC, new Callback<Integer>() {
                                @Override
                                public void onSuccess(Integer result) {
                                    Logger3.info("BleFileSync", "[getDeviceStatus] setRecordMode success!");
                                    hasSetDoaMode = true;
                                }

                                @Override
                                public void onException(String s, String s1) {

                                }
                            });
                        }

                        // Before the offline pass is done, sync starts at fid 0; after it, the
                        // file list is fetched from the stored fid instead.
                        if (!hasSyncedOffline) {
                            BleProtocolManager.getInstance().syncFileByFid(0L, 1, 1, reason);
                            Logger3.info("BleFileSync", "[trySyncDeviceFile] getFileByFid 0");
                        } else {
                            getFidList("DEVICE_IDLE");
                        }
                        break;

                    // rec_streaming is handled like recording only when its feature flag is on;
                    // otherwise the status is left unchanged.
                    case "rec_streaming":
                        if (DingerFeatureFlags.isRecStreamingEnabled()){
                            applyRecordingStatus(deviceStatus);
                        }
                        break;
                    case "recording":
                        applyRecordingStatus(deviceStatus);
                        break;

                    // A paused device sets the pause status, the duration and, if reported, the
                    // sync fid. It does not set the recording fid.
                    case "paused":
                        DingerStatusManager.getInstance().setStatus("pause");
                        DingerStatusManager.getInstance().setDuration(deviceStatus.duration, "device_pause");

                        if (!TextUtils.isEmpty(deviceStatus.fid)) {
                            long syncFid = NumberUtils2.toLong(deviceStatus.fid);
                            DingerStatusManager.getInstance().setSyncFid(syncFid);
                        }
                        break;

                    default:
                        break;
                }
            }

            // Mirrors a recording device into the status manager using the outer call's reason. A
            // reported fid becomes both the recording fid and the sync fid. The recording status
            // is set last, after duration and fids.
            public final void applyRecordingStatus(@NonNull DingerDeviceStatus deviceStatus) {
                DingerStatusManager.getInstance().setRecordReason(reason);
                DingerStatusManager.getInstance().setDuration(deviceStatus.duration, reason);
                if (!TextUtils.isEmpty(deviceStatus.fid)) {
                    long syncFid = NumberUtils2.toLong(deviceStatus.fid);
                    DingerStatusManager.getInstance().setRecordingFid(syncFid, "connect_recording");

                    DingerStatusManager.getInstance().setSyncFid(syncFid);
                }
                DingerStatusManager.getInstance().setStatus("recording");
            }

            // Device-status errors are only forwarded to statusCallback; no sync or state change
            // follows.
            @Override
            public void onException(String s, String s1) {
                if (statusCallback != null) {
                    statusCallback.onException(s, s1);
                }
            }
        });
    }
}
