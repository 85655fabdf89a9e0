/*
 * Coordinates a BLE recording device and the app through one shared instance. It links the native
 * audio layer, the BLE connection, the status manager, the local DB and the cloud file API. init
 * registers a native message callback and two observers, one for BLE state and one for status; no
 * dispatch path here runs until that registration succeeds. A connection runs from startBluetooth,
 * to bleScanCallback picking a device id, to the CONNECT branch of bleStateObserver, which sends a
 * connect request guarded by a 5 s retrying timeout. File sync runs from a file-list message into
 * syncFidList, then per-file progress messages that insert DB rows, advance the saved fid and
 * create and upload cloud files. Mutable state lives in fields of the single instance: the reply
 * cache, scan counters, ASR flags, the record timer and the OTA task.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.android.dingtalk.common.OnPermissionCallback;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.dingtalk.dingerimpl.Bluetooth.BleConnectionManager;
import com.alibaba.dingtalk.dingerimpl.Bluetooth.BleDeviceState;
import com.alibaba.dingtalk.dingerimpl.base.IObserver;
import com.alibaba.dingtalk.dingerimpl.data.BleConnectInfo;
import com.alibaba.dingtalk.dingerimpl.data.DingerDeviceStatus;
import com.alibaba.dingtalk.dingerimpl.data.H5DataInfo;
import com.alibaba.dingtalk.dingerimpl.data.RealAudioInfo;
import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;
import com.alibaba.dingtalk.dingerimpl.ota.OtaInfo;
import com.alibaba.dingtalk.dingerimpl.util.DingerIntCallback;
import com.alibaba.dingtalk.dingerinterface.DingerCallback;
import com.alibaba.dingtalk.dingerinterface.DingerInterface;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.wukong.auth.AuthService;
import com.android.dingersdk.nativeInterface.DingerAudioTools;
import com.android.dingersdk.nativeInterface.DtIotEvent;
import com.android.dingersdk.nativeInterface.RecvMsgCallback;
import com.dingtalk.device.models.DeviceModel;
import com.dingtalk.device.models.UpdateDevicePropertiesResultModel;
import com.dingtalk.device_setting.models.SettingDTO;
import com.dingtalk.dtiot_file.models.BatchUpdateFileToGroupResultModel;
import com.dingtalk.dtiot_file.models.FileDTO;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelDispatcher {
    /**
     * Log tag used by every log call in the class and its anonymous callbacks.
     */
    private static final String TAG = "DingerManger";
    /**
     * Key under which buildSuccessResult stores the JSON array of files that were handled
     * successfully.
     */
    public final String SUCCESS_FILE_LIST_KEY = "successFileList";
    /**
     * Limit on automatic startBluetooth retries made by the connect-timeout task when the BLE
     * close event flag is on. After this many retries the counter resets and an alarm is sent
     * instead of reconnecting.
     */
    public final int MAX_BLE_START_RETRY_COUNT = 3;
    /**
     * Size limit for bleRspMsgMap; once an insert pushes it past this, addToBleRspMsgMap drops the
     * older half.
     */
    public final int maxMsgIdCache = 100;
    /**
     * 30 × 24 × 60 × 60 = 2,592,000 seconds; isFidValid rejects fids more than this far ahead of
     * the current time.
     */
    public final int fidValidSeconds = 30 * 24 * 60 * 60; //30天
    /**
     * Receivers of web-page push events; dispatchPush calls them in registration order, and
     * registPushHandler keeps out duplicates.
     */
    public List<DingerInterface.PushHandler> pushHandlers = new ArrayList<>();
    /**
     * Listeners fed by dispatchDingerCallback; registerDingerCallback keeps out duplicates, and
     * null entries are skipped when dispatching.
     */
    public List<DingerCallback> dingerCallbacks = new ArrayList<>();
    /**
     * Queue of fids still to be pulled from the device, in list order. parseFileList fills it and
     * syncNextFid consumes it from the head. Single calls are atomic through the synchronized
     * wrapper.
     */
    public List<Long> syncFidList = Collections.synchronizedList(new ArrayList<>());
    /**
     * Duration for each queued fid as given in the file list; it is cleared and refilled together
     * with syncFidList.
     */
    public Map<Long, Long> fidDurationMap = new ConcurrentHashMap<>();
    /**
     * The five helpers are created and initialised once by init and reused after that; showH5 also
     * marks sceneHelper when it opens the page.
     */
    public DenoiserHelper denoiserHelper;
    public VoiceHelper voiceHelper;
    public SceneHelper sceneHelper;
    public DeviceHelper deviceHelper;
    public BleFileSyncManager extraHelper;
    /**
     * 通知最新收到的蓝牙回复msgId
     */
    public ObservableValue<Integer> msgIdObserver = new ObservableValue<>(-1, false);
    /**
     * Replies keyed by msgId in insertion order, so iteration starts at the oldest entry. The
     * half-trim in addToBleRspMsgMap relies on that order. Waiters read from it through
     * getBleRspMsg after msgIdObserver fires.
     */
    public LinkedHashMap<Integer, String> bleRspMsgMap = new LinkedHashMap<>();
    /**
     * Counts how often each advertised sn suffix matched a known device that is not the current
     * one. bleScanCallback accepts such a device only on its third sighting. startBluetooth clears
     * the counts, and so does choosing a device.
     */
    public Map<String, Integer> fidRetryCountMap = new HashMap<>();
    /**
     * Explicit connect target set by startBluetooth; while it is non-null, bleScanCallback accepts
     * only an exact match for it. Every CONNECT event sets it back to null.
     */
    public BleConnectInfo bleConnectInfo;
    /**
     * Routing switch for native ASR results: true sends them to web-page push handlers, false
     * sends them to the speech stream manager.
     */
    public boolean asrFromH5 = false;
    /**
     * Lock held while otaTask is created, started, stopped or cleared, so startOta and stopOta
     * never interleave.
     */
    public final Object otaLock = new Object();
    /**
     * Current OTA upgrade, or null. EventCallback forwards native progress event 1 to it only
     * while it is non-null.
     */
    public OtaUpgradeManager otaTask;
    /**
     * Handles for the repeating record-duration ticker and the one-shot connect timeout. Each is
     * cancelled and nulled by its own stop method, so a fresh task can be scheduled later.
     */
    public ScheduledFuture recordTimeFuture, checkConnectFuture = null;
    /**
     * Set by startAsr and cleared by stopAsr. recordStopOpt and recordOption read it to decide
     * whether ASR must be stopped, paused or resumed along with the recording.
     */
    public boolean asrStarted = false;
    /**
     * Elapsed recording time in milliseconds. The ticker adds 1000 each second and pushes the
     * total to the status manager; device syncs can overwrite it.
     */
    public int recordTimeIndex;
    /**
     * While true, the ticker keeps firing but adds no time, so pausing costs no reschedule.
     */
    public boolean recordPaused;
    /**
     * Number of connect timeouts retried so far in a row. It resets after a successful connect
     * request when the flag is on, and after the retry limit is reached.
     */
    public int startBleRetryCount = 0;
    /**
     * Feature switches are read once, when the singleton is built; later flag changes do not reach
     * this instance.
     */
    public boolean enableSyncTime = DingerFeatureFlags.isSyncTimeEnabled();
    public boolean enableIotEvent = DingerFeatureFlags.isIotEventEnabled();
    public boolean enableBleCloseEvent = DingerFeatureFlags.isBleCloseEventEnabled();
    public boolean enableA1SortFileList = DingerFeatureFlags.isA1SortFileListEnabled();
    public boolean enableCloudStorage = DingerFeatureFlags.isCloudStorageEnabled();
    public boolean enableEncrypt = DingerFeatureFlags.isEncryptEnabled();
    /**
     * Turns on logging of every native message, outgoing packet and native event.
     */
    public final boolean dumpBleMsg = ConfigSwitch2.getBoolean("dump_dinger_ble_msg", false, true);
    /**
     * Selects isConnecting, which also counts a link being formed or an active scan, instead of a
     * plain isConnected check in startBluetooth and connectBle.
     */
    public final boolean fixReconnect = ConfigSwitch2.getBoolean("fix_dinger_reconnect", false, true);

    /**
     * Reacts to status strings published by the status manager. recording starts the ticker. pause
     * and resume either resync time with the device (stream control on) or only toggle
     * recordPaused. Any other status stops the ticker.
     */
    public IObserver<String> statusObserver = data -> {
        LoggingUtil.log(TAG, "[mStatusObserver] data: " + data);
        if (TextUtils.equals(data, "recording")) {
            startRecordTimeTask();
        } else if (TextUtils.equals(data, "pause")) {
            if (ConfigSwitch2.isStreamControlEnabled()) {
                // startRecordTimeTask clears recordPaused, so the pause call must come after it.
                // The ticker restarts from the stored duration and is then held while the device
                // time is fetched.
                startRecordTimeTask();
                pauseRecordingAndSyncTime();
            } else {
                recordPaused = true;
            }
        } else if (TextUtils.equals(data, "resume")) {
            if (ConfigSwitch2.isStreamControlEnabled()) {
                resumeRecordingAndSyncTime();
            } else {
                recordPaused = false;
            }
        } else {
            stopRecordTimeTask();
        }
    };

    /**
     * On CONNECT, waits 2 s, then arms a 5 s timeout and sends the connect request for the current
     * device. On DISCONNECT, clears per-link state, stops OTA and rescans when devices are known.
     * Other states are ignored.
     */
    public IObserver<BleDeviceState> bleStateObserver = bleDeviceState -> {
        switch (bleDeviceState) {
            case CONNECT:
                DingerStatusManager.getInstance().setOpReason("connect");
                // Link changes clear the reply cache, so a reply from an earlier link cannot
                // satisfy a waiter on the new one.
                cleanMsgIdObserver("CONNECT");
                ConnectionStatsReporter.report(0, "connect");
                TimerScheduler.getInstance().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Drops any timeout left from an earlier CONNECT before arming a new one,
                        // so only one check is pending at a time.
                        ChannelDispatcher.this.cancelCheckFuture("init");
                        //1.定时检测连接是否成功
                        ChannelDispatcher.this.checkConnectFuture = TimerScheduler.getInstance().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (enableBleCloseEvent) {
                                    // Worked case with a limit of 3: timeouts at counts 0, 1 and 2
                                    // each disconnect and restart Bluetooth. A fourth timeout, at
                                    // count 3, sends the alarm once and resets the count to 0
                                    // without reconnecting.
                                    if (ChannelDispatcher.this.startBleRetryCount < MAX_BLE_START_RETRY_COUNT) {
                                        LoggingUtil.log(TAG, "[mCheckConnectFuture] connectDeviceReq timeout! re startBluetooth! mStartBleRetryCount=" + ChannelDispatcher.this.startBleRetryCount);
                                        BleConnectionManager.getInstance().disconnectBle("connectDeviceReq timeout", true);
                                        ChannelDispatcher.this.startBluetooth("mCheckConnectFuture", null);
                                        ChannelDispatcher.this.startBleRetryCount++;
                                    } else {
                                        DingerAlarmSender.sendAlarmOnce("key_connect_time_out", "鉴权超时");
                                        LoggingUtil.log(TAG, "[mCheckConnectFuture] connectDeviceReq timeout! start ble retry limited");
                                        ChannelDispatcher.this.startBleRetryCount = 0;
                                    }
                                } else {
                                    // Without the flag, every timeout restarts Bluetooth, with no
                                    // limit on retries.
                                    LoggingUtil.log(TAG, "[mCheckConnectFuture] connectDeviceReq timeout! re startBluetooth!");
                                    ChannelDispatcher.this.startBluetooth("mCheckConnectFuture", null);
                                }
                            }
                        }, 5000L);

                        //2.请求连接设备
                        long deviceId = BleConnectionManager.getInstance().getCurrentDeviceId();
                        LoggingUtil.log(TAG, "[connectDeviceReq] deviceId: " + deviceId);

                        // The request result decides the outcome. Success marks the status
                        // ble_connect and cancels the timeout. Failure disconnects and also
                        // cancels the timeout, so the retry path above is not taken for this
                        // attempt.
                        BleProtocolManager.getInstance().connectDevice(deviceId, new Callback<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject result) {
                                LoggingUtil.log(TAG, "[connectDeviceReq] success! set ble connect!");
                                DingerStatusManager.getInstance().setStatus("ble_connect");
                                //鉴权成功, 取消重连检测
                                ChannelDispatcher.this.cancelCheckFuture("connect_success");
                                if (enableBleCloseEvent) {
                                    startBleRetryCount = 0;
                                }
                            }

                            @Override
                            public void onException(String code, String reason) {
                                LoggingUtil.log(TAG, "[mBluetoothObserve] failed, disconnect blue! s: " + code + ", s1: " + reason);
                                BleConnectionManager.getInstance().disconnectBle("connect_req_failed", true);
                                ChannelDispatcher.this.cancelCheckFuture("connect_failed");
                            }
                        });
                    }
                }, 2000L);

                // Runs right after the delayed task is scheduled, well before it fires. The
                // explicit target is therefore cleared once a link exists, and later scans fall
                // back to matching the known device list.
                bleConnectInfo = null;
                break;
            case DISCONNECT:
                DingerStatusManager.getInstance().setStatus("ble_disconnect");
                DingerStatusManager.getInstance().setOpReason("disconnect");
                cleanMsgIdObserver("DISCONNECT");

                // Tells the native layer about the dropped link only when the IoT event flag is
                // on.
                if (enableIotEvent) {
                    notifyIotEvent(DtIotEvent.BleDisconnect);
                }
                //停止ota升级
                stopOta(null);
                ConnectionStatsReporter.report(0, "disconnect");
                List<DeviceModel> deviceModels = DeviceInfoProvider.getInstance().getDeviceModels();
                // Scans again only when at least one device is known; with a null or empty list,
                // BLE is left idle after the disconnect.
                if (deviceModels != null && !deviceModels.isEmpty()) {
                    if (!BleConnectionManager.getInstance().startScan("DISCONNECT")) {
                        LoggingUtil.log(TAG, "[disconnect] startScan failed!");
                    }
                } else {
                    LoggingUtil.log(TAG, "[disconnect] deviceModels is empty! don't scan");
                }
                break;
            default:
                break;
        }
    };

    //连接信息含有deviceId, sn;
    public void startBluetooth(String reason, BleConnectInfo connectInfo) {
        // Starts or restarts a BLE connection after a runtime permission check on the top
        // activity. A null connectInfo means any known device; a non-null one pins the scan
        // callback to that device. Nothing happens without a top activity, and denial only logs.
        Activity topActivty = ActivityStack.getTopActivity();
        if (topActivty == null) {
            LoggingUtil.log(TAG, "[startBluetooth] getTopActivity is null!");
            return;
        }

        LoggingUtil.log(TAG, "[startBluetooth] reason: " + reason + " connectInfo: " + connectInfo);
        // Stored before the permission prompt, so bleScanCallback sees the target as soon as
        // scanning begins.
        bleConnectInfo = connectInfo;
        // Each new attempt starts the sighting counts from zero.
        fidRetryCountMap.clear();

        PermissionRegistry.getInstance().getPermissionHelper().checkRequestPermissions(topActivty, 1026, PermissionConstants.getRequestPermissions(), new OnPermissionCallback() {
            @Override
            public void grant() {
                // With fixReconnect, a link still forming counts too, and for a different target
                // an active scan counts. Otherwise only an established connection counts.
                boolean isConnecting = fixReconnect ? ChannelDispatcher.this.isConnecting(connectInfo)
                        : BleConnectionManager.getInstance().isConnected();
                LoggingUtil.log(TAG, "[startBluetooth] checkRequestPermissions grant bConnect: " + isConnecting);
                // No target: keep an existing link, or else disconnect and reconnect to whichever
                // known device the scan callback picks.
                if (connectInfo == null) {
                    if (isConnecting) {
                        LoggingUtil.log(TAG, "[startBluetooth] ble is connect!, don't reconnect");
                        return;
                    }
                    LoggingUtil.log(TAG, "[startBluetooth] ble not connect! connect device");
                    BleConnectionManager.getInstance().disconnectBle(reason, true);
                    BleConnectionManager.getInstance().connectDevice(ChannelDispatcher.this.bleScanCallback);
                    return;
                }
                // Worked case: the current device is 42 and the target is 42 with a link up or
                // forming, so nothing is done. With target 43, isConnecting reports the scan
                // state; if no scan is running, the link is dropped and a new connect starts.
                if (isConnecting && connectInfo.deviceId == DeviceInfoProvider.getInstance().getCurrentDeviceId()) {
                    LoggingUtil.log(TAG, "[startBluetooth] don't reconnect! deviceId: " + connectInfo.deviceId);
                    return;
                }
                LoggingUtil.log(TAG, "[startBluetooth] connect to specify deviceId: " + connectInfo.deviceId);
                BleConnectionManager.getInstance().disconnectBle(reason, true);
                BleConnectionManager.getInstance().connectDevice(ChannelDispatcher.this.bleScanCallback);
            }

            @Override
            public void onDenied() {
                LoggingUtil.log(TAG, "[startBluetooth] checkRequestPermissions onDenied");
            }

            @Override
            public void onNeverAsk() {
                LoggingUtil.log(TAG, "[startBluetooth] checkRequestPermissions onNeverAsk");
            }
        });
    }

    /**
     * Decides for each scan result which device id to connect to, or returns -1 to keep scanning.
     * The map needs non-empty sn, devId and devServId. Both ids arrive as hexadecimal strings, so
     * "1A" parses to 26.
     */
    public DingerIntCallback<Map<String, String>> bleScanCallback = new DingerIntCallback<Map<String, String>>() {
        @Override
        public int callback(Map<String, String> map) {
            if (map != null && !map.isEmpty()) {
                String str_fid = map.get("sn");
                String deviceId = map.get("devId");
                String devServId = map.get("devServId");
                LoggingUtil.log(ChannelDispatcher.TAG, "[mBlueScanCallback] onScanCallback, sn: " + str_fid + ", devId: " + deviceId + ", devServId: " + devServId);
                if (!TextUtils.isEmpty(str_fid) && !TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(devServId)) {
                    long devId_long = MiscUtils.parseLong(deviceId, 16);
                    long devServId_long = MiscUtils.parseLong(devServId, 16);
                    List<DeviceModel> deviceModels = DeviceInfoProvider.getInstance().getDeviceModels();
                    if (deviceModels == null) {
                        LoggingUtil.log(ChannelDispatcher.TAG, "[mBlueScanCallback] deviceModels is null!");
                        return -1;
                    } else if (ChannelDispatcher.this.bleConnectInfo != null) {
                        // With an explicit target, the target sn must end with the advertised sn
                        // and both ids must equal the target's. Any mismatch is rejected.
                        if (!TextUtils.isEmpty(ChannelDispatcher.this.bleConnectInfo.sn) && ChannelDispatcher.this.bleConnectInfo.sn.endsWith(str_fid) && devId_long == ChannelDispatcher.this.bleConnectInfo.deviceId && devServId_long == ChannelDispatcher.this.bleConnectInfo.devServeId) {
                            LoggingUtil.log(ChannelDispatcher.TAG, "[mBlueScanCallback] found device, sn: " + str_fid + ", devId: " + deviceId + ", devServId: " + devServId + " deviceId: " + ChannelDispatcher.this.bleConnectInfo.deviceId);
                            return (int) ChannelDispatcher.this.bleConnectInfo.deviceId;
                        } else {
                            LoggingUtil.log(ChannelDispatcher.TAG, "[mBlueScanCallback] mBleConnectInfo != null, but not match");
                            return -1;
                        }
                    } else {
                        // Without a target, walks the known devices for one whose sn ends with the
                        // advertised value and whose ids both match.
                        DeviceModel currentDeviceInfo = DeviceInfoProvider.getInstance().getCurrentDeviceModel();
                        DeviceModel targetDeviceModel = null;
                        boolean isFind = false;
                        for (DeviceModel deviceModel : deviceModels) {
                            targetDeviceModel = deviceModel;
                            String sn = targetDeviceModel.sn;
                            if (!TextUtils.isEmpty(sn) && !TextUtils.isEmpty(sn) && sn.endsWith(str_fid) && devId_long == targetDeviceModel.deviceId.intValue() && devServId_long == targetDeviceModel.devServId.intValue()) {
                                // A match that is not the current device is accepted only on its
                                // third sighting. The first sighting stores times 0 and the second
                                // times 1; both skip. The third reaches times 2 and is accepted.
                                // The current device is accepted on its first sighting.
                                if (currentDeviceInfo == null || DeviceInfoProvider.getInstance().getCurrentDeviceId() != targetDeviceModel.deviceId.intValue()) {
                                    int times = 0;
                                    if (!ChannelDispatcher.this.fidRetryCountMap.containsKey(str_fid)) {
                                        times = 0;
                                        ChannelDispatcher.this.fidRetryCountMap.put(str_fid, times);
                                    } else {
                                        times = ChannelDispatcher.this.fidRetryCountMap.get(str_fid) + 1;
                                        ChannelDispatcher.this.fidRetryCountMap.put(str_fid, times);
                                        LoggingUtil.log(ChannelDispatcher.TAG, "[mBlueScanCallback] sn: " + str_fid + " times: " + times);
                                    }
                                    if (times <= 1) {
                                        // continue moves on to the next known device, so a later
                                        // entry can still match within the same call.
                                        continue;
                                    }
                                }
                                isFind = true;
                                break;
                            }
                        }
                        if (!isFind) {
                            return -1;
                        } else {
                            // The counts are cleared once a device is chosen, so the next attempt
                            // starts fresh.
                            ChannelDispatcher.this.fidRetryCountMap.clear();
                            int deviceId64 = targetDeviceModel.deviceId.intValue();
                            LoggingUtil.log(ChannelDispatcher.TAG, "[mBlueScanCallback] find target device! deviceId: " + deviceId64);
                            return deviceId64;
                        }
                    }
                } else {
                    return -1;
                }
            } else {
                return -1;
            }
        }
    };

    /**
     * 缓存回复消息（文件同步进度与语音流上传除外），超过上限时丢弃较早的一半
     */
    public final void addToBleRspMsgMap(int cmd, int magic, String msg) {
        // Only replies (MAGIC_RESP) that carry a msgId are cached, and commands 277 and 279 are
        // skipped. Worked trim: at 101 entries removeCount is 50, so the 50 oldest replies go and
        // 51 remain.
        if (DingerAudioTools.MAGIC_RESP == magic && cmd != 277 && cmd != 279) {
            JSONObject resultObj;
            try {
                // A reply that is not valid JSON is left out of the cache but still reaches the
                // switch in MsgCallback.
                resultObj = new JSONObject(msg);
            } catch (JSONException e) {
                LoggingUtil.log(TAG, "[addToBleRspMsgMap] MAGIC_RESP e: " + e.getMessage());
                return;
            }
            if (resultObj.has("msgId")) {
                int msg_id = resultObj.optInt("msgId", 0);
                // The key is checked above, so a msgId that is present but not numeric is stored
                // under 0.
                bleRspMsgMap.put(msg_id, msg);
                // Observers are notified after the reply is stored, so one that reacts to the id
                // can read it at once through getBleRspMsg.
                msgIdObserver.set(msg_id);
                if (bleRspMsgMap.size() > maxMsgIdCache) {
                    int removeCount = bleRspMsgMap.size() / 2;
                    int count = 0;
                    Iterator<Map.Entry<Integer, String>> iterator = bleRspMsgMap.entrySet().iterator();
                    while (count < removeCount && iterator.hasNext()) {
                        iterator.next();
                        iterator.remove();
                        count++;
                    }
                    LoggingUtil.log(TAG, "[setResult] remove half, remain: " + bleRspMsgMap.size());
                }
            }
        }
    }

    /**
     * Native message sink. Each message is first offered to the reply cache and then routed by
     * command number. The callback also relays outgoing packets to BLE, passes native events to
     * ASR or OTA, and forwards native log lines.
     */
    public final RecvMsgCallback recvMsgCallback = new RecvMsgCallback() {
        @Override
        public void MsgCallback(int cmd, int magic, String msg) {
            if (ChannelDispatcher.this.dumpBleMsg) {
                LoggingUtil.log(ChannelDispatcher.TAG, "[MsgCallback] cmd: " + cmd + " magic: " + magic + " msg: " + msg);
            }
            ChannelDispatcher.this.addToBleRspMsgMap(cmd, magic, msg);

            JSONObject obj;
            JSONObject bodyObj;
            switch (cmd) {
                case 256: // 录音操作
                    // Replies to record commands are skipped here; only start and stop requests
                    // sent by the device change local state.
                    if (DingerAudioTools.MAGIC_RESP == magic) {
                        LoggingUtil.log(ChannelDispatcher.TAG, "[MsgCallback] RECORD_OPT rsp don' parse");
                        return;
                    }
                    try {
                        obj = new JSONObject(msg);
                        if (!obj.has("body")) {
                            LoggingUtil.log(ChannelDispatcher.TAG, "[MsgCallback] RECORD_OPT body not found");
                            return;
                        }

                        bodyObj = obj.getJSONObject("body");

                        String action = bodyObj.optString("action");
                        // Actions other than start and stop are ignored.
                        if (TextUtils.equals(action, "start")) {
                            ChannelDispatcher.this.recordStartOpt(bodyObj, null, "start_by_device");
                            return;
                        } else {
                            if (TextUtils.equals(action, "stop")) {
                                ChannelDispatcher.this.recordStopOpt("stop_by_device");
                            }
                            return;
                        }
                    } catch (JSONException e) {
                        LoggingUtil.log(ChannelDispatcher.TAG, "[MsgCallback] JSONException: " + e.getMessage());
                        return;
                    }
                case 273: // 文件同步
                    // Only replies are handled. Code 200 means the device began sending a file.
                    // Any other code ends that file and records its fid as synced, which is 0 when
                    // fid is missing.
                    if (DingerAudioTools.MAGIC_RESP == magic) {
                        try {
                            obj = new JSONObject(msg);
                            if (!obj.has("body")) {
                                return;
                            }

                            bodyObj = obj.getJSONObject("body");
                            if (!bodyObj.has("code")) {
                                return;
                            }
                            int code = bodyObj.getInt("code");
                            LoggingUtil.log(ChannelDispatcher.TAG, "[BLE_REQUEST_FILE_SYNC] code: " + code);
                            if (200 == code) {
                                DingerStatusManager.getInstance().setStatus("syncing");
                            } else {
                                //结束一个
                                DingerStatusManager.getInstance().setStatus("syncing_finish");
                                long fid = bodyObj.optLong("fid");
                                DingerStatusManager.getInstance().setSyncedFid(fid);
                            }
                        } catch (JSONException e) {
                            LoggingUtil.log(ChannelDispatcher.TAG, "[BLE_REQUEST_FILE_SYNC] e: " + e.getMessage());
                            return;
                        }
                    }
                    break;
                case 277: // 文件同步进度
                    try {
                        obj = new JSONObject(msg);
                        if (!obj.has("body")) {
                            LoggingUtil.log(ChannelDispatcher.TAG, "[MsgCallback] has no body");
                            return;
                        }
                        // Each of process and speed is forwarded only when present. The body then
                        // goes to the offline memo parser when type equals the offline memo
                        // constant, or to the record file parser otherwise.
                        boolean isOfflineFile = obj.has("type") && obj.getInt("type") == DingerAudioTools.FILE_TYPE_OFFLINE_MENO;
                        bodyObj = obj.getJSONObject("body");
                        if (bodyObj.has("process") || bodyObj.has("speed")) {
                            if (bodyObj.has("process")) {
                                float rate = (float) bodyObj.getDouble("process");
                                LoggingUtil.log(ChannelDispatcher.TAG, "[MsgCallback] process: " + rate + " fileCount:  mSyncFileList.size(): " + ChannelDispatcher.this.syncFidList.size());
                                DingerStatusManager.getInstance().setProcess(rate);
                            }

                            if (bodyObj.has("speed")) {
                                DingerStatusManager.getInstance().setSpeed(bodyObj.getInt("speed"));
                                LoggingUtil.log(ChannelDispatcher.TAG, "[MsgCallback] speed: " + DingerStatusManager.getInstance().getSpeed());
                            }
                        }
                        if (isOfflineFile) {
                            ChannelDispatcher.this.parseOfflineMemoFile(bodyObj);
                            return;
                        } else {
                            ChannelDispatcher.this.parseRecordFileInfo(bodyObj);
                            return;
                        }
                    } catch (JSONException e) {
                        // Unlike the other commands, which only log, malformed JSON here is
                        // rethrown as an unchecked exception on the native callback thread.
                        throw new RuntimeException(e);
                    }
                case 279: // 语音流文件
                    ChannelDispatcher.this.parseStreamFile(msg);
                    return;
                case 272: // 文件列表
                    // With the sorted-file-list flag on, this handler ignores file list messages.
                    if (ChannelDispatcher.this.enableA1SortFileList) {
                        LoggingUtil.log(ChannelDispatcher.TAG, "received msg: BLE_REQUEST_GET_FILE_LIST, but mEnableA1SortFileList=true");
                        return;
                    }
                    LoggingUtil.log(ChannelDispatcher.TAG, "[parseFileList] msg: " + msg);

                    try {
                        obj = new JSONObject(msg);
                        if (obj.has("body")) {
                            int code = obj.getJSONObject("body").optInt("code");
                            // Only code 200 lists are parsed; a missing code reads as 0 and is
                            // rejected.
                            if (200 != code) {
                                LoggingUtil.log(ChannelDispatcher.TAG, "[parseFileList] error code: " + code);
                                return;
                            } else {
                                bodyObj = obj.getJSONObject("body");
                                //code=200
                                ChannelDispatcher.this.parseFileList(bodyObj);
                                return;
                            }
                        } else {
                            LoggingUtil.log(ChannelDispatcher.TAG, "[parseFileList] has no body!");
                            return;
                        }
                    } catch (JSONException e) {
                        LoggingUtil.log(ChannelDispatcher.TAG, "[parseFileList] e: " + e.getMessage());
                    }
            }

        }

        // The native layer hands over bytes to write to BLE; the event number only labels the send
        // reason.
        @Override
        public void OnSendData(int event, byte[] bytes, int len) {
            if (ChannelDispatcher.this.dumpBleMsg) {
                LoggingUtil.log(ChannelDispatcher.TAG, "[OnSendData] event: " + event + " len: " + len);
            }
            BleConnectionManager.getInstance().sendBleData(bytes, "OnSendData_event_" + event);
        }

        @Override
        public void EventCallback(int event, String str) {
            if (ChannelDispatcher.this.dumpBleMsg) {
                LoggingUtil.log(ChannelDispatcher.TAG, "[EventCallback] event: " + event + " msg: " + str);
            }
            // Event 0 carries an ASR result, routed by asrFromH5. Event 1 carries OTA progress and
            // is dropped when no OTA task exists. Other events are ignored.
            if (event == 0) {
                if (ChannelDispatcher.this.asrFromH5) {
                    ChannelDispatcher.this.dispatchPush("channel_dinger", "asr_result", str);
                } else {
                    SpeechStreamManager.getInstance().dispatchAsrResult(str);
                }
            } else if (1 == event) {
                LoggingUtil.log(ChannelDispatcher.TAG, "[notifyH5OTA] resultStr: " + str);
                if (ChannelDispatcher.this.otaTask != null) {
                    ChannelDispatcher.this.otaTask.syncProcess(str);
                }
            }
        }

        @Override
        public void LogCallback(String str) {
            // Native log lines are written under a separate tag so they stand apart from this
            // class's logs.
            LoggingUtil.log("dingersdk", str);
        }
    };

    /**
     * Delegates to the holder, so the instance is built on first use.
     */
    public static ChannelDispatcher getInstance() {
        return ChannelDispatcher.InstanceHolder.getInstance();
    }

    /**
     * Holder idiom: the JVM initialises the nested class on first access, and that initialisation
     * is thread-safe, so the instance is created lazily and exactly once.
     */
    public static class InstanceHolder {
        public static final ChannelDispatcher instance = new ChannelDispatcher();

        private InstanceHolder() {
        }

        public static ChannelDispatcher getInstance() {
            return ChannelDispatcher.InstanceHolder.instance;
        }
    }

    public ChannelDispatcher() {
    }

    /**
     * Returns the cached reply for msgId. It returns null if the reply never arrived or was
     * trimmed, cleared on a link change, or removed on registration.
     */
    public String getBleRspMsg(int msgId) {
        return bleRspMsgMap.get(msgId);
    }

    /**
     * Removes any stale reply under this msgId before listening, so a waiter cannot pick up an
     * older reply that used the same id.
     */
    public void registMsgIdObserver(int msgId, IObserver<Integer> observer) {
        LoggingUtil.log(TAG, "[registMsgIdObserver] msgId: " + msgId);
        bleRspMsgMap.remove(msgId);
        msgIdObserver.regist(observer);
    }

    /**
     * Also drops the reply, so the cache does not keep it after the waiter is done.
     */
    public void unregistMsgIdObserver(int msgId, IObserver<Integer> observer) {
        LoggingUtil.log(TAG, "[unRegistMsgIdObserver] msgId: " + msgId);
        msgIdObserver.unregist(observer);
        bleRspMsgMap.remove(msgId);
    }

    /**
     * cancel(false) lets a timeout task that is already running finish. The field is nulled so
     * later callers see no pending check.
     */
    public final void cancelCheckFuture(String str) {
        LoggingUtil.log(TAG, "[cancelCheckFuture] reason: " + str);
        if (this.checkConnectFuture != null) {
            this.checkConnectFuture.cancel(false);
            this.checkConnectFuture = null;
        }

    }

    /**
     * Flushes pending observer notifications, sets the observed value back to its initial -1 and
     * empties the reply cache. It is called on both CONNECT and DISCONNECT.
     */
    public final void cleanMsgIdObserver(String str) {
        LoggingUtil.log(TAG, "[cleanMsgIdObserver] reason: " + str + " size: " + this.bleRspMsgMap.size());
        msgIdObserver.flush(Integer.MAX_VALUE);
        msgIdObserver.reset(-1);
        bleRspMsgMap.clear();
    }

    /**
     * Calls handlers synchronously in registration order. The plain list iterator throws
     * ConcurrentModificationException if a handler registers or unregisters from inside
     * handlePush.
     */
    public void dispatchPush(String channel, String eventName, String data) {
        for (DingerInterface.PushHandler handler : pushHandlers) {
            handler.handlePush(channel, eventName, data);
        }

    }

    /**
     * Same calling rules as dispatchPush; null entries are skipped.
     */
    public void dispatchDingerCallback(DingerEventData data) {
        Iterator<DingerCallback> iterator = dingerCallbacks.iterator();

        while (iterator.hasNext()) {
            DingerCallback dingerCallback = iterator.next();
            if (null != dingerCallback) {
                dingerCallback.callback(data);
            }
        }
    }

    /**
     * The current device changes at once. Its settings are fetched asynchronously and saved on
     * success; on failure nothing is saved.
     */
    public void switchCurrentDevice(long deviceId) {
        LoggingUtil.log(TAG, "[switchCurrentDevice] deviceId:" + deviceId);
        DeviceInfoProvider.getInstance().setCurrentDevice(deviceId);
        DeviceSettingApi.fetchSettings(deviceId, null, new Callback<List<SettingDTO>>() {
            @Override
            public void onSuccess(List<SettingDTO> data) {
                CloudSettingsManager.getInstance().saveSettings(deviceId, data);
            }

            @Override
            public void onException(String code, String reason) {
            }
        });
    }

    /**
     * Shared by recordings started on the device and from the app. A body without fid is ignored.
     * The fid is in seconds: with the 0908 flag on and a non-null optInfo, startTime becomes fid ×
     * 1000 ms, so 1,700,000,000 becomes 1,700,000,000,000. Status recording is published last;
     * statusObserver responds to it by starting the ticker.
     */
    public final void recordStartOpt(JSONObject bodyObj, RecordOptionInfo optInfo, String reason) {
        if (!bodyObj.has("fid")) {
            LoggingUtil.log(TAG, "[recordStartOpt] bodyObj has no fid!");
            return;
        }

        boolean enableRecCmd0908 = DingerFeatureFlags.isRecCmd0908Enabled();
        DeviceReportLog.logDetail(TAG, "[recordStartOpt] bodyObj: ", bodyObj, ", reason: ", reason, ", enableRecCmd0908=", enableRecCmd0908);
        long fid = bodyObj.optLong("fid");
        if (enableRecCmd0908 && optInfo != null) {
            optInfo.startTime = fid * 1000; //秒转毫秒
        }
        DingerStatusManager.getInstance().setOpReason("startRecord");
        DingerStatusManager.getInstance().setCurrentFid(fid);
        if (enableRecCmd0908) {
            DingerStatusManager.getInstance().setRecordInfo(optInfo);
        }
        DingerStatusManager.getInstance().setFidWithReason(fid, reason);
        DingerStatusManager.getInstance().setStatus("recording");
    }

    /**
     * Publishes recording_finish, which falls into statusObserver's default branch and stops the
     * ticker. A running ASR session is stopped with no callback.
     */
    public final void recordStopOpt(String reason) {
        LoggingUtil.log(TAG, "[recordStopOpt] reason: " + reason);
        DingerStatusManager.getInstance().setStatus("recording_finish");
        if (this.asrStarted) {
            LoggingUtil.log(TAG, "[MsgCallback] stopAsr by stop record");
            this.stopAsr(null);
        }
    }

    /**
     * Advances the one-file-at-a-time sync. It drops the pending fid from the queue, stores the
     * 1-based position shown to the user, and asks the device for the new head fid. Worked case:
     * file count 5 and a queue of 3 that holds the pending fid give 5 − 3 + 1 + 1 = 4. The queue
     * then shrinks to 2 and its head is requested.
     */
    public void syncNextFid(String reason) {
        LoggingUtil.log(TAG, "[syncNextFid] reason: " + reason + " size: " + this.syncFidList.size());
        if (this.syncFidList.isEmpty()) {
            LoggingUtil.log(TAG, "[syncNextFid] done!");
        } else {
            long removeFid = DingerStatusManager.getInstance().getPendingFid();
            int currentIndex = DingerStatusManager.getInstance().getFileCount() - this.syncFidList.size() + 1;
            if (this.syncFidList.contains(removeFid)) {
                currentIndex++;
            }
            DingerStatusManager.getInstance().setSyncIndex(currentIndex);
            // Long.valueOf makes this remove(Object) rather than remove(int index), which would
            // remove by position.
            this.syncFidList.remove(Long.valueOf(removeFid));
            LoggingUtil.log(TAG, "[syncNextFid] remove fid: " + removeFid + " fileCount: " + DingerStatusManager.getInstance().getFileCount() + " index: " + currentIndex + " size: " + this.syncFidList.size());
            // Once the queue is empty, the session ends with syncing_finish instead of another
            // request.
            if (this.syncFidList.isEmpty()) {
                DingerStatusManager.getInstance().setStatus("syncing_finish");
                LoggingUtil.log(TAG, "[syncNextFid] mSyncFileList.isEmpty, sync fid done!");
            } else {
                LoggingUtil.log(TAG, "[syncNextFid] nextFid: " + this.syncFidList.get(0) + " reason: " + reason);
                BleProtocolManager.getInstance().syncFileByFid(this.syncFidList.get(0), DingerStatusManager.getInstance().getSyncIndex(), DingerStatusManager.getInstance().getFileCount(), reason);
            }
        }
    }

    /**
     * Rebuilds the sync queue from a file-list body, keeping only fids newer than the saved fid
     * for the current device, each with its duration. It ends by publishing the queue size and a
     * fresh random session id. JSON errors are rethrown unchecked.
     */
    public void parseFileList(JSONObject bodyObj) {
        try {
            if (!bodyObj.has("fileList")) {
                LoggingUtil.log(TAG, "[parseFileList] don't has fileList");
                return;
            }

            this.syncFidList.clear();
            this.fidDurationMap.clear();
            long fid;
            long duration;
            // Sorted path: the parser supplies the items. An empty result returns before the count
            // or session id are updated, leaving both queues empty.
            if (this.enableA1SortFileList) {
                List<FileListParser.FileItem> fileList = FileListParser.parse(bodyObj, false).items;
                if (ListUtils4.isEmpty(fileList)) {
                    LoggingUtil.log(TAG, "[parseFileList] fileList is empty!");
                    return;
                }

                long deviceId = DeviceInfoProvider.getInstance().getCurrentDeviceId();
                long currentFid = FidRepository.getInstance().getCurrentFid(deviceId);
                Iterator<FileListParser.FileItem> iterator = fileList.iterator();

                while (iterator.hasNext()) {
                    FileListParser.FileItem fileItem = iterator.next();
                    fid = fileItem.fid;
                    duration = fileItem.duration;
                    LoggingUtil.log(TAG, "[parseFileList] add fid: " + fid + " duration: " + duration + " size: " + this.syncFidList.size() + " currentFid: " + currentFid);
                    // Worked case: with saved fid 1000, items 990 and 1010 leave only 1010 in the
                    // queue.
                    if (fid > currentFid) {
                        LoggingUtil.log(TAG, "[parseFileList] add success! fid: " + fid);
                        this.syncFidList.add(fid);
                        this.fidDurationMap.put(fid, duration);
                    }
                }
            } else {
                // Legacy path: entries without fid are skipped and zero-duration entries are
                // dropped. A missing duration throws JSONException, which is rethrown. Worked
                // case: saved fid 1000 with fids 990, 1005 (duration 0) and 1010 gives the queue
                // [1010].
                JSONArray fileListArray = bodyObj.getJSONArray("fileList");

                for (int i = 0; i < fileListArray.length(); ++i) {
                    JSONObject myObject = fileListArray.getJSONObject(i);
                    if (!myObject.has("fid")) {
                        LoggingUtil.log(TAG, "[parseFileList] don't has fid");
                    } else {
                        fid = myObject.getLong("fid");
                        duration = myObject.getLong("duration");
                        if (0L == duration) {
                            LoggingUtil.log(TAG, "[parseFileList] duration is 0 continue! drop fid: " + fid);
                        } else {
                            // The saved fid is read again for each entry instead of once per list.
                            long deviceId = DeviceInfoProvider.getInstance().getCurrentDeviceId();
                            long currentFid = FidRepository.getInstance().getCurrentFid(deviceId);
                            LoggingUtil.log(TAG, "[parseFileList] add fid: " + fid + " duration: " + duration + " size: " + this.syncFidList.size() + " currentFid: " + currentFid);
                            if (fid > currentFid) {
                                LoggingUtil.log(TAG, "[parseFileList] add success! fid: " + fid);
                                this.syncFidList.add(fid);
                                this.fidDurationMap.put(fid, duration);
                            }
                        }
                    }
                }
            }
            DingerStatusManager.getInstance().setNeedSyncCount(this.syncFidList.size());
            DingerStatusManager.getInstance().setSessionId(UUID.randomUUID().toString());
            LoggingUtil.log(TAG, "[parseFileList] mNeedSyncFileCount: " + DingerStatusManager.getInstance().getFileCount());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Handles a progress message for an offline memo. It records the fid as synced, builds a
     * RealAudioInfo from each oggPathList entry and passes the list to OfflineMemoSaver. Any entry
     * missing one of its six keys fails the whole message with an unchecked exception. Without
     * oggPathList nothing happens; an empty list still publishes syncing_finish.
     */
    public final void parseOfflineMemoFile(JSONObject bodyObj) {
        if (bodyObj == null) {
            LoggingUtil.log(TAG, "[parseOfflineMemoFile] bodyObj is null!");
            return;
        }

        List<RealAudioInfo> oggInfoList = new ArrayList<>();
        try {
            if (!bodyObj.has("oggPathList")) {
                return;
            }
            long fid = bodyObj.optLong("fid");
            DingerStatusManager.getInstance().setSyncedFid(fid);
            LoggingUtil.log(TAG, "[parseOfflineMemoFile]");
            JSONArray jsonArray = bodyObj.getJSONArray("oggPathList");

            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject tempObj = jsonArray.getJSONObject(i);
                RealAudioInfo audioInfo = new RealAudioInfo();
                audioInfo.index = tempObj.getInt("index");
                audioInfo.timestamp = tempObj.getLong("timestamp");
                audioInfo.duration = tempObj.getInt("duration");
                audioInfo.len = tempObj.getInt("len");
                audioInfo.oggName = tempObj.getString("oggName");
                audioInfo.oggPath = tempObj.getString("oggPath");
                oggInfoList.add(audioInfo);
            }

            LoggingUtil.log(TAG, "[parseOfflineMemoFile] oggInfoList size: " + oggInfoList.size());
        } catch (JSONException e) {
            LoggingUtil.log(TAG, "[parseOfflineMemoFile] RuntimeException: " + e.getMessage());
            throw new RuntimeException(e);
        }
        DingerStatusManager.getInstance().setStatus("syncing_finish");
        if (oggInfoList.isEmpty()) {
            LoggingUtil.log(TAG, "[parseOfflineMemoFile] oggInfoList is empty!");
            return;
        }

        OfflineMemoSaver.save(oggInfoList);
    }

    /**
     * Turns a finished record file into a local DB row. Once the row is stored, it advances the
     * saved fid, creates the cloud file, and uploads when the device allows cloud storage. It
     * returns early when oggPath is absent or empty.
     */
    public final void parseRecordFileInfo(JSONObject bodyObj) {
        if (bodyObj == null) {
            LoggingUtil.log(TAG, "[parseRecordFileInfo] bodyObj is null!");
            return;
        }
        if (!bodyObj.has("oggPath")) {
            return;
        }

        String oggPath = bodyObj.optString("oggPath");
        if (TextUtils.isEmpty(oggPath)) {
            LoggingUtil.log(TAG, "[parseRecordFileInfo] oggPath is empty!");
            return;
        }

        String doaPath = bodyObj.optString("doaPath");
        int duration = bodyObj.optInt("duration");
        long fid = bodyObj.optLong("fid");
        long fileLen = bodyObj.optLong("fileLen");
        // A missing isEncrypt reads as false and becomes 0.
        int encryptFlag = bodyObj.optBoolean("isEncrypt") ? 1 : 0;

        DingerEntryObject entry = new DingerEntryObject();
        entry.fid = fid;
        entry.deviceId = DeviceInfoProvider.getInstance().getCurrentDeviceId();
        // The fid is in epoch seconds, so × 1000 gives the Date. The name is that time formatted,
        // followed by the word for recording.
        entry.fileName = DateFormatter.format(new Date(entry.fid * 1000)) + " " + "录音";
        entry.filePath = oggPath;
        entry.createTime = fid;
        entry.duration = duration;
        entry.fileStatus = 1;
        // The md5 is read from the local file on the calling thread, before the insert is queued.
        entry.md5 = FileHashUtils.md5(new File(oggPath));
        entry.isInRecycleBin = 1;
        entry.groupId = 0L;
        entry.accountType = DeviceInfoProvider.getInstance().getAccountType(entry.deviceId);
        entry.accountId = DeviceInfoProvider.getInstance().getAccountId(entry.deviceId);
        entry.minutesStatus = 0;
        entry.belongingDeviceUnbind = 0;
        entry.needRedDot = 0;
        entry.doaPath = doaPath;

        // fileSize and isEncrypt are filled only when their feature flags are on; otherwise the
        // entry keeps its defaults.
        if (DingerFeatureFlags.isFileSizeEnabled()) {
            entry.fileSize = fileLen;
        }
        if (DingerFeatureFlags.isEncryptEnabled()) {
            entry.isEncrypt = encryptFlag;
        }
        // Callback chain: insert, then notifyFidSyncFinish, then createFileAndUpdateDB, then
        // upload. An insert failure only logs, so the saved fid does not advance and no cloud file
        // is created for this fid.
        DingerDbManager.getInstance().insertOrUpdate(entry, new Callback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                ChannelDispatcher.this.notifyFidSyncFinish(fid);
                ChannelDispatcher.this.createFileAndUpdateDB(entry, new Callback<DingerEntryObject>() {
                    @Override
                    public void onSuccess(DingerEntryObject savedEntry) {
                        if (!CloudSettingsManager.getInstance().isCloudStorageEnabled(savedEntry.deviceId)) {
                            LoggingUtil.log(ChannelDispatcher.TAG, "[MsgCallback] isCloudStorage false, don't upload! fid: " + savedEntry.fid);
                            return;
                        }

                        // With cloud storage on, an entry that already has a dentryUuid is not
                        // uploaded again.
                        if (enableCloudStorage && !TextUtils.isEmpty(savedEntry.dentryUuid)) {
                            DeviceReportLog.logDetail(ChannelDispatcher.TAG, "[MsgCallback] file has uploaded, dentryUuid=", savedEntry.dentryUuid);
                        } else {
                            UploadManager.getInstance().upload(savedEntry);
                        }
                    }

                    @Override
                    public void onException(String code, String reason) {
                    }
                });
            }

            @Override
            public void onException(String code, String reason) {
                LoggingUtil.log(ChannelDispatcher.TAG, "[MsgCallback] insertOrUpdate onException");
            }
        });
        // Logged right after the insert is queued, possibly before any of its callbacks run.
        LoggingUtil.log(TAG, "[MsgCallback] oggPath: " + oggPath + " fid: " + fid + " duration: " + duration + " fileName: " + entry.fileName + " fid: " + fid + " accountType: " + entry.accountType);

    }

    /**
     * The fid is compared in seconds against currentTimeMillis / 1000. Only fids far in the future
     * are rejected; every past fid passes. Worked case: now 1,700,000,000 and fid 1,702,600,000
     * differ by 2,600,000, which is more than 2,592,000, so the fid is invalid.
     */
    public final boolean isFidValid(long fid) {
        long currentTime = System.currentTimeMillis() / 1000L;
        if (fid - currentTime > (long) fidValidSeconds) {
            LoggingUtil.log(TAG, "[isFidValid] fid: " + fid + " is invalid");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Always marks the fid as synced. It stores the fid as the device's last synced fid, locally
     * and as the last_sync_fid property, only when it is newer than the stored one and passes
     * isFidValid. parseFileList filters new lists against this stored value.
     */
    public final void notifyFidSyncFinish(long fid) {
        long deviceId = DeviceInfoProvider.getInstance().getCurrentDeviceId();
        long currentFid = FidRepository.getInstance().getCurrentFid(deviceId);
        //如果比之前的fid大，则更新
        boolean valid = this.isFidValid(fid);
        LoggingUtil.log(TAG, "[notifyFidSyncFinish] fid: " + fid + " valid: " + valid + " currentFid: " + currentFid + " deviceId: " + deviceId);
        DingerStatusManager.getInstance().setSyncedFid(fid);
        if (fid > currentFid && valid) {
            FidRepository.getInstance().saveFid(deviceId, fid);

            Map<String, String> params = new HashMap<>();
            params.put("last_sync_fid", String.valueOf(fid));
            // A failed property update is ignored; the local value is already saved.
            DevicePropertyUpdater.updateProperties(DeviceInfoProvider.getInstance().getCurrentDeviceId(), params, new Callback<UpdateDevicePropertiesResultModel>() {
                @Override
                public void onSuccess(UpdateDevicePropertiesResultModel resultModel) {
                    LoggingUtil.log(ChannelDispatcher.TAG, "[notifyFidSyncFinish] success! fid: " + fid);
                }

                @Override
                public void onException(String code, String reason) {
                }
            });
        } else {
            LoggingUtil.log(TAG, "[notifyFidSyncFinish] fid: " + fid + "<=" + currentFid + " don't save");
        }

    }

    /**
     * Returns the live synchronized list, which callers share with this class.
     */
    public List<Long> getSyncFidList() {
        return syncFidList;
    }

    public Map<Long, Long> getFidDurationMap() {
        return fidDurationMap;
    }

    /**
     * Pushes {"type":"file_list_update","deviceId":"<id as string>"} to each handler under the
     * info_update event.
     */
    public void notifyH5FileListUpdate(long deviceId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", "file_list_update");
            obj.put("deviceId", String.valueOf(deviceId));
        } catch (JSONException e) {
            LoggingUtil.log(TAG, "[notifyH5FileListUpdate] e: " + e.getMessage());
        }

        LoggingUtil.log(TAG, "[notifyH5FileListUpdate] deviceId: " + deviceId);
        ChannelDispatcher.getInstance().dispatchPush("channel_dinger", "info_update", obj.toString());
    }

    /**
     * With the flag on, a BleClose event cancels the pending connect timeout, so that task no
     * longer restarts Bluetooth. The event value is then passed to the native layer with 0.
     */
    public void notifyIotEvent(DtIotEvent event) {
        LoggingUtil.log(TAG, StringUtils.concat("[notifyIotEvent] event: ", event.name()));
        if (enableBleCloseEvent && event == DtIotEvent.BleClose) {
            this.cancelCheckFuture("[notifyIotEvent]:" + event.name());
        }
        DingerAudioTools.notifyEvent(event.getValue(), 0);
    }

    /**
     * True only while an ASR session started from a web page is running.
     */
    public boolean isAsrActive() {
        return this.asrStarted && this.asrFromH5;
    }

    /**
     * The flag is cleared before the native stop. The callback gets an empty object at once, with
     * no result taken from the native call.
     */
    public void stopAsr(Callback<JSONObject> callback) {
        LoggingUtil.log(TAG, "[stopAsr]");
        this.asrStarted = false;
        DingerAudioTools.StopAsr();
        if (callback != null) {
            callback.onSuccess(new JSONObject());
        }

    }

    /**
     * Both flags are set before the stream URL fetch, so routing in EventCallback follows the new
     * asrFromH5 as soon as this call returns. Native ASR starts only when the URL arrives. A fetch
     * failure goes to the callback and leaves asrStarted true.
     */
    public void startAsr(Callback<JSONObject> callback, String option, boolean h5) {
        LoggingUtil.log(TAG, "[startAsr] param: " + option + " bH5: " + h5);
        this.asrFromH5 = h5;
        this.asrStarted = true;
        AudioUrlFetcher.fetchStreamUrl(option, new Callback<String>() {
            @Override
            public void onSuccess(String wssUrl) {
                LoggingUtil.log(ChannelDispatcher.TAG, "[startAsr] audioStreamWssUrl: " + wssUrl);
                DingerAudioTools.StartAsr(wssUrl);
                if (callback != null) {
                    callback.onSuccess(new JSONObject());
                }

            }

            @Override
            public void onException(String code, String reason) {
                if (callback != null) {
                    callback.onException(code, reason);
                }

            }
        });
    }

    public void unregistPushHandler(DingerInterface.PushHandler handler) {
        pushHandlers.remove(handler);
    }

    /**
     * A handler equal to one already registered is ignored.
     */
    public void registPushHandler(DingerInterface.PushHandler handler) {
        if (!pushHandlers.contains(handler)) {
            pushHandlers.add(handler);
        }
    }

    public void unregisterDingerCallback(DingerCallback<DingerEventData> callback) {
        dingerCallbacks.remove(callback);
    }

    public void registerDingerCallback(DingerCallback<DingerEventData> callback) {
        if (!dingerCallbacks.contains(callback)) {
            this.dingerCallbacks.add(callback);
            LoggingUtil.log(TAG, "[registerDingerCallback] size: " + this.dingerCallbacks.size());
        }

    }

    /**
     * Opens the recording web page. Status pause maps to recordingStatus pause, recording and
     * resume map to resume, and any other status opens the index page. Worked case: status
     * recording, duration 65,000 ms and create time 1,700,000,000 s give seconds=65 and
     * createTime=1,700,000,000,000.
     */
    public void showH5() {
        String status = DingerStatusManager.getInstance().getStatus();
        String recordingStatus = "pause";
        if (!TextUtils.equals(status, "pause")) {
            if (!TextUtils.equals(status, "recording") && !TextUtils.equals(status, "resume")) {
                recordingStatus = null;
            } else {
                recordingStatus = "resume";
            }
        }
        String url;
        if (!TextUtils.isEmpty(recordingStatus)) {
            url = String.format("https://h5.example/smart-hardware-ai-assistant/mobile-recording/index.html?&dd_nav_translucent=true#/live-recording?deviceId=%d&seconds=%d&createTime=%d&recordingStatus=%s",
                    Long.valueOf(DeviceInfoProvider.getInstance().getCurrentDeviceId()),
                    Integer.valueOf(DingerStatusManager.getInstance().getRecordDuration() / 1000),
                    Long.valueOf(DingerStatusManager.getInstance().getRecordCreateTime() * 1000L),
                    recordingStatus);
        } else {
            url = "https://h5.example/smart-hardware-ai-assistant/mobile-recording/index.html?&dd_nav_translucent=true#/index";
        }
        LoggingUtil.log(TAG, "[showH5]  url: " + url);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        // A navigation error is only logged; the scene helper is still marked as showing the page.
        Activity activity = ActivityStack.getTopActivity();
        try {
            LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(activity, bundle);
        } catch (Exception e) {
            LoggingUtil.log(TAG, "[showH5] e: " + e.getMessage());
        }
        SceneHelper helper = sceneHelper;
        if (helper != null) {
            helper.setPageShown(true);
        }
    }

    /**
     * Order matters here. The record path must exist first, then the optional model path
     * (encryption on only), then the native config. Only after InitConfig succeeds are the native
     * callback, BLE observer and status listener registered. Returns -1 at the first failure and 0
     * otherwise.
     */
    public int init() {
        LoggingUtil.log(TAG, "[init]");
        if (RecordPathManager.getInstance().initRecordPath(Doraemon.getContext()) < 0) {
            LoggingUtil.log(TAG, "[init] initRecordPath failed!");
            return -1;
        }

        String modelPath = null;
        if (enableEncrypt) {
            // A copy failure is logged and leaves modelPath null, and init continues without the
            // model.
            try {
                modelPath = copyModelAsset();
            } catch (IOException e) {
                LoggingUtil.log(TAG, "[init] copyAssetToFile failed!");
            }
        }

        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("did", AuthService.getInstance().getDeviceId());
            paramsObj.put("recordAudioPath", RecordPathManager.getInstance().getRecordPath(true));
            paramsObj.put("realVoicePath", RecordPathManager.getInstance().getRecordPath(false));
            // With a null modelPath, org.json put leaves the key out of the config.
            paramsObj.put("modelPath", modelPath);
        } catch (JSONException e) {
            LoggingUtil.log(TAG, "[init] e: " + e.getMessage());
            return -1;
        }
        String configStr = paramsObj.toString();
        LoggingUtil.log(TAG, "[init] configStr: " + configStr);
        if (DingerAudioTools.InitConfig(configStr) < 0) {
            LoggingUtil.log(TAG, "[init] DingerAudioTools.InitConfig failed!");
            return -1;
        }

        DingerAudioTools.RegistMsgCallback(this.recvMsgCallback);
        BleConnectionManager.getInstance().stateObservers.regist(this.bleStateObserver);
        DingerStatusManager.getInstance().addStatusListener(this.statusObserver);
        // Each helper is created and initialised only when still null, so repeated init calls
        // reuse the existing ones.
        if (this.denoiserHelper == null) {
            this.denoiserHelper = new DenoiserHelper();
            this.denoiserHelper.init();
        }
        if (this.voiceHelper == null) {
            this.voiceHelper = new VoiceHelper();
            this.voiceHelper.init();
        }
        if (this.sceneHelper == null) {
            this.sceneHelper = new SceneHelper();
            this.sceneHelper.init();
        }
        if (this.deviceHelper == null) {
            this.deviceHelper = new DeviceHelper();
            this.deviceHelper.init();
        }
        if (this.extraHelper == null) {
            this.extraHelper = new BleFileSyncManager();
            this.extraHelper.init();
        }
        return 0;
    }

    /**
     * Counts as connecting when both the logical connection and the BLE link are up, or while a
     * BLE connect that began less than 5000 ms ago is still in progress. Worked case: a connect
     * started 3 s ago gives true; one started 6 s ago gives false.
     */
    public final boolean checkConnecting() {
        boolean bConnect = BleConnectionManager.getInstance().isConnected();
        boolean bleConnect = BleConnectionManager.getInstance().isBleLinked();
        if (bConnect && bleConnect) {
            LoggingUtil.log(TAG, "[checkConnecting] connect");
            return true;
        } else {
            boolean isBleConnecting = BleConnectionManager.getInstance().isBleConnecting();
            long connectDuration = SystemClock.elapsedRealtime() - BleConnectionManager.getInstance().getConnectStartTime();
            if (isBleConnecting && connectDuration < 5000L) {
                LoggingUtil.log(TAG, "[checkConnecting] connecting: " + connectDuration);
                return true;
            } else {
                LoggingUtil.log(TAG, "[checkConnecting] bConnect:" + bConnect + " bleConnect:" + bleConnect + " isBleConnecting:" + isBleConnecting + " connectDuration:" + connectDuration);
                return false;
            }
        }
    }

    /**
     * When a different device is requested, a running scan counts as connecting; otherwise
     * checkConnecting decides.
     */
    public final boolean isConnecting(BleConnectInfo connectInfo) {
        boolean bConnecting = this.checkConnecting();
        long currentDeviceId = BleConnectionManager.getInstance().getCurrentDeviceId();
        boolean isScanning = BleConnectionManager.getInstance().isScanning();
        LoggingUtil.log(TAG, "[isConnecting] connecting:" + bConnecting + " isScanning:" + isScanning + " current:" + currentDeviceId + " new:" + (connectInfo == null ? "null" : connectInfo.deviceId));
        // 指定了其他设备时以扫描状态为准
        if (connectInfo != null && connectInfo.deviceId != currentDeviceId) {
            return isScanning;
        } else {
            return bConnecting;
        }
    }

    /**
     * The device query runs asynchronously, so the flag changes now and the synced duration
     * arrives later.
     */
    public void pauseRecordingAndSyncTime() {
        syncRecordingTimeWithDevice();
        recordPaused = true;
        LoggingUtil.log(TAG, "[pauseRecordingAndSyncTime] recording paused");
    }

    /**
     * Same ordering as pausing: the flag clears now and the device duration lands when the query
     * answers.
     */
    public void resumeRecordingAndSyncTime() {
        syncRecordingTimeWithDevice();
        recordPaused = false;
        LoggingUtil.log(TAG, "[resumeRecordingAndSyncTime] recording resumed");
    }

    /**
     * Copies the device's reported duration into recordTimeIndex and the status manager, so the
     * ticker continues from the device's value. Failures only log.
     */
    public final void syncRecordingTimeWithDevice() {
        BleProtocolManager.getInstance().getDeviceStatus(DeviceInfoProvider.getInstance().getCurrentDeviceId(), new Callback<DingerDeviceStatus>() {
            @Override
            public void onSuccess(DingerDeviceStatus status) {
                if (status != null) {
                    try {
                        recordTimeIndex = status.duration;
                        DingerStatusManager.getInstance().setRecordDuration(recordTimeIndex, "sync_with_device");
                        LoggingUtil.log(TAG, "[syncRecordingTimeWithDevice] synced time: " + recordTimeIndex);
                    } catch (NumberFormatException e) {
                        LoggingUtil.log(TAG, "[syncRecordingTimeWithDevice] invalid duration format: " + status.duration);
                    }
                }

            }

            @Override
            public void onException(String code, String reason) {
                LoggingUtil.log(TAG, "[syncRecordingTimeWithDevice] failed, code: " + code + ", reason: " + reason);
            }
        });
    }

    /**
     * Sends a record command (start, stop, pause or resume) and applies the matching local state
     * once the device answers. When not connected, it reports error 1102 without sending anything.
     */
    public void recordOption(String optStr, RecordOptionInfo optInfo, Callback<JSONObject> callback) {
        if (!BleConnectionManager.getInstance().isConnected()) {
            if (callback != null) {
                callback.onException(String.valueOf(1102), "蓝牙未连接");
            }

            LoggingUtil.log(TAG, "[recordOption] mBlueStatus not connect!");
        } else {
            LoggingUtil.log(TAG, "[recordOption] optStr: " + optStr);
            BleProtocolManager.getInstance().recordOperation(optStr, new Callback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject message) {
                    LoggingUtil.log(TAG, "[recordOption] success, set recording status");
                    // A reply without a body is reported to the caller as an error.
                    if (!message.has("body")) {
                        LoggingUtil.log(TAG, "[recordOption] has no body!");
                        if (callback != null) {
                            callback.onException("2", "has no body");
                        }
                        return;
                    }

                    try {
                        JSONObject bodyObj = message.getJSONObject("body");
                        // start and stop reuse the paths used for device-triggered commands. pause
                        // and resume also pause or resume ASR when a session is running.
                        if (TextUtils.equals(optStr, "start")) {
                            ChannelDispatcher.this.recordStartOpt(bodyObj, optInfo, "start_by_app");
                        } else if (TextUtils.equals(optStr, "stop")) {
                            ChannelDispatcher.this.recordStopOpt("stop_by_app");
                        } else if (TextUtils.equals(optStr, "pause")) {
                            LoggingUtil.log(TAG, "[recordStopOpt] PAUSE_RECORD");
                            DingerStatusManager.getInstance().setStatus("pause");
                            if (ChannelDispatcher.this.asrStarted) {
                                DingerAudioTools.PauseAsr(true);
                            }
                        } else if (TextUtils.equals(optStr, "resume")) {
                            LoggingUtil.log(TAG, "[recordStopOpt] RESUME_RECORD mbStartAsr: " + ChannelDispatcher.this.asrStarted);
                            // With this flag, resume is published as recording, so statusObserver
                            // restarts the ticker from the stored duration instead of running its
                            // resume branch.
                            if (DingerFeatureFlags.isResumeAsRecordingEnabled()) {
                                DingerStatusManager.getInstance().setStatus("recording");
                            } else {
                                DingerStatusManager.getInstance().setStatus("resume");
                            }
                            if (ChannelDispatcher.this.asrStarted) {
                                DingerAudioTools.PauseAsr(false);
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed body is only logged, and the caller still receives onSuccess
                        // with the raw message.
                        LoggingUtil.log(TAG, "[recordOption] get bodyObj error!");
                    }

                    if (callback != null) {
                        callback.onSuccess(message);
                    }

                }

                @Override
                public void onException(String code, String reason) {
                    if (callback != null) {
                        callback.onException(code, reason);
                    }

                }
            });
        }
    }

    /**
     * State 0 deletes files; any other state moves them to that state. Local files are updated in
     * the DB first and count as successes at once. Cloud files go to the server by fileId and are
     * added as the server confirms them. Worked case: 2 local and 3 cloud files, with the server
     * confirming 2, give a result listing 4 files.
     */
    public void deleteFileList(final List<H5DataInfo> cloudFileList, List<H5DataInfo> localFileList, final int state, final Callback<JSONObject> callback) {
        LoggingUtil.log(TAG, "[deleteFileList] state: " + state);
        final List<H5DataInfo> successList = new ArrayList<>();
        if (!localFileList.isEmpty()) {
            LoggingUtil.log(TAG, "[deleteFileList] delete local file.size: " + localFileList.size());
            updateDBByDelete(localFileList, state);
            successList.addAll(localFileList);
        }

        final List<String> fileIds = new ArrayList<>();

        for (int i = 0; i < cloudFileList.size(); ++i) {
            fileIds.add((cloudFileList.get(i)).fileId);
        }

        // With no cloud files, the local successes are reported synchronously.
        if (fileIds.isEmpty()) {
            LoggingUtil.log(TAG, "[deleteFileList] filedIdList is empty! report success!");
            final JSONObject result = this.buildSuccessResult(successList);
            if (callback != null) {
                callback.onSuccess(result);
            }

        } else {
            final Callback<List<FileDTO>> fileCallback = new Callback<List<FileDTO>>() {
                @Override
                public void onSuccess(List<FileDTO> filesDeleted) {
                    // A null or empty server result is reported as an error, even when local files
                    // succeeded.
                    if (filesDeleted != null && !filesDeleted.isEmpty()) {
                        LoggingUtil.log(ChannelDispatcher.TAG, "[deleteFiles] onSuccess! filesDeleted.len: " + filesDeleted.size() + " state: " + state + " all.size: " + fileIds.size());
                        if (filesDeleted.size() == cloudFileList.size()) {
                            ChannelDispatcher.this.updateDBByDelete(cloudFileList, state);
                            successList.addAll(cloudFileList);
                        } else {
                            // On partial success, only cloud entries matched by the returned DTOs
                            // are updated in the DB and reported.
                            List<H5DataInfo> successFileList = H5DataInfo.filterByFileDTOList(cloudFileList, filesDeleted);
                            LoggingUtil.log(ChannelDispatcher.TAG, "[deleteFiles] cloud delete part successList: " + successFileList.size());
                            ChannelDispatcher.this.updateDBByDelete(successFileList, state);
                            successList.addAll(successFileList);
                        }

                        JSONObject result = ChannelDispatcher.this.buildSuccessResult(successList);
                        if (callback != null) {
                            callback.onSuccess(result);
                        }

                    } else {
                        LoggingUtil.log(ChannelDispatcher.TAG, "[deleteFiles] resultModel or filesDeleted is null!");
                        if (callback != null) {
                            callback.onException("2", "delete file empty!");
                        }

                    }
                }

                @Override
                public void onException(String code, String reason) {
                    // On a server error, any local successes still produce onSuccess; the error is
                    // passed on only when nothing succeeded.
                    LoggingUtil.log(ChannelDispatcher.TAG, "[deleteFiles] onException s: " + code + ",s1: " + reason + " force success!");
                    if (successList.isEmpty()) {
                        if (callback != null) {
                            callback.onException(code, reason);
                        }

                    } else {
                        JSONObject result = ChannelDispatcher.this.buildSuccessResult(successList);
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }
                }
            };
            // State 0 uses plain deletion; any other state goes through the state-specific call
            // with the same callback.
            if (state == 0) {
                FileApiClient.deleteFiles(fileIds, fileCallback);
            } else {
                FileApiClient.deleteFilesByState(fileIds, state, fileCallback);
            }

        }
    }

    /**
     * State 1 deletes the local audio file and its .doa sibling and removes the DB row. Other
     * states keep the row, set isInRecycleBin to 2 for state 3 and to 1 otherwise, and stamp the
     * time in seconds. Entries with a negative fid are skipped.
     */
    public final void updateDBByDelete(List<H5DataInfo> fidDeviceMap, int state) {
        if (fidDeviceMap != null && !fidDeviceMap.isEmpty()) {
            LoggingUtil.log(TAG, "[updateDBByDelete] size: " + fidDeviceMap + " state: " + state);

            for (H5DataInfo info : fidDeviceMap) {
                if (info.fid < 0L) {
                    LoggingUtil.log(TAG, "[updateDBByDelete] error! info: " + info);
                } else {
                    if (state == 1) {
                        if (!TextUtils.isEmpty(info.realFilePath)) {
                            FileDeleteUtils.deleteFile(info.realFilePath);
                            // String.replace swaps every ".ogg" in the path, so "rec/a.ogg" also
                            // removes "rec/a.doa".
                            FileDeleteUtils.deleteFile(info.realFilePath.replace(".ogg", ".doa"));
                        }

                        DingerDbManager.getInstance().removeFile(info.fid, NumberUtils2.toDeviceKey(info.deviceId));
                    } else {
                        DingerEntryObject dingerEntryObject = new DingerEntryObject();
                        dingerEntryObject.isInRecycleBin = state == 3 ? 2 : 1;
                        dingerEntryObject.updateStatusTime = System.currentTimeMillis() / 1000L;
                        DingerDbManager.getInstance().updateEntry(info.fid, NumberUtils2.toDeviceKey(info.deviceId), dingerEntryObject);
                    }
                }
            }

        } else {
            LoggingUtil.log(TAG, "[updateDBByDelete] fidDeviceMap.isEmpty");
        }
    }


    /**
     * Sets needRedDot to 1 on every cloud and local entry and reports success synchronously,
     * without waiting for the DB updates.
     */
    public void cleanRedDot(List<H5DataInfo> cloudFileList, List<H5DataInfo> localFileList, Callback<JSONObject> callback) {
        LoggingUtil.log(TAG, "[cleanRedDot] cloudFileList.size: " + cloudFileList.size() + " localFileList.size: " + localFileList.size());
        Iterator<H5DataInfo> iterator = cloudFileList.iterator();

        while (iterator.hasNext()) {
            H5DataInfo info = iterator.next();
            DingerEntryObject dingerEntryObject = new DingerEntryObject();
            dingerEntryObject.needRedDot = 1;
            LoggingUtil.log(TAG, "[cleanRedDot] cloudFileList fid: " + info.fid + " deviceId: " + info.deviceId);
            DingerDbManager.getInstance().updateEntry(info.fid, NumberUtils2.toDeviceKey(info.deviceId), dingerEntryObject);
        }

        iterator = localFileList.iterator();

        while (iterator.hasNext()) {
            H5DataInfo info = iterator.next();
            DingerEntryObject dingerEntryObject = new DingerEntryObject();
            dingerEntryObject.needRedDot = 1;
            LoggingUtil.log(TAG, "[cleanRedDot] localFileList fid: " + info.fid + " deviceId: " + info.deviceId);
            DingerDbManager.getInstance().updateEntry(info.fid, NumberUtils2.toDeviceKey(info.deviceId), dingerEntryObject);
        }
        if (callback != null) {
            callback.onSuccess(new JSONObject());
        }
    }

    /**
     * Local files get the new groupId in the DB straight away. Cloud files are moved on the
     * server, and if it reports at least one success, every cloud entry is updated locally. The
     * cloud path reports an empty object rather than the list of successes.
     */
    public void updateFilesGroup(final List<H5DataInfo> cloudFileList, List<H5DataInfo> localFileList, final long groupId, final Callback<JSONObject> callback) {
        LoggingUtil.log(TAG, "[updateFilesGroup] cloudFileList.size: " + cloudFileList.size() + " localFileList.size: " + localFileList.size());
        final List<H5DataInfo> localDeleted = new ArrayList<>();
        if (!localFileList.isEmpty()) {
            LoggingUtil.log(TAG, "[updateFilesGroup] delete local file.size: " + localFileList.size());
            this.updateDBByGroupId(localFileList, groupId);
            localDeleted.addAll(localFileList);
        }


        List<String> fileIds = new ArrayList<>();

        for (int i = 0; i < cloudFileList.size(); ++i) {
            fileIds.add((cloudFileList.get(i)).fileId);
        }

        if (fileIds.isEmpty()) {
            LoggingUtil.log(TAG, "[updateFilesGroup] filedIdList is empty! report success!");
            JSONObject result = this.buildSuccessResult(localDeleted);
            if (callback != null) {
                callback.onSuccess(result);
            }

        } else {
            FileApiClient.moveToGroup(fileIds, groupId, new Callback<BatchUpdateFileToGroupResultModel>() {
                @Override
                public void onException(String code, String reason) {
                    if (callback != null) {
                        callback.onException(code, reason);
                    }

                }

                @Override
                public void onSuccess(BatchUpdateFileToGroupResultModel resultModel) {
                    // A null result or a zero success count is reported as an error, and no cloud
                    // entry is updated locally.
                    if (resultModel != null && resultModel.successCount.intValue() > 0) {
                        ChannelDispatcher.this.updateDBByGroupId(cloudFileList, groupId);
                        if (callback != null) {
                            callback.onSuccess(new JSONObject());
                        }

                    } else {
                        LoggingUtil.log(ChannelDispatcher.TAG, "[batchUpdateFileToGroup] successCount is 0!");
                        if (callback != null) {
                            callback.onException("2", "updateFilesGroup file empty!");
                        }

                    }
                }
            });
        }

    }

    /**
     * Partial update that sets only groupId on each entry; entries with a negative fid are
     * skipped.
     */
    public final void updateDBByGroupId(List<H5DataInfo> fidDeviceMap, long groupId) {
        if (fidDeviceMap != null && !fidDeviceMap.isEmpty()) {
            LoggingUtil.log(TAG, "[updateDBByGroupId] size: " + fidDeviceMap.size() + " groupId: " + groupId);
            for (H5DataInfo info : fidDeviceMap) {
                if (info.fid < 0L) {
                    LoggingUtil.log(TAG, "[updateDBByGroupId] error! info: " + info);
                } else {
                    DingerEntryObject dingerEntryObject = new DingerEntryObject();
                    dingerEntryObject.groupId = groupId;
                    DingerDbManager.getInstance().updateEntry(info.fid, NumberUtils2.toDeviceKey(info.deviceId), dingerEntryObject);
                }
            }

        } else {
            LoggingUtil.log(TAG, "[updateDBByGroupId] fidDeviceMap.isEmpty");
        }
    }

    /**
     * Runs three steps in order: pre-unbind over BLE, server-side unbind, then unbind over BLE.
     * Only after all three succeed does it drop BLE and clear the device's stored info, settings
     * and saved fid, plus its DB rows when the flag is on. Any failure stops the chain.
     */
    public void unbindDevice(final long deviceId, final Callback<JSONObject> callback) {
        LoggingUtil.log(TAG, "[UnbindDevice] deviceId: " + deviceId);
        BleProtocolManager.getInstance().preUnbindDevice(deviceId, new Callback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject message) {
                DevicePropertyUpdater.unbindV3(deviceId, new Callback<JSONObject>() {
                    @Override
                    public void onException(String code, String reason) {
                        LoggingUtil.log(ChannelDispatcher.TAG, "[unbindV3] unbindV3 failed s: " + code + ", s1: " + reason);
                        if (callback != null) {
                            callback.onException(code, reason);
                        }

                    }

                    @Override
                    public void onSuccess(JSONObject unbindResult) {
                        BleProtocolManager.getInstance().unbindDevice(new Callback<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject result) {
                                BleConnectionManager.getInstance().disconnectBle("unbind_success_" + deviceId, true);

                                DeviceInfoProvider.getInstance().removeDevice(deviceId);
                                CloudSettingsManager.getInstance().clearDevice(deviceId);
                                FidRepository.getInstance().removeDeviceFid(deviceId);
                                if (DingerFeatureFlags.isUnbindCloudCleanEnabled()) {
                                    DingerDbManager.getInstance().deleteByDevice(deviceId);
                                }
                                if (callback != null) {
                                    callback.onSuccess(new JSONObject());
                                }

                            }

                            @Override
                            public void onException(String code, String reason) {
                                if (callback != null) {
                                    // The last step reports code "2" with an empty reason,
                                    // whatever the device returned.
                                    callback.onException("2", "");
                                }

                            }
                        });
                    }
                });
            }

            @Override
            public void onException(String code, String reason) {
                if (callback != null) {
                    callback.onException(code, reason);
                }

            }
        });
    }

    /**
     * Restores local recording state after a reconnect. It needs an established link and a
     * positive current device id, then asks the device for its status.
     */
    public void checkAndRecoverRecordState() {
        LoggingUtil.log(TAG, "[checkAndRecoverRecordStateIfNeeded] start check");

        if (!BleConnectionManager.getInstance().isConnected()) {
            LoggingUtil.log(TAG, "[checkAndRecoverRecordStateIfNeeded] bluetooth not connected");
            return;
        }

        long deviceId = DeviceInfoProvider.getInstance().getCurrentDeviceId();
        if (deviceId <= 0) {
            LoggingUtil.log(TAG, "[checkAndRecoverRecordStateIfNeeded] invalid device id");
            return;
        }

        BleProtocolManager.getInstance().getDeviceStatus(deviceId, new Callback<DingerDeviceStatus>() {
            @Override
            public void onSuccess(DingerDeviceStatus status) {
                if (status == null) {
                    LoggingUtil.log(ChannelDispatcher.TAG, "[checkAndRecoverRecordStateIfNeeded] device status is null");
                    return;
                }

                LoggingUtil.log(ChannelDispatcher.TAG, "[checkAndRecoverRecordStateIfNeeded] device status: " + status.audio_status + ", fid: " + status.fid + ", duration: " + status.duration);

                // Recording is restored only when local status already says recording or resume,
                // and the fid string must parse as a long. Worked case: the device reports
                // recording, fid "1700000000" and duration 30000 while local status is resume.
                // Status becomes recording, recordTimeIndex becomes 30000, and the ticker starts
                // if none runs.
                if ("recording".equals(status.audio_status) && !TextUtils.isEmpty(status.fid)) {
                    try {
                        long fid = Long.parseLong(status.fid);
                        String currentStatus = DingerStatusManager.getInstance().getStatus();
                        boolean isLocalStateRecording = TextUtils.equals(currentStatus, "recording") || TextUtils.equals(currentStatus, "resume");
                        if (isLocalStateRecording) {
                            LoggingUtil.log(ChannelDispatcher.TAG, "[checkAndRecoverRecordStateIfNeeded] device is recording, recovering state");
                            DingerStatusManager.getInstance().setOpReason("recover");
                            DingerStatusManager.getInstance().setCurrentFid(fid);
                            DingerStatusManager.getInstance().setFidWithReason(fid, "recover_by_check");
                            DingerStatusManager.getInstance().setStatus("recording");
                            if (status.duration > 0) {
                                recordTimeIndex = status.duration;
                                DingerStatusManager.getInstance().setRecordDuration(status.duration, "recover");
                            }
                            // Starting the ticker reads the duration just stored, so it counts on
                            // from the device's value.
                            if (recordTimeFuture == null || recordTimeFuture.isCancelled()) {
                                startRecordTimeTask();
                            }
                            LoggingUtil.log(ChannelDispatcher.TAG, "[checkAndRecoverRecordStateIfNeeded] state recovered, fid: " + fid + ", duration: " + status.duration);
                        }
                    } catch (NumberFormatException e) {
                        LoggingUtil.log(ChannelDispatcher.TAG, "[checkAndRecoverRecordStateIfNeeded] invalid fid format: " + status.fid);
                    }
                } else if ("paused".equals(status.audio_status)) {
                    // For a paused device, the ticker is started and then held. recordPaused is
                    // set after startRecordTimeTask because that method clears it. If a ticker
                    // already runs, recordPaused is left unchanged.
                    LoggingUtil.log(ChannelDispatcher.TAG, "[checkAndRecoverRecordStateIfNeeded] device is paused, updating state");
                    DingerStatusManager.getInstance().setOpReason("recover");
                    DingerStatusManager.getInstance().setStatus("pause");
                    if (recordTimeFuture == null || recordTimeFuture.isCancelled()) {
                        startRecordTimeTask();
                        recordPaused = true;
                    }
                }
            }

            @Override
            public void onException(String code, String reason) {
                LoggingUtil.log(ChannelDispatcher.TAG, "[checkAndRecoverRecordStateIfNeeded] get device status failed, code: " + code + ", reason: " + reason);
            }
        });
    }

    /**
     * Builds {"successFileList": [...]} from each file's JSON form; a JSON error is rethrown
     * unchecked.
     */
    public final JSONObject buildSuccessResult(List<H5DataInfo> fidDeviceMap) {
        JSONObject res = new JSONObject();
        try {
            JSONArray fileArray = new JSONArray();
            for (H5DataInfo info : fidDeviceMap) {
                fileArray.put(info.toJsonObj());
            }

            res.put(SUCCESS_FILE_LIST_KEY, fileArray);
            return res;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Copies the model asset into the app's files directory once and returns its absolute path. An
     * existing file is reused without checking its contents. On an I/O error the partial file is
     * deleted before the exception is rethrown, so the next call copies again instead of returning
     * a truncated file.
     */
    public final String copyModelAsset() throws IOException {
        Context context = Doraemon.getContext();
        AssetManager assetManager = context.getAssets();
        String modelName = "nn_denoiser/model/tc.nn";
        File modelFile = new File(context.getFilesDir(), modelName);
        File modelDir = modelFile.getParentFile();

        if (modelDir != null && !modelDir.exists()) {
            com.alibaba.wireless.security.aopsdk.replace.java.io.File.mkdirs(modelDir);
        }

        if (modelFile.exists()) {
            return modelFile.getAbsolutePath();
        }

        try (InputStream inputStream = assetManager.open(modelName);
             FileOutputStream outputStream = new FileOutputStream(modelFile)) {

            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
        } catch (IOException e) {
            modelFile.delete();
            throw e;
        }
        LoggingUtil.log(TAG, "Copied asset file to: " + modelFile.getAbsolutePath());
        return modelFile.getAbsolutePath();
    }

    /**
     * Restarts the once-per-second ticker from the duration held by the status manager; each
     * unpaused tick adds 1000 ms. Worked case: a duration of 12,000 reaches 15,000 after three
     * unpaused ticks.
     */
    public final void startRecordTimeTask() {
        this.recordTimeIndex = DingerStatusManager.getInstance().getRecordDuration();
        this.recordPaused = false;
        LoggingUtil.log(TAG, "[startNotifyTapsTimeChange] mTimeIndex: " + recordTimeIndex);
        // Any running ticker is cancelled first, so two tickers never count at the same time.
        this.stopRecordTimeTask();
        if (this.recordTimeFuture == null) {
            this.recordTimeFuture = TimerScheduler.getInstance().scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if (!ChannelDispatcher.this.recordPaused) {
                        ChannelDispatcher.this.recordTimeIndex += 1000;
                        DeviceReportLog.log(TAG, "[recording_time] update: ", ChannelDispatcher.this.recordTimeIndex);
                        DingerStatusManager.getInstance().setRecordDuration(ChannelDispatcher.this.recordTimeIndex, "time_thread");
                    }
                }
            }, 1000L, 1000L);
        }
    }

    /**
     * cancel(false) lets a tick that is already running finish; the field is nulled so
     * startRecordTimeTask can schedule anew.
     */
    public final void stopRecordTimeTask() {
        LoggingUtil.log(TAG, "[stopNotifyTapsTimeChange]");
        if (this.recordTimeFuture != null) {
            this.recordTimeFuture.cancel(false);
            this.recordTimeFuture = null;
        }

    }

    /**
     * Creates the cloud file for entry. It copies fileId, groupId and the DTO's JSON, plus
     * dentryUuid and isEncrypt when their flags allow, into both the passed entry and a partial DB
     * update. The updated entry is then returned. A null DTO only logs and never calls the
     * callback.
     */
    public void createFileAndUpdateDB(final DingerEntryObject entry, final Callback<DingerEntryObject> callback) {
        LoggingUtil.log(TAG, "createFileAndUpdateDB");
        FileApiClient.createFile(entry, new Callback<FileDTO>() {
            @Override
            public void onSuccess(FileDTO dto) {
                if (dto == null) {
                    LoggingUtil.log(ChannelDispatcher.TAG, "createFileAndUpdateDB dto is null!");
                    return;
                }

                LoggingUtil.log(ChannelDispatcher.TAG, "createFileAndUpdateDB onSuccess fileId: " + new Gson().toJson(dto));
                DingerEntryObject entryObject = new DingerEntryObject();
                entryObject.fileId = dto.fileId;
                entryObject.groupId = dto.groupId;
                entryObject.fileDTO = new Gson().toJson(dto);

                // dentryUuid is copied only with cloud storage on; parseRecordFileInfo uses it to
                // skip a second upload.
                if (enableCloudStorage) {
                    entryObject.dentryUuid = dto.dentryUuid;
                }
                entry.fileId = entryObject.fileId;
                entry.groupId = entryObject.groupId;
                entry.fileDTO = entryObject.fileDTO;
                if (enableCloudStorage) {
                    entry.dentryUuid = entryObject.dentryUuid;
                }
                if (enableEncrypt) {
                    entryObject.isEncrypt = entry.isEncrypt;
                }

                DingerDbManager.getInstance().updateEntry(entry.fid, entry.deviceId, entryObject);
                if (callback != null) {
                    callback.onSuccess(entry);
                }

            }

            @Override
            public void onException(String code, String reason) {
                LoggingUtil.log(ChannelDispatcher.TAG, "CreateUploadFileTask onException " + code + " " + reason);
                if (callback != null) {
                    callback.onException(code, reason);
                }

            }
        });
    }

    /**
     * Reuses an existing OTA task, or creates one; creation and start both happen under otaLock.
     */
    public void startOta(OtaInfo otaInfo, Callback<JSONObject> callback) {
        synchronized (this.otaLock) {
            if (this.otaTask == null) {
                this.otaTask = new OtaUpgradeManager();
            }

            this.otaTask.startOtaUpgrade(otaInfo, callback);
        }
    }

    /**
     * Stops and discards the task under the lock. The callback runs outside the lock and always
     * gets success.
     */
    public void stopOta(Callback<JSONObject> callback) {
        LoggingUtil.log(TAG, "[stopOta]");
        synchronized (this.otaLock) {
            if (this.otaTask != null) {
                this.otaTask.stopOtaUpgrade();
                this.otaTask = null;
            }
        }
        if (callback != null) {
            callback.onSuccess(new JSONObject());
        }
    }

    /**
     * Handles voice stream messages whose source is the device. process start begins streaming and
     * ASR; stop sends the finished audio and stops ASR. Status updates are published only with the
     * sync-time flag on. JSON errors are logged.
     */
    public final void parseStreamFile(String msg) {

        try {
            JSONObject obj = new JSONObject(msg);
            if (!obj.has("body")) {
                return;
            }

            JSONObject bodyObj = obj.getJSONObject("body");
            // Messages without a source, or from any other source, are ignored.
            if (!bodyObj.has("source") || !TextUtils.equals(bodyObj.optString("source"), "device")) {
                return;
            }

            String process = bodyObj.optString("process");

            if (TextUtils.equals(process, "start")) {
                streamStartProcess();
                if (enableSyncTime) {
                    DingerStatusManager.getInstance().setOpReason("streamStartProcess");
                    DingerStatusManager.getInstance().setStatus("voice_memos_start");
                }
            } else if (TextUtils.equals(process, "stop")) {
                streamStopProcess(bodyObj);
                if (enableSyncTime) {
                    DingerStatusManager.getInstance().setStatus("voice_memos_finish");
                }
            }
        } catch (JSONException e) {
            LoggingUtil.log(TAG, "[parseStreamFile] e: " + e.getMessage());
        }

    }

    /**
     * ASR is started with asrFromH5 false, so results go to the speech stream manager. It uses a
     * multilingual source language and no callback.
     */
    public final void streamStartProcess() {
        LoggingUtil.log(TAG, "[streamStartProcess]");
        SpeechStreamManager.getInstance().startStream();
        JSONObject paramObj = new JSONObject();
        try {
            paramObj.put("sourceLanguage", "multilingual");
        } catch (JSONException e) {
            LoggingUtil.log(TAG, "[MsgCallback] RuntimeException: " + e.getMessage());
        }

        startAsr(null, paramObj.toString(), false);
    }

    /**
     * Without oggPath, nothing is sent and ASR keeps running. duration and fileLen default to 0
     * when missing.
     */
    public final void streamStopProcess(JSONObject bodyObj) {
        if (!bodyObj.has("oggPath")) {
            LoggingUtil.log(TAG, "[streamStopProcess] has no oggPath");
            return;
        }
        LoggingUtil.log(TAG, "[streamStopProcess]");
        RealAudioInfo audioInfo = new RealAudioInfo();
        audioInfo.oggPath = bodyObj.optString("oggPath");
        audioInfo.oggName = bodyObj.optString("oggName");
        audioInfo.duration = bodyObj.optInt("duration");
        audioInfo.len = bodyObj.optInt("fileLen");
        LoggingUtil.log(ChannelDispatcher.TAG, "[parseStreamFile] send im msg! info: " + audioInfo);
        SpeechStreamManager.getInstance().sendAudioInfo(audioInfo);

        stopAsr(null);
    }

    /**
     * Reports status 0 when already connected to the same device, which with fixReconnect includes
     * a link being formed. Otherwise it reports status 1 first, then drops BLE and starts a
     * targeted connect, so status 1 means an attempt was started, not completed.
     */
    public void connectBle(BleConnectInfo connectInfo, Callback<JSONObject> callback) {
        if (connectInfo == null) {
            LoggingUtil.log(TAG, "[connectBle] connectInfo is null!");
            if (callback != null) {
                callback.onException("2", "connectInfo is null");
            }

        } else {
            JSONObject result = new JSONObject();
            LoggingUtil.log(TAG, "[connectBle]");
            if (connectInfo.deviceId == DeviceInfoProvider.getInstance().getCurrentDeviceId()
                    && (fixReconnect ? ChannelDispatcher.this.isConnecting(connectInfo)
                    : BleConnectionManager.getInstance().isConnected())) {
                LoggingUtil.log(TAG, "[connectBle] is connect! don't reconnect deviceId: " + connectInfo.deviceId);

                try {
                    result.put("status", 0);
                } catch (JSONException e) {
                    LoggingUtil.log(TAG, "[connectBle] e: " + e.getMessage());
                }

                if (callback != null) {
                    callback.onSuccess(result);
                }

            } else {
                try {
                    result.put("status", 1);
                } catch (JSONException e) {
                    LoggingUtil.log(TAG, "[connectBle] e: " + e.getMessage());
                }

                if (callback != null) {
                    callback.onSuccess(result);
                }

                BleConnectionManager.getInstance().disconnectBle("connect_ble", true);
                startBluetooth("connect_ble", connectInfo);
            }
        }
    }

    public String toVirtualPath(String path) {
        // Returns an empty string on the main thread; on other threads it asks the runtime to map
        // the real path to a virtual one.
        if (MiscUtils.isMainThread()) {
            LoggingUtil.log(TAG, "[generalVirtualPath] is in mainThread!");
            return "";
        }

        return LightAppRuntimeReverseInterface.getInterfaceImpl().transRealPath2FakePath(path);
    }
}
