/*
 * Runs an over-the-air firmware upgrade of a Bluetooth device as a chain of asynchronous steps:
 * startOtaUpgrade checks input and connection and requests device status, DeviceStatusCallback
 * checks audio and battery and creates an upgrade task, UpgradeTaskCallback records the task and
 * calls downloadFirmware, and the download's finish handler calls executeOtaUpgrade, which hands
 * the file to the native SDK. The device's progress then arrives as JSON through syncProcess, and
 * stopOtaUpgrade cancels at any point. The steps share reporter, downloadTask for the single
 * active download, and observeBle for the disconnect observer.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.android.dingtalkbase.tools.FileDownloaderTask;
import com.alibaba.dingtalk.dingerimpl.Bluetooth.BleConnectionManager;
import com.alibaba.dingtalk.dingerimpl.Bluetooth.BleDeviceState;
import com.alibaba.dingtalk.dingerimpl.base.IObserver;
import com.alibaba.dingtalk.dingerimpl.data.DingerDeviceStatus;
import com.alibaba.dingtalk.dingerimpl.data.IotCtrlCommand;
import com.alibaba.dingtalk.dingerimpl.ota.OtaInfo;
import com.android.dingersdk.nativeInterface.DingerAudioTools;
import com.dingtalk.dtiot_device_task.models.UpgradeVersionTaskDTO;
import com.google.gson.Gson;

import java.io.File;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class OtaUpgradeManager {
    private static final String TAG = "OTAUpgradeManage";


    public FileDownloaderTask downloadTask = null;
    /**
     * Failure codes this class passes to reporter: 1 upgrade task creation, 2 Bluetooth not
     * connected or disconnected, 3 battery too low, 4 audio not idle, 5 download, 6 failure
     * reported by the device, 7 other errors.
     */
    public OtaProgressReporter reporter = new OtaProgressReporter();
    /**
     * Read once when the manager is built, so the registration in executeOtaUpgrade and the
     * removals in stopOtaUpgrade and syncProcess see the same value.
     */
    public boolean observeBle = DingerFeatureFlags.isBleObserveEnabled();


    /**
     * 观察者 监听设备蓝牙状态
     */
    public final IObserver<BleDeviceState> bluetoothObserver = new IObserver<BleDeviceState>() {
        @Override
        public void onChange(BleDeviceState bleDeviceState) {
            // Only a disconnect is acted on; the observer stays registered afterwards and is
            // removed only by stopOtaUpgrade or a success or failed status in syncProcess.
            if (bleDeviceState == BleDeviceState.DISCONNECT) {
                DeviceReportLog.report(TAG, "[mBluetoothObserve] disconnect");
                reporter.notifyFailed(2, "notifyOtaFailedReason");
            }
        }
    };


    /**
     * 设备信息检查通过， 创建升级任务，下载
     */
    public class UpgradeTaskCallback implements Callback<UpgradeVersionTaskDTO> {
        private final DeviceStatusCallback owner;

        public UpgradeTaskCallback(DeviceStatusCallback owner) {
            this.owner = owner;
        }

        @Override
        public void onSuccess(UpgradeVersionTaskDTO upgradeVersionTaskDTO) {
            // A task is usable only when the DTO, its deviceTask and a non-empty download URL are
            // all present; otherwise the upgrade fails with code 1.
            if (upgradeVersionTaskDTO != null && upgradeVersionTaskDTO.deviceTask != null && !TextUtils.isEmpty(upgradeVersionTaskDTO.packageDownloadUrl)) {
                Logger3.log(TAG, "[startOTAUpgrade] UpdateDeviceTask taskId: " + upgradeVersionTaskDTO.deviceTask.taskId);
                // 上报升级任务状态
                DeviceTaskApi.updateDeviceTask(upgradeVersionTaskDTO.deviceTask.taskId, 0, null, null);
                // No callback is passed, so download errors from this path reach only reporter and
                // not the caller of startOtaUpgrade.
                downloadFirmware(owner.otaInfo, upgradeVersionTaskDTO.packageDownloadUrl, null);
            } else {
                reporter.notifyFailed(1, "taskDTO or downloadUrl is empty!");
            }
        }

        @Override
        public void onException(String s, String s1) {
            reporter.notifyFailed(1, "CreateUpgradeVersionTask error");

        }
    }


    /**
     * 获取设备状态回调来处理升级前的 状态判断
     */
    public class DeviceStatusCallback implements Callback<DingerDeviceStatus> {
        /**
         * Receives only device-status exceptions; later steps report solely through reporter.
         */
        private final Callback callback;
        private final OtaInfo otaInfo;
        private final OtaUpgradeManager manager;

        @Override
        public void onSuccess(DingerDeviceStatus dingerDeviceStatus) {
            if (dingerDeviceStatus == null) {
                reporter.notifyFailed(7, "dingerDeviceStatus is null!");
                return;
            }
            //判断音频状态 idle空闲
            if (!TextUtils.equals(dingerDeviceStatus.audio_status, "idle")) {
                // Also reached when audio_status is null, since TextUtils.equals treats null as
                // unequal to idle; the upgrade fails with code 4.
                Logger3.log(TAG, "[startOTAUpgrade] audio_status is not idle!");
                reporter.notifyFailed(4, "audio_status is not idle!");
                return;
            }
            //电量是否达到升级要求
            if (dingerDeviceStatus.battery_percent < otaInfo.batteryCondition) {
                String tip = "now battery_percent: " + dingerDeviceStatus.battery_percent + " batteryCondition: " + otaInfo.batteryCondition;
                Logger3.log(TAG, "[startOTAUpgrade] " + tip);
                reporter.notifyFailed(3, tip);
                return;
            }
            //创建升级任务，成功后开始下载
            reporter.notifyCheckPassed();
            // Check-passed has already been notified, so a listener can see it and then still
            // receive code 1 if this task creation fails.
            DeviceTaskApi.createUpgradeVersionTask(otaInfo.deviceId, otaInfo.forceUpgrade,
                    otaInfo.version, new UpgradeTaskCallback(this));
        }

        @Override
        public void onException(String s, String s1) {
            if (callback != null) {
                callback.onException(s, s1);
            }
        }

        public DeviceStatusCallback(OtaUpgradeManager manager, OtaInfo otaInfo, Callback callback) {
            this.manager = manager;
            this.otaInfo = otaInfo;
            this.callback = callback;
        }
    }

    public final void executeOtaUpgrade(String version, String filePath, int serverOffset) {
        Logger3.log(TAG, "[executeOtaUpgrade] newVer: " + version
                + ", filePath: " + filePath + ", offset: " + serverOffset);
        String taskId = UUID.randomUUID().toString();
        String fileverifycode = FileVerifyCode.compute(new File(filePath));
        // Reaching this method means the firmware file is on disk, so the download-success event
        // is tracked here rather than in the download listener.
        OtaUtTracker.track(1, "ota_dowload_success");
        JSONObject otaObject = new JSONObject();
        try {
            otaObject.put("attrs", "ota@bin");
            otaObject.put("version", version);
            otaObject.put("offset", serverOffset);
            otaObject.put("verify_code", fileverifycode);
            otaObject.put("filePath", filePath);
            // Besides taskId, this JSON is the only input StartSendOtaFile receives; the MTU is
            // read from the current connection at call time.
            otaObject.put("mtu", BleConnectionManager.getInstance().getMtu());
        } catch (JSONException e) {
            Logger3.log(TAG, "[executeOtaUpgrade] e: " + e.getMessage());
            reporter.notifyFailed(7, "executeOtaUpgrade JSONException");
            return;
        }

        int err = DingerAudioTools.StartSendOtaFile(taskId, otaObject.toString());
        // Only a negative return is a failure; zero or any positive value continues to observer
        // registration.
        if (err < 0) {
            //sdk返回文件发送失败，中断ota升级
            reporter.notifyFailed(7, "StartSendOtaFile failed");
            OtaUtTracker.track(0, "executeOtaUpgrade_ret_" + err);
            return;
        }
        //订阅蓝牙状态，断开后上报失败
        if (observeBle) {
            // The disconnect observer is registered only after the SDK has accepted the file, so a
            // drop before sending starts is not reported through it.
            BleConnectionManager.getInstance().stateObservers.regist(bluetoothObserver);
        }
        Logger3.log(TAG, "[executeOtaUpgrade] success");
    }


    /**
     * 升级包下载
     */
    public final void downloadFirmware(final OtaInfo otaInfo, String downloadUrl, final Callback<JSONObject> callback) {
        // At most one download runs: any earlier task is cancelled and dropped before a new one is
        // built.
        if (downloadTask != null) {
            downloadTask.cancel();
            downloadTask = null;
        }

        downloadTask = new FileDownloaderTask(new FileDownloaderTask.DownloadTaskListener() {
            @Override
            public void onTaskStart() {
                Logger3.log(TAG, "onTaskStart");
            }

            @Override
            public void onDownloadBegin(long l, String s) {
                Logger3.log(TAG, "onDownloadBegin l: " + l + " s: " + s);
            }

            @Override
            public void onDownloading(int i, long l) {
                Logger3.log(TAG, "onDownloading progress: " + i + " l: " + l);
                reporter.notifyDownloadProgress(i);
            }

            @Override
            public void onDownloadCancel() {
                Logger3.log(TAG, "download cancel");
            }

            @Override
            public void onDownloadError(FileDownloaderTask.DownloaderError error) {
                Logger3.log(TAG, "download error, code:" + error.getErrorCode() + ", reason:" + error.getMessage());
                // Clearing the reference on error and on finish keeps stopOtaUpgrade and the next
                // downloadFirmware from cancelling a task that has already ended.
                downloadTask = null;
                reporter.notifyFailed(5, "onDownloadError");
                if (callback != null) {
                    callback.onException("2", "onDownloadError");
                }
            }

            @Override
            public void onDownloadFinished(String fileDir, String fileName) {
                Logger3.log(TAG, "download success, fileDir:" + fileDir + ", fileName:" + fileName);
                downloadTask = null;
                String filePath = fileDir + File.separator + fileName;
                // A missing file after the finished callback fails with code 5 instead of reaching
                // the SDK.
                if (!FileChecker.exists(filePath)) {
                    Logger3.log(TAG, "[startOTAUpgrade] file not exists, filePath:" + filePath);
                    reporter.notifyFailed(5, "download file not exists!");
                    return;
                }
                reporter.notifyDownloadFinished();
                executeOtaUpgrade(otaInfo.version, filePath, otaInfo.offset);
            }
        });

        // The file is named from the version, for example version 2.1.0 becomes 2.1.0.zip in the
        // OTA storage base path.
        String fileName = otaInfo.version + ".zip";
        String tempPath = OtaStoragePaths.getInstance().getBasePath();
        Logger3.log(TAG, "[startOTAUpgrade] downloadUrl: " + downloadUrl + " \n fileName: " + fileName + " basePath: " + tempPath);
        downloadTask.start(downloadUrl, tempPath, fileName, null, null);
    }


    /**
     * 启动OTA升级，下载
     */
    public void startOtaUpgrade(final OtaInfo otaInfo, final Callback<JSONObject> callback) {
        // A null otaInfo fails with code 7 and a missing connection with code 2, both before
        // notifyStart, so a listener sees no start for these.
        if (otaInfo == null) {
            Logger3.log(TAG, "[startOTAUpgrade] otaInfo is null!");
            reporter.notifyFailed(7, "otaInfo is null!");
            return;
        }

        //蓝牙是否连接
        if (!BleConnectionManager.getInstance().isConnected()) {
            Logger3.log(TAG, "[startOTAUpgrade] ble not connect!");
            reporter.notifyFailed(2, "ble not connect!");
            return;
        }
        //并开始走升级任务流程
        reporter.notifyStart();
        // Device status arrives asynchronously; the flow continues inside DeviceStatusCallback,
        // and this method returns before it runs.
        BleProtocolManager.getInstance().getDeviceStatus(otaInfo.deviceId, new DeviceStatusCallback(this, otaInfo, callback));
        Logger3.log(TAG, "[startOTAUpgrade] otaInfo: " + new Gson().toJson(otaInfo));
    }

    /**
     * 停止OTA升级
     */
    public void stopOtaUpgrade() {
        Logger3.log(TAG, "[stopOtaUpgrade]");

        if (downloadTask != null) {
            downloadTask.cancel();
            downloadTask = null;
        }
        //发送取消升级指令给sdk
        DingerAudioTools.StopSendOtaFile();
        // The cancel command goes to the device only when both the feature flag and the tracker
        // report enabled.
        if (DingerFeatureFlags.isOtaCancelSupported() && OtaUtTracker.isEnabled()) {
            BleProtocolManager.getInstance().sysControl(IotCtrlCommand.CtrlOtaCancel, null);
        }
        if (observeBle) {
            BleConnectionManager.getInstance().stateObservers.unregist(bluetoothObserver);
        }
        OtaUtTracker.track(0, "stopOtaUpgrade");
    }

    /**
     * 同步设备升级进度
     */
    public void syncProcess(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(params);
            //升级状态 updating 升级中 success升级成功 failed升级失败
            String status = jsonObject.optString("status");
            // optString yields an empty string for a missing status, so such messages are only
            // logged.
            if (TextUtils.isEmpty(status)) {
                Logger3.log(TAG, "[syncProcess] status is empty");
                return;
            }

            switch (status) {
                case "updating":
                    // For example {"status":"updating","process":0.42,"speed":12} reports progress
                    // 0.42 and speed 12; a missing process gives NaN and a missing speed gives 0.
                    double process = jsonObject.optDouble("process");
                    int speed = jsonObject.optInt("speed");
                    reporter.notifyUpgradeProgress((float) process, speed);
                    break;
                case "success":
                    // Success and failed are the end states: each removes the disconnect observer
                    // when observeBle is set and records a tracking event.
                    reporter.notifySuccess();
                    if (observeBle) {
                        BleConnectionManager.getInstance().stateObservers.unregist(bluetoothObserver);
                    }
                    //UT 上报升级成功
                    OtaUtTracker.track(0, "syncProcess success");
                    break;
                case "failed":
                    reporter.notifyFailed(6, "syncProcess failed");
                    if (observeBle) {
                        BleConnectionManager.getInstance().stateObservers.unregist(bluetoothObserver);
                    }
                    //UT 上报升级失败
                    OtaUtTracker.track(0, "syncProcess failed");
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged; no failure is reported.
            Logger3.log(TAG, "[syncProcess] jsonObject error");
        }
    }
}
