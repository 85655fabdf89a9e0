/*
 * Serves DingerInterface's JSON-in, callback-out operations: most public methods read a JSONObject
 * of parameters, run guard checks and hand work to singletons such as ChannelDispatcher,
 * BleProtocolManager, DingerDbManager and DeviceInfoProvider, answering through a
 * Callback<JSONObject>. The guards checkInitialized, checkOtaMode, checkBleConnect and
 * checkBleFileSyncing report an error code and stop the call when they fail. The shared state is
 * mbInit, which checkAndInit must set before most operations run. Device lists flow from
 * queryDeviceList through assembleDeviceList, which selects the most recently active device as
 * current and starts Bluetooth, and after init into syncServerDeviceFiles.
 */
package com.alibaba.dingtalk.dingerimpl;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.android.dingtalk.userbase.UserEngineInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.dingtalk.dingerimpl.Bluetooth.BleConnectionManager;
import com.alibaba.dingtalk.dingerimpl.data.BleConnectInfo;
import com.alibaba.dingtalk.dingerimpl.data.DeviceFwInfo;
import com.alibaba.dingtalk.dingerimpl.data.DeviceInfoH5;
import com.alibaba.dingtalk.dingerimpl.data.DingerDeviceStatus;
import com.alibaba.dingtalk.dingerimpl.data.H5DataInfo;
import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;
import com.alibaba.dingtalk.dingerimpl.db.DingerTableEntry;
import com.alibaba.dingtalk.dingerimpl.ota.OtaInfo;
import com.alibaba.dingtalk.dingerinterface.DingerCallback;
import com.alibaba.dingtalk.dingerinterface.DingerInterface;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.doraemon.Doraemon;
import com.dingtalk.device.models.DeviceModel;
import com.dingtalk.device.models.QueryUserBindDevicesResultModel;
import com.dingtalk.dtiot_file.models.FileDTO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DingerSoLoader;
import unnamed.ModuleInitializer;
import unnamed.BleEnvChecker;
import unnamed.BleProtocolManager;
import unnamed.CallbackUtils;
import unnamed.CacheDao;
import unnamed.BlePermissions;
import unnamed.MainThreadHolder;
import unnamed.DingerAudioPlayer;
import unnamed.DevicePropertyUpdater;
import unnamed.FidRepository;
import unnamed.DeviceInfoProvider;
import unnamed.ListUtils;
import unnamed.DeviceStatusCache;
import unnamed.NumberUtils;
import unnamed.JsonUtils;
import unnamed.OtaModeChecker;
import unnamed.DingerSwitches;
import unnamed.PathChecker;
import unnamed.PermissionHelper;
import unnamed.DeviceReportLog;
import unnamed.DingerDbManager;
import unnamed.DingerEventData;
import unnamed.DingerFeatureFlags;
import unnamed.DingerStatusManager;
import unnamed.ToastUtils;
import unnamed.DingerLog;
import unnamed.MinuteGeneralManager;
import unnamed.RemoteDeviceFileSyncUtil;
import unnamed.ChannelDispatcher;

@RegisterPlugin("module_dinger_impl")
public class DingerInterfaceImpl extends DingerInterface {
    public final String TAG = "DingerInterfaceImpl";

    /**
     * assembleDeviceList writes this value as devType on every device entry instead of reading a
     * type from the DeviceModel.
     */
    public final int DEFAULT_DEV_TYPE = 13;

    /**
     * Group ids are compared as strings in queryFileCount's switch. The negative ids and "0"
     * select special filters, while "2" and any other id fall into the numeric groupId filter.
     */
    public final String GROUP_ALL = "-1"; //全部
    public final String GROUP_DEFAULT = "0"; //默认
    public final String GROUP_MINUTES = "-3"; //待听会议
    public final String GROUP_RECYCLE = "-2"; //回收站
    public final String GROUP_RED_DOT = "-4"; //小红点
    public final String groupId_shared = "2"; //共享
    /** 是否初始化 */
    public boolean mbInit = false;

    /** 会议纪要类 */
    public MinuteGeneralManager minutesGenerator;

    /**
     * The six flags below are read once from DingerSwitches or DingerFeatureFlags when the
     * instance is created, so later switch changes do not reach this object; flags such as
     * isUnbindFilesEnabled are instead read on each call. This one decides whether checkAndInit
     * notifies its callback at all and whether getDeviceList schedules a retry instead of failing.
     */
    public boolean mEnableFixFirstBindConnect = DingerSwitches.isFixFirstBindConnectEnabled();
    /**
     * When set, a repeated checkAndInit asks ChannelDispatcher.checkAndRecoverRecordState instead
     * of doing nothing.
     */
    public boolean mEnableRefreshOnInit = DingerSwitches.isRefreshOnInitEnabled();
    /**
     * When set, getDeviceStatus answers offline for any device other than the connected current
     * one, and syncStatus adds bleStatus and bleName to its answer.
     */
    public boolean mEnableBleStatusCache = DingerFeatureFlags.isBleStatusCacheEnabled();
    /**
     * When set, the device-list fetch made during initialization gets a callback that later starts
     * syncServerDeviceFiles; otherwise that fetch has no callback.
     */
    public boolean mEnableGetDeviceListOnInit = DingerFeatureFlags.isGetDeviceListOnInitEnabled();
    /**
     * When set, assembleDeviceList skips null models and models with a negative deviceId.
     */
    public boolean mEnableDeviceValidation = DingerFeatureFlags.isDeviceValidationEnabled();
    /**
     * Gates the checkBleFileSyncing calls in getFwVersion, otaOperation and unbind.
     */
    public boolean mEnableFileSyncCheck = DingerFeatureFlags.isFileSyncCheckEnabled();


    /**
     * Brings the instance up once. When mbInit is already true it only reports success, and may
     * ask ChannelDispatcher to recover the record state. Otherwise it runs CheckAndInitRunnable
     * directly if DingerSoLoader.isReady(), or after DingerSoLoader.checkSo succeeds. The
     * callback, which may be null, is notified only while mEnableFixFirstBindConnect is true; with
     * the flag off, no path here calls it.
     */
    public void checkAndInit(@Nullable Callback<Void> callback) {
        // A local class lets the body read the callback parameter and this instance's fields. Both
        // the ready path and the checkSo success path create it and call run() directly rather
        // than posting it.
        class CheckAndInitRunnable implements Runnable {

            @Override
            public void run() {
                // mbInit is set before any work so that the getDeviceList call below passes
                // checkInitialized inside queryDeviceList. Each failure branch resets it to false
                // so that a later checkAndInit tries again.
                mbInit = true;
                DingerLog.log(TAG, "[checkAndInit] enable: " + DingerSwitches.isEnabled());

                // A negative result from CacheDao.init aborts initialization before
                // ChannelDispatcher is touched. The error goes to the callback with code "2" only
                // when mEnableFixFirstBindConnect is set.
                int result = CacheDao.getInstance().init(Doraemon.getContext());
                if (result < 0) {
                    DingerLog.log(TAG, "[checkAndInit] CacheDAO.init failed");
                    mbInit = false;
                    if (mEnableFixFirstBindConnect) {
                        CallbackUtils.onError(callback, "2", "CacheDAO.init failed");
                    }
                    return;
                }
                // ChannelDispatcher.init runs only after the cache is ready. A negative result
                // aborts the same way and leaves ModuleInitializer.init and the device-list fetch
                // unrun.
                result = ChannelDispatcher.getInstance().init();
                if (result < 0) {
                    DingerLog.log(TAG, "[checkAndInit] DingerManger.init failed");
                    mbInit = false;
                    if (mEnableFixFirstBindConnect) {
                        CallbackUtils.onError(callback, "2", "DingerManger.init failed");
                    }
                    return;
                }

                // With mEnableGetDeviceListOnInit, the success callback posts
                // syncServerDeviceFiles to the main handler 5 * 1000 = 5000 ms later, passing the
                // assembled {"deviceList":[...]} object. Failures are only logged.
                Callback getDeviceListCallback = mEnableGetDeviceListOnInit ? new Callback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        DeviceReportLog.log(TAG, "[checkAndInit] getDeviceList onSuccess");
                        MainThreadHolder.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                syncServerDeviceFiles(jsonObject);
                            }
                        }, 5 * 1000);
                    }

                    @Override
                    public void onException(String s, String s1) {
                        DeviceReportLog.log(TAG, "[checkAndInit] getDeviceList onException code: " + s + " reason: " + s1);
                    }
                } : null;
                // getDeviceList is called with null parameters. Because mbInit is already true
                // here, it goes straight to queryDeviceList rather than scheduling a
                // DeviceListRetryTask.
                getDeviceList(null, getDeviceListCallback);

                // Runs only when both CacheDao and ChannelDispatcher initialized, and after the
                // device-list request has been issued.
                ModuleInitializer.init();

                // Success is reported last, after both init steps and the device-list request. A
                // DeviceListRetryCallback waiting on it therefore queries the list against an
                // instance whose mbInit is true.
                if (mEnableFixFirstBindConnect) {
                    CallbackUtils.onSuccess(callback, null);
                }
            }
        };
        // A repeat call does not rerun initialization. With mEnableFixFirstBindConnect it simply
        // reports success, and with mEnableRefreshOnInit it also asks ChannelDispatcher to check
        // and recover the record state.
        if (mbInit) {
            DingerLog.log(TAG, "[checkAndInit] mbInit is true! don't reInit");
            if (mEnableFixFirstBindConnect) {
                CallbackUtils.onSuccess(callback, null);
            }
            if (mEnableRefreshOnInit) {
                ChannelDispatcher.getInstance().checkAndRecoverRecordState();
            }
        } else {
            // 等待so加载完成后再初始化
            if (DingerSoLoader.isReady()) {
                DingerLog.log(TAG, "[checkAndInit] isDingerSoReady true");
                CheckAndInitRunnable runnable = new CheckAndInitRunnable();
                runnable.run();
            } else {
                DingerLog.log(TAG, "[checkAndInit] isDingerSoReady false, checkDingerSo");
                // Initialization waits for DingerSoLoader.checkSo. An exception there leaves
                // mbInit false, so the next checkAndInit or init starts over.
                DingerSoLoader.checkSo(new Callback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        DingerLog.log(TAG, "[checkAndInit] checkDingerSo onSuccess");
                        CheckAndInitRunnable runnable = new CheckAndInitRunnable();
                        runnable.run();
                    }

                    @Override
                    public void onException(String s, String s1) {
                        DingerLog.log(TAG, "[checkAndInit] checkDingerSo onException s: " + s + " s1: " + s1);
                        if (mEnableFixFirstBindConnect) {
                            CallbackUtils.onError(callback, "2", s1);
                        }
                    }
                });
            }
        }
    }

    /**
     * Has no caller callback, so any initialization failure is only logged; because mbInit stays
     * false on failure, a later call retries.
     */
    @Override
    public void init() {
        DingerLog.log(TAG, "[init] mEnableFixFirstBindConnect=" + mEnableFixFirstBindConnect);
        checkAndInit(null);
    }

    /**
     * Dispatches the action field to the DingerAudioPlayer singleton. play and getDuration need
     * localPath, seek uses only position, and stop, pause and resume take no arguments. Missing
     * params, an empty action, a false or negative player result and an unknown action all report
     * code "2".
     */
    @Override
    public void audio(JSONObject paramObj, Callback<JSONObject> callback) {
        if (!checkInitialized("audio", callback)) {
            return;
        }
        DingerLog.log(TAG, "[audio] params: " + paramObj);

        if (paramObj == null) {
            DingerLog.log(TAG, "[audio] params is null");
            if (callback != null) {
                callback.onException("2", "params is null");
            }
            return;
        }

        String deviceId = paramObj.optString("deviceId");
        String action = paramObj.optString("action");
        String localPath = paramObj.optString("localPath");
        // optDouble falls back to 0 when position is absent, so a seek without it goes to 0.0f;
        // "12.5" becomes 12.5f.
        float position = (float) paramObj.optDouble("position", 0);

        if (action.isEmpty()) {
            DingerLog.log(TAG, "[audio] action is null or empty");
            if (callback != null) {
                callback.onException("2", "action is null or empty");
            }
            return;
        }

        DingerAudioPlayer audioPlayer = DingerAudioPlayer.getInstance();
        // Shared result object that stays empty for every action except getDuration. For example,
        // a player result of 3000 is answered as {"duration":3000}.
        JSONObject result = new JSONObject();

        // Any exception thrown inside the switch, including a JSONException from result.put, is
        // turned into code "2" with the exception message.
        try {
            switch (action) {
                case "play":
                    if (localPath.isEmpty()) {
                        if (callback != null) {
                            callback.onException("2", "localPath is null or empty");
                        }
                        return;
                    }

                    // play succeeds only when DingerAudioPlayer.play returns true. deviceId may be
                    // empty, because optString yields "" for a missing key.
                    if (!audioPlayer.play(localPath, deviceId)) {
                        if (callback != null) {
                            callback.onException("2", "Failed to play audio");
                        }
                        return;
                    }
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                    break;

                case "getDuration":
                    if (localPath == null || localPath.isEmpty()) {
                        if (callback != null) {
                            callback.onException("2", "localPath is null or empty");
                        }
                        return;
                    }

                    // A negative duration is the failure signal; zero counts as success and is
                    // returned unchanged.
                    int duration = audioPlayer.getDuration(localPath, deviceId);
                    if (duration < 0) {
                        if (callback != null) {
                            callback.onException("2", "Failed to get duration");
                        }
                        return;
                    }
                    result.put("duration", duration);
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                    break;

                case "seek":
                    // seek takes only the position; localPath and deviceId are not passed for this
                    // action.
                    if (!audioPlayer.seek(position)) {
                        if (callback != null) {
                            callback.onException("2", "Failed to seek");
                        }
                        return;
                    }
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                    break;

                case "stop":
                    audioPlayer.stop();
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                    break;

                case "pause":
                    audioPlayer.pause();
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                    break;

                case "resume":
                    audioPlayer.resume();
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                    break;

                default:
                    DingerLog.log(TAG, "[audio] unsupported action: " + action);
                    if (callback != null) {
                        callback.onException("2", "unsupported action: " + action);
                    }
                    break;
            }
        } catch (Exception e) {
            DingerLog.log(TAG, "[audio] exception: " + e.getMessage());
            if (callback != null) {
                callback.onException("2", "Exception: " + e.getMessage());
            }
        }
    }

    /**
     * Routes a BLE request by operationName after the init and OTA-mode guards, with no
     * checkBleConnect here. connect forwards ChannelDispatcher.connectBle's result. disconnect
     * answers an empty object at once. syncStatus delegates to syncStatus for the parsed deviceId,
     * which performs its own connection check.
     */
    @Override
    public void bleOperation(JSONObject paramObj, Callback<JSONObject> callback) {
        if (!checkInitialized("bleOperation", callback)) {
            return;
        }
        if (!checkOtaMode("bleOperation", callback)) {
            return;
        }
        DingerLog.log(TAG, "[bleOperation] params: " + paramObj);
        // The deviceId string is parsed with NumberUtils.toLong and is used by the connect and
        // syncStatus branches.
        long deviceId = NumberUtils.toLong(paramObj.optString("deviceId"));
        String method = paramObj.optString("operationName"); //触发的方法
        switch (method) {
            case "connect": {
                BleConnectInfo connectInfo = new BleConnectInfo();
                connectInfo.deviceId = deviceId;
                connectInfo.devType = paramObj.optInt("devType");
                connectInfo.devServeId = paramObj.optInt("devServeId");
                connectInfo.sn = paramObj.optString("sn");
                // optInt returns 0 for a missing or non-numeric field, so a request lacking
                // devType or devServeId fails this check just as an empty sn does. The whole
                // BleConnectInfo is logged as JSON.
                if (TextUtils.isEmpty(connectInfo.sn) || connectInfo.devType == 0 || connectInfo.devServeId == 0) {
                    if (callback != null) {
                        callback.onException("2", "param is empty!");
                    }
                    DingerLog.log(TAG, "[bleOperation] connect param is invalid! connectInfo: " + new Gson().toJson(connectInfo));
                    return;
                }
                // The wrapper only forwards both outcomes, skipping them when the caller passed a
                // null callback.
                ChannelDispatcher.getInstance().connectBle(connectInfo, new Callback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject o) {
                        if (callback != null) {
                            callback.onSuccess(o);
                        }
                    }

                    @Override
                    public void onException(String s, String s1) {
                        if (callback != null) {
                            callback.onException(s, s1);
                        }
                    }
                });
                break;
            }
            case "disconnect": {
                // The disconnect is not awaited: the empty success is sent right after
                // disconnectBle is called with the reason tag "H5_DISCONNECT" and true.
                BleConnectionManager.getInstance().disconnectBle("H5_DISCONNECT", true);
                if (callback != null) {
                    callback.onSuccess(new JSONObject());
                }
                break;
            }
            case "syncStatus": {
                syncStatus(deviceId, callback);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Requires init but has no callback, so an uninitialized instance only logs and returns.
     * Otherwise the base behavior runs before ChannelDispatcher.showH5.
     */
    @Override
    public void createDingerFromConversation(Activity activity, String dingerConversationId) {
        if (!checkInitialized("createDingerFromConversation", null)) {
            return;
        }
        super.createDingerFromConversation(activity, dingerConversationId);
        DingerLog.log(TAG, "createDingerFromConversation showH5");

        ChannelDispatcher.getInstance().showH5();
    }

    /**
     * Applies a batch action to the files in fileList. Each entry is parsed by H5DataInfo.fromObj
     * and split into operationFiles (those with a fileId) and invalidFiles (unparsed, or without a
     * fileId). Both lists go to ChannelDispatcher together with the caller callback, which
     * ChannelDispatcher answers.
     */
    @Override
    public void fileOperation(JSONObject paramObj, Callback<JSONObject> callback) {
        if (!checkInitialized("fileOperation", callback)) {
            return;
        }
        DingerLog.log(TAG, "[fileOperation] params: " + paramObj);
        if (paramObj == null) {
            DingerLog.log(TAG, "[fileOperation] params is null!");
            return;
        }
        JSONArray fileList = paramObj.optJSONArray("fileList"); //传过来的操作的文件列表
        String method = paramObj.optString("operationName"); //触发的方法
        String groupId = paramObj.optString("groupId"); //执行的组ID
        if (fileList == null || fileList.length() == 0) {
            DingerLog.log(TAG, "[fileOperation] fileList is empty!");
            if (callback != null) {
                callback.onException("2", "操作的文件为空");
            }
            return;
        }

        DingerLog.log(TAG, "[fileOperation]");
        List<H5DataInfo> operationFiles = new ArrayList<>();
        List<H5DataInfo> invalidFiles = new ArrayList<>();
        // For example, three entries where the second has no fileId give two operationFiles and
        // one invalidFiles entry. invalidFiles holds null when fromObj returns null for an entry.
        for (int index = 0; index < fileList.length(); index++) {
            H5DataInfo dataInfo = H5DataInfo.fromObj(fileList.optJSONObject(index));
            // 转换失败或没有fileId的文件视为无效文件
            if (dataInfo == null || TextUtils.isEmpty(dataInfo.fileId)) {
                invalidFiles.add(dataInfo);
            } else {
                operationFiles.add(dataInfo);
            }
        }

        if (invalidFiles.isEmpty() && operationFiles.isEmpty()) {
            if (callback != null) {
                callback.onException("2", "操作的文件为空");
            }
            DingerLog.log(TAG, "[fileOperation] fileList is empty 22!");
            return;
        }

        // The three delete-style actions share deleteFileList and differ only in the integer
        // passed: 0 for recoverFiles, 3 for recycleFiles and 1 for deleteFiles. ChannelDispatcher
        // interprets that integer.
        switch (method) {
            case "recoverFiles": {
                ChannelDispatcher.getInstance().deleteFileList(operationFiles, invalidFiles, 0, callback);
                break;
            }
            case "recycleFiles": {
                ChannelDispatcher.getInstance().deleteFileList(operationFiles, invalidFiles, 3, callback);
                break;
            }
            case "deleteFiles": {
                ChannelDispatcher.getInstance().deleteFileList(operationFiles, invalidFiles,1, callback);
                break;
            }
            case "updateFilesGroup": {
                // The groupId string is converted with NumberUtils.toLongOrDefault using a default
                // of 0. Group 0 is what queryFileCount's GROUP_DEFAULT query counts.
                long targetGroupId = NumberUtils.toLongOrDefault(groupId, 0L);
                ChannelDispatcher.getInstance().updateFilesGroup(operationFiles, invalidFiles, targetGroupId, callback);
                break;
            }
            case "cleanRedDot": {
                // 清除文件的小红点
                ChannelDispatcher.getInstance().cleanRedDot(operationFiles, invalidFiles, callback);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Builds the optional parameter map for MinuteGeneralManager.getMinute. Only non-empty values
     * among minutesTemplateId, llmModel, sourceLanguage and speakerDiarization are copied, so
     * absent ones are left out rather than sent as empty strings. deviceId and fid are parsed from
     * strings.
     */
    @Override
    public void generateMinute(JSONObject paramObj, Callback<JSONObject> callback) {
        if (!checkInitialized("generateMinute", callback)) {
            return;
        }
        DingerLog.log(TAG, "[generateMinute] params: " + paramObj.toString());
        long deviceId = NumberUtils.toLong(paramObj.optString("deviceId"));
        long fileId = NumberUtils.toLong(paramObj.optString("fid"));
        String templateId = paramObj.optString("minutesTemplateId");
        String llmModel = paramObj.optString("llmModel");
        String sourceLanguage = paramObj.optString("sourceLanguage");
        String speakerDiarization = paramObj.optString("speakerDiarization");
        Map<String, String> generateParams = new HashMap<>();
        if (!TextUtils.isEmpty(templateId)) {
            generateParams.put("minutesTemplateId", templateId);
        }
        if (!TextUtils.isEmpty(llmModel)) {
            generateParams.put("llmModel", llmModel);
        }
        if (!TextUtils.isEmpty(sourceLanguage)) {
            generateParams.put("sourceLanguage", sourceLanguage);
        }
        if (!TextUtils.isEmpty(speakerDiarization)) {
            generateParams.put("speakerDiarization", speakerDiarization);
        }

        // The manager is created on first use and then reused by later calls on this instance.
        if (minutesGenerator == null) {
            minutesGenerator = new MinuteGeneralManager();
        }
        minutesGenerator.getMinute(fileId, deviceId, generateParams, callback);
    }

    /**
     * Ignores paramObj and answers through queryDeviceList. With mEnableFixFirstBindConnect, an
     * uninitialized instance does not fail the caller; instead it posts a DeviceListRetryTask,
     * which checks the bind flag, runs checkAndInit and then queries the list. Without that flag
     * the caller gets the checkInitialized error at once.
     */
    @Override
    public void getDeviceList(JSONObject paramObj, Callback<JSONObject> callback) {
        DingerLog.log(TAG, "[getDeviceList]");
        if (mEnableFixFirstBindConnect) {
            if (!checkInitialized("getDeviceList", null)) {
                // 延迟后重新调用checkAndInit
                DingerLog.log(TAG, "[getDeviceList] checkAndInit after delay 5s");
                // The delay is 5 * 1000 + 1000 = 6000 ms on the main-thread handler. The task does
                // not repost itself, so each call schedules a single retry.
                MainThreadHolder.getHandler().postDelayed(new DeviceListRetryTask(this, callback), 5 * 1000 + 1000);
                return;
            }
        } else {
            if (!checkInitialized("getDeviceList", callback)) {
                return;
            }
        }
        queryDeviceList(callback);
    }

    /**
     * Requires a deviceId key. With mEnableBleStatusCache, only the device that DeviceInfoProvider
     * reports as current, while BleConnectionManager reports a connection, is queried over BLE;
     * any other id gets {"bleStatus":false} without a BLE request. With the flag off every request
     * goes through syncStatus, which rejects ids other than the current one.
     */
    @Override
    public void getDeviceStatus(JSONObject jsonObject, Callback<JSONObject> jsonObjectCallback) {
        DingerLog.log(TAG, "[getDeviceStatus] params: " + jsonObject);
        if (!jsonObject.has("deviceId")) {
            if (jsonObjectCallback != null) {
                jsonObjectCallback.onException("2", "deviceId is empty!");
            }
            return;
        }
        long requestGetId = NumberUtils.toLong(jsonObject.optString("deviceId"));
        if (mEnableBleStatusCache) {
            long connectedId = DeviceInfoProvider.getInstance().getCurrentDeviceId();
            // 查询的deviceId为当前连接的在线设备，直接走蓝牙通信
            if (connectedId != -1 && connectedId == requestGetId && BleConnectionManager.getInstance().isConnected()) {
                DingerLog.log(TAG, "[getDeviceStatus] deviceId is current connected device");
                syncStatus(requestGetId, jsonObjectCallback);
            } else {
                // 如果请求不是当前连接的设备, 直接返回离线状态
                DingerLog.log(TAG, "[getDeviceStatus] deviceId not connected device, deviceId=" + requestGetId);
                try {
                    JSONObject result = new JSONObject();
                    result.put("bleStatus", false);
                    jsonObjectCallback.onSuccess(result);
                } catch (Exception e) {
                    DingerLog.log(TAG, "getLocalDisconnectDeviceStatus, error: " + e.getMessage());
                    jsonObjectCallback.onException("2", "json convert error");
                }
            }
        } else {
            syncStatus(requestGetId, jsonObjectCallback);
        }
    }

    /**
     * Reads one page of files from the local database and answers
     * {"fileList":[...],"hasMore":bool}. With isUnbindFilesEnabled, the init and current-device
     * checks are skipped and isUnbindFiles can be requested; with it off, both checks apply.
     * Absent fields default to deviceId 0, pageSize 100, cursor 0, isRecycle false and groupId 0.
     */
    @Override
    public void getFileList(JSONObject paramObj, Callback<JSONObject> callback) {
        boolean enableUnbindFiles = DingerFeatureFlags.isUnbindFilesEnabled();
        if (!enableUnbindFiles) {
            if (!checkInitialized("getFileList", callback)) {
                return;
            } else if (DeviceInfoProvider.getInstance().getCurrentDeviceId() < 0) {
                DingerLog.log(TAG, "[callbackFileList] mCurrentDeviceMode is null!");
                if (callback != null) {
                    callback.onException("2", "当前设备为空");
                }
                return;
            }
        }

        // deviceId is parsed only when the key is present and non-empty; an empty string leaves it
        // at 0 without going through NumberUtils.
        long deviceId = 0;
        if (paramObj.has("deviceId") && !TextUtils.isEmpty(paramObj.optString("deviceId"))) {
            deviceId = NumberUtils.toLong(paramObj.optString("deviceId"));
        }
        int pageSize = 100;
        if (paramObj.has("pageSize")) {
            pageSize = paramObj.optInt("pageSize");
        }
        int cursor = 0;
        if (paramObj.has("cursor")) {
            cursor = paramObj.optInt("cursor");
        }
        boolean isRecycle = false;
        if (paramObj.has("isRecycle")) {
            isRecycle = paramObj.optBoolean("isRecycle");
        }
        long groupId = 0L;
        if (paramObj.has("groupId")) {
            groupId = NumberUtils.toLong(paramObj.optString("groupId"));
        }

        boolean isUnbindFiles = false;
        if (enableUnbindFiles && paramObj.has("isUnbindFiles")) {
            isUnbindFiles = paramObj.optBoolean("isUnbindFiles");
        }

        // rootObj is prepared with an empty fileList before the query. A null or empty result
        // therefore answers {"fileList":[]} with no hasMore key.
        JSONArray dataObj = new JSONArray();
        JSONObject rootObj = new JSONObject();
        try {
            rootObj.put("fileList", dataObj);
        } catch (JSONException e) {
            DingerLog.log(TAG, "[getFileList] rootObj e: " + e);
        }

        // pageSize is reassigned above, so it is not effectively final and cannot be captured by
        // the anonymous callback. This copy carries it into the hasMore test.
        int tmpPageSize = pageSize;
        DingerDbManager.getInstance().queryFiles(deviceId, cursor, pageSize, isRecycle, groupId, isUnbindFiles, new DingerCallback<List<DingerEntryObject>>() {
            @Override
            public void callback(List<DingerEntryObject> dingerEntryObjects) {
                if (dingerEntryObjects == null || dingerEntryObjects.isEmpty()) {
                    DingerLog.log(TAG, "[callbackFileList] dingerEntryObjects is empty! rootObj: " + rootObj);
                    if (callback != null) {
                        callback.onSuccess(rootObj);
                    }
                    return;
                }

                for (DingerEntryObject result : dingerEntryObjects) {
                    H5DataInfo info = new H5DataInfo();
                    info.fid = result.fid;
                    info.fileId = result.fileId;
                    info.fileName = result.fileName;
                    info.deviceId = String.valueOf(result.deviceId);
                    info.groupId = String.valueOf(result.groupId);
                    info.accountType = result.accountType;
                    info.accountId = result.accountId;
                    info.createTime = result.createTime;
                    info.duration = result.duration;
                    info.minutesStatus = result.minutesStatus;
                    // virtualFilePath is set only for a non-empty path that PathChecker accepts.
                    // realFilePath always carries the stored path unchanged, even when it is null
                    // or empty.
                    if (!TextUtils.isEmpty(result.filePath)) {
                        if (PathChecker.isValidPath(result.filePath)) {
                            info.virtualFilePath = ChannelDispatcher.getInstance().toVirtualPath(result.filePath);
                        }
                    }
                    info.realFilePath = result.filePath;
                    // fileTags is created only when a FileDTO JSON string is stored, and is filled
                    // from that DTO's keywords. With no stored DTO the field keeps whatever
                    // H5DataInfo gives it.
                    if (!TextUtils.isEmpty(result.fileDTO)) {
                        FileDTO fileDTO = new Gson().fromJson(result.fileDTO, FileDTO.class);
                        info.fileTags = new ArrayList<>();
                        if (fileDTO != null) {
                            info.fileTags.addAll(fileDTO.keywords);
                        }
                    }
                    if (!TextUtils.isEmpty(result.mobileMinutesUrl)) {
                        info.minutesUrl = result.mobileMinutesUrl;
                    }
                    // The stored flag is inverted: a database value of 0 becomes true. This
                    // matches queryFileCount's GROUP_RED_DOT filter needRedDot=0.
                    info.needRedDot = result.needRedDot == 0;

                    // fileSize is copied only while the feature flag is on and the stored size is
                    // not negative; for example, -1 is left out.
                    if (DingerFeatureFlags.isFileSizeEnabled()) {
                        if (result.fileSize >= 0) {
                            info.fileSize = result.fileSize;
                        }
                    }
                    JSONObject dataObject = info.toJsonObj();
                    dataObj.put(dataObject);
                }

                // hasMore examples with pageSize 100: 40 rows give false; 100 rows whose last _id
                // is 57 give true; 100 rows whose last _id is 0 give false. Only a full page can
                // report more.
                boolean hasMore = true;
                try {
                    rootObj.put("fileList", dataObj);
                    if (dingerEntryObjects.size() < tmpPageSize) {
                        hasMore = false;
                        DingerLog.log(TAG, "[getFileList] set harMore false! dingerEntryObjects.size: " + dingerEntryObjects.size() + " tmpPageSize: " + tmpPageSize);
                    } else if (dingerEntryObjects.isEmpty() || dingerEntryObjects.get(dingerEntryObjects.size() - 1)._id <= 0) {
                        hasMore = false;
                        DingerLog.log(TAG, "[getFileList] last dingerEntryObjects id illegal! _id: " + dingerEntryObjects.get(dingerEntryObjects.size() - 1)._id);
                    } else {
                        hasMore = true;
                    }
                    DingerLog.log(TAG, "[callbackFileList] size: " + dingerEntryObjects.size() + " harMore: " + hasMore);
                    rootObj.put("hasMore", hasMore);
                } catch (JSONException e) {
                    DingerLog.log(TAG, "[callbackFileList] e: " + e.getMessage());
                }
                if (callback != null) {
                    callback.onSuccess(rootObj);
                }
            }
        });
    }

    /**
     * Asks the connected device itself, over BLE, for its file list instead of reading the
     * database. It needs init, params and a non-negative current device id. A supplied deviceId
     * must equal the current one: with current device 42, "43" fails with "deviceId not match",
     * while omitting deviceId skips the comparison.
     */
    @Override
    public void getFileListFromDinger(JSONObject paramObj, Callback<JSONObject> callback) {
        if (!checkInitialized("getFileListFromDinger", callback)) {
            return;
        }

        if (paramObj == null) {
            DingerLog.log(TAG, "[getFileListFromDinger] paramObj is null!");
            CallbackUtils.onError(callback, "2", "params is null");
            return;
        }

        long currentId = DeviceInfoProvider.getInstance().getCurrentDeviceId();
        if (currentId < 0) {
            DingerLog.log(TAG, "[getFileListFromDinger] currentDeviceId is null!");
            CallbackUtils.onError(callback, "2", "currentDeviceId is invalid");
            return;
        }
        if (paramObj.has("deviceId") && !TextUtils.isEmpty(paramObj.optString("deviceId"))) {
            long targetDeviceId = NumberUtils.toLong(paramObj.optString("deviceId"));
            if (currentId != targetDeviceId) {
                DingerLog.log(TAG, "[getFileListFromDinger] deviceId not match");
                CallbackUtils.onError(callback, "2", "deviceId not match");
                return;
            }
        }

        // cursor defaults to ToastUtils.getNowMillis() / 1000 cast to int, and pageSize defaults
        // to 100. BleProtocolManager answers the caller callback directly.
        int cursor = paramObj.optInt("cursor", (int) (ToastUtils.getNowMillis() / 1000));
        int pageSize = paramObj.optInt("pageSize", 100);

        // 请求蓝牙接口获取文件列表
        BleProtocolManager.getInstance().getFileListFromDinger(cursor, pageSize, callback);

    }

    /**
     * Queries the connected device's firmware through BleProtocolManager.queryBleFwVersion and
     * answers version, upgrade and offset from DeviceFwInfo's cur_ver, upgrade and offset. Guards
     * run in this order: init, OTA mode, BLE connection, null params and, with
     * mEnableFileSyncCheck, the file-sync busy check that reports 1204.
     */
    @Override
    public void getFwVersion(JSONObject jsonObject, Callback<JSONObject> jsonObjectCallback) {
        // 获取当前的固件版本,需要前置条件：ble连接 固件本身是否支持不做判断
        // OTA模式下不允许进行其他操作 ble连接
        if (!checkInitialized("getFwVersion", jsonObjectCallback)) {
            return;
        }

        if (!checkOtaMode("getFwVersion", jsonObjectCallback)) {
            return;
        }

        if (!checkBleConnect("getFwVersion", jsonObjectCallback)) {
            return;
        }

        DingerLog.log(TAG, "getFwVersion params: " + jsonObject);
        if (jsonObject == null) {
            DingerLog.log(TAG, "[getFwVersion] params is null!");
            if (jsonObjectCallback != null) {
                jsonObjectCallback.onException("2", "params is null");
            }
            return;
        }

        // 获取传入的版本号
        long deviceId = NumberUtils.toLong(jsonObject.optString("deviceId"));
        // newVersion is passed to the device query together with deviceId; an absent key gives an
        // empty string.
        String version = jsonObject.optString("newVersion");

        if (!BleConnectionManager.getInstance().isConnected()) {
            DingerLog.log(TAG, "[getFwVersion] ble is not connect!");
            if (jsonObjectCallback != null) {
                jsonObjectCallback.onException("2", "ble is not connect");
            }
            return;
        }

        if (mEnableFileSyncCheck) {
            if (checkBleFileSyncing("getFwVersion", jsonObjectCallback)) {
                return;
            }
        }
        BleProtocolManager.getInstance().queryBleFwVersion(deviceId, version, new Callback<DeviceFwInfo>() {
            @Override
            public void onSuccess(DeviceFwInfo deviceFwInfo) {
                // A null DeviceFwInfo on the success path is reported as code "2" rather than
                // answered as an empty result.
                if (deviceFwInfo == null) {
                    if (jsonObjectCallback != null) {
                        jsonObjectCallback.onException("2", "deviceFwInfo is null!");
                    }
                    DingerLog.log(TAG, "[getFwVersion] deviceFwInfo is null!");
                    return;
                }
                JSONObject dataObj = new JSONObject();
                try {
                    dataObj.put("version", deviceFwInfo.cur_ver);
                    dataObj.put("upgrade", deviceFwInfo.upgrade);
                    dataObj.put("offset", deviceFwInfo.offset);
                } catch (JSONException e) {
                    DingerLog.log(TAG, "[getFwVersion] json exception e: " + e.getMessage());
                }
                DingerLog.log(TAG, "[getFwVersion] callback: " + dataObj);
                if (jsonObjectCallback != null) {
                    jsonObjectCallback.onSuccess(dataObj);
                }
            }

            @Override
            public void onException(String code, String s1) {
                if (jsonObjectCallback != null) {
                    jsonObjectCallback.onException(code, s1);
                }
            }
        });
    }

    /**
     * Starts or stops a firmware upgrade. deviceId defaults to the current device and is replaced
     * by a non-empty deviceId param. No OTA-mode check runs up front, so stopUpgrade reaches
     * ChannelDispatcher.stopOta even while OtaModeChecker reports OTA mode. startUpgrade needs a
     * BLE connection and, with mEnableFileSyncCheck, no file sync in progress. Other operationName
     * values do nothing.
     */
    @Override
    public void otaOperation(JSONObject paramObj, Callback<JSONObject> callback) {
        if (!checkInitialized("otaOperation", callback)) {
            return;
        }
        if (paramObj == null) {
            DingerLog.log(TAG, "[otaOperation] params is null");
            if (callback != null) {
                callback.onException("2", "params is null");
            }
            return;
        }

        long deviceId = DeviceInfoProvider.getInstance().getCurrentDeviceId();
        if (paramObj.has("deviceId") && !TextUtils.isEmpty(paramObj.optString("deviceId"))) {
            deviceId = NumberUtils.toLong(paramObj.optString("deviceId"));
            DingerLog.log(TAG, "[otaOperation] deviceId: " + deviceId);
        }

        // This flag decides where the resume offset comes from: from the device via
        // queryBleFwVersion when on, or from operationParam's offset field when off.
        boolean enableH5OtaCheckOffset = DingerFeatureFlags.isH5OtaCheckOffsetEnabled();
        DeviceReportLog.log(TAG, "[otaOperation] params: ", paramObj + ", deviceId: ", deviceId, ", enableH5OtaCheckOffset=", enableH5OtaCheckOffset);

        String method = paramObj.optString("operationName"); //触发的操作
        String operationParam = paramObj.optString("operationParam");
        if (TextUtils.equals("startUpgrade", method)) {
            if (!checkBleConnect(method, callback)) {
                return;
            }
            if (mEnableFileSyncCheck) {
                if (checkBleFileSyncing(method, callback)) {
                    return;
                }
            }
            if (enableH5OtaCheckOffset) {
                OtaInfo otaInfo = new OtaInfo();

                try {
                    // operationParam must be a JSON object string; a parse failure reports code
                    // "2" before any BLE query. forceUpgrade, version and batteryCondition default
                    // to false, "" and 0 when absent.
                    JSONObject operationObj = new JSONObject(operationParam);
                    otaInfo.deviceId = deviceId;
                    otaInfo.forceUpgrade = operationObj.optBoolean("forceUpgrade");
                    otaInfo.version = operationObj.optString("version");
                    otaInfo.batteryCondition = operationObj.optInt("batteryCondition");

                } catch (JSONException e) {
                    DeviceReportLog.log(TAG, "[otaOperation] parse otaInfo error, e: ", e.getMessage());
                    CallbackUtils.onError(callback, "2", "parse otaInfo error");
                    return;
                }
                // 从设备查询固件的offset
                BleProtocolManager.getInstance().queryBleFwVersion(deviceId, otaInfo.version, new Callback<DeviceFwInfo>() {
                    @Override
                    public void onSuccess(DeviceFwInfo deviceFwInfo) {
                        if (deviceFwInfo == null) {
                            DeviceReportLog.log(TAG, "[otaOperation] queryBleFwVersion-onSuccess, deviceFwInfo is null!");
                            CallbackUtils.onError(callback, "2", "deviceFwInfo null");
                            return;
                        }
                        // OTA mode is checked only once the firmware query answers, just before
                        // starting. If OtaModeChecker reports OTA mode by then, the start is
                        // refused with the checkOtaMode error.
                        if (!checkOtaMode("startOtaUpgrade", callback)) {
                            return;
                        }
                        DeviceReportLog.log(TAG, "[otaOperation] queryBleFwVersion-onSuccess, deviceFwInfo: ", JsonUtils.toJson(deviceFwInfo));
                        // The offset reported by the device is used here. Any running OTA is
                        // stopped with a null callback before startOta, so the new session begins
                        // from that offset.
                        otaInfo.offset = deviceFwInfo.offset;
                        ChannelDispatcher.getInstance().stopOta(null);
                        ChannelDispatcher.getInstance().startOta(otaInfo, callback);
                    }

                    @Override
                    public void onException(String code, String s1) {
                        // A failed firmware query is logged and reported to the callback.
                        DeviceReportLog.log(TAG, "[otaOperation] queryBleFwVersion-onException, code: ", code, ", reason: ", s1);
                        CallbackUtils.onError(callback, code, s1);
                    }
                });
            } else {
                // In this branch the offset comes from operationParam (0 when absent), and the
                // same stop-then-start order is kept.
                try {
                    OtaInfo otaInfo = new OtaInfo();
                    JSONObject operationObj = new JSONObject(operationParam);
                    otaInfo.deviceId = deviceId;
                    otaInfo.forceUpgrade = operationObj.optBoolean("forceUpgrade");
                    otaInfo.version = operationObj.optString("version");
                    otaInfo.batteryCondition = operationObj.optInt("batteryCondition");
                    otaInfo.offset = operationObj.optInt("offset");
                    // 停止ota，不论ota状态，都尝试去停止
                    ChannelDispatcher.getInstance().stopOta(null);
                    ChannelDispatcher.getInstance().startOta(otaInfo, callback);

                } catch (JSONException e) {
                    DingerLog.log(TAG, "[otaOperation] e: " + e.getMessage());
                    if (callback !=null) {
                        callback.onException("2", e.getMessage());
                    }
                    return;
                }
            }
            // The empty success is sent once the start has been issued; a JSON parse failure
            // returns earlier and skips it.
            if (callback != null) {
                callback.onSuccess(new JSONObject());
            }
        } else if (TextUtils.equals("stopUpgrade", method)) {
            ChannelDispatcher.getInstance().stopOta(callback);
        }
    }

    /**
     * Counts files per group id for one device and answers one object keyed by the requested ids,
     * for example {"-1":12,"0":5,"7":3}. Each group gets its own SQL COUNT through
     * DingerDbManager.countFiles. putFileCount collects the answers and calls back once the object
     * holds as many keys as groupIds has entries.
     */
    @Override
    public void queryFileCount(JSONObject paramObj, Callback<JSONObject> callback) {
        DingerLog.log(TAG, "[queryFileCount] params: " + paramObj);
        if (paramObj.has("deviceId") && !paramObj.optString("deviceId").isEmpty()) {
            long deviceId = NumberUtils.toLong(paramObj.optString("deviceId"));
            JSONArray groupIds;
            try {
                // getJSONArray, unlike optJSONArray, throws when groupIds is missing or not an
                // array. That exception is how this case is reported as code "2".
                groupIds = paramObj.getJSONArray("groupIds");
            } catch (JSONException e) {
                DingerLog.log(TAG, "[queryFileCount] e: " + e.getMessage());
                if (callback != null) {
                    callback.onException("2", "groupIds is empty!");
                }
                return;
            }

            JSONObject rootObj = new JSONObject();

            // Every group except GROUP_RECYCLE gets " AND isInRecycleBin=1" appended. The recycle
            // group clears queryTag and filters on isInRecycleBin=2 instead.
            String recycledTag = String.format(" AND isInRecycleBin=%d", 1);
            for (int index = 0; index < groupIds.length(); index++) {
                String groupId = groupIds.optString(index);
                String queryTag = recycledTag;

                String sql = "";
                switch (groupId) {
                    case GROUP_ALL: { // 全部
                        sql = String.format("SELECT COUNT(*) FROM %s WHERE deviceId=%d", DingerTableEntry.getTableName(), deviceId);
                        break;
                    }
                    case GROUP_DEFAULT: { // 默认
                        sql = String.format("SELECT COUNT(*) FROM %s WHERE deviceId=%d AND groupId=0", DingerTableEntry.getTableName(), deviceId);
                        break;
                    }
                    case GROUP_RECYCLE: { // 回收站
                        queryTag = "";
                        sql = String.format("SELECT COUNT(*) FROM %s WHERE deviceId=%d AND isInRecycleBin=%d", DingerTableEntry.getTableName(),
                                deviceId, 2);
                        break;
                    }
                    case GROUP_MINUTES: {// 待听会议
                        sql = String.format("SELECT COUNT(*) FROM %s WHERE deviceId=%d AND minutesStatus=%d", DingerTableEntry.getTableName(),
                                deviceId, 0);
                        break;
                    }
                    case GROUP_RED_DOT: { // 小红点
                        sql = String.format("SELECT COUNT(*) FROM %s WHERE deviceId=%d AND needRedDot=%d", DingerTableEntry.getTableName(),
                                deviceId, 0);
                        break;
                    }

                    // The shared group "2" and any other id use the numeric groupId filter, with
                    // the id converted by NumberUtils.toLong and formatted with %d. For example,
                    // deviceId 42 and group "7" give SELECT COUNT(*) FROM <table> WHERE
                    // deviceId=42 AND groupId=7 AND isInRecycleBin=1.
                    case groupId_shared:
                    default: { // 用户分组，groupId按数字拼入sql
                        sql = String.format("SELECT COUNT(*) FROM %s WHERE deviceId=%d AND groupId=%d", DingerTableEntry.getTableName(), deviceId,
                                NumberUtils.toLong(groupId));
                        break;
                    }
                }
                sql += queryTag;
                // All queries are issued in this loop without waiting between them.
                // groupIds.length() is passed along so putFileCount knows when the last count has
                // arrived.
                queryFileCountByGroup(groupId, sql, groupIds.length(), rootObj, callback);
            }
        } else {
            if (callback != null) {
                callback.onException("2", "deviceId is empty!");
            }
            DingerLog.log(TAG, "[queryFileCount] deviceId is empty!");
        }
    }

    /**
     * Stores one group's count under its id and fires success when rootObj's key count reaches
     * dataCount. With three groups, the first two answers only store their counts and the third
     * also calls back. A JSONException reports code "2".
     */
    private void putFileCount(JSONObject rootObj, String groupId, Callback<JSONObject> callback, int dataCount,  Integer count) {
        try {
            rootObj.put(groupId, count);
        } catch (JSONException e) {
            DingerLog.log(TAG, "[queryFileCount] e: " + e.getMessage());
            if (callback != null) {
                callback.onException("2", e.getMessage());
            }
            return;
        }
        if (rootObj.length() == dataCount && callback != null) {
            DingerLog.log(TAG, "[queryFileCount] success! rootObj: " + rootObj);
            callback.onSuccess(rootObj);
        }
    }

    /**
     * Bridges DingerDbManager.countFiles' Integer result into putFileCount, together with the
     * group's id, the expected number of groups and the shared rootObj.
     */
    public final void queryFileCountByGroup(String groupId, String sqlSentence, int dataCount, JSONObject rootObj, Callback<JSONObject> callback) {
        DingerDbManager.getInstance().countFiles(sqlSentence, (DingerCallback<Integer>) count -> putFileCount(rootObj, groupId, callback, dataCount, count));
    }

    /**
     * Looks up the database entry for minutesId and hands the result to callbackMinutePath. A null
     * cached device list fails early with code "1"; an empty list passes this check.
     */
    @Override
    public void queryPathByMinute(JSONObject paramObj, Callback<JSONObject> callback) {
        String minuteId = paramObj.optString("minutesId");
        DingerLog.log(TAG, "[queryPathByMinute] minuteId: " + minuteId);

        List<DeviceModel> deviceModelList = DeviceInfoProvider.getInstance().getCachedDeviceList();
        if (deviceModelList == null) {
            DingerLog.log(TAG, "[queryPathByMinute] sDeviceListId is empty!");
            if (callback != null) {
                callback.onException("1", "当前设备为空");
            }
            return;
        }

        DingerDbManager.getInstance().queryMinute(minuteId, minuteEntry -> callbackMinutePath(callback, minuteEntry));
    }

    /**
     * Answers {minutesId, path, audioPath, doaPath}. path is the virtual form from
     * ChannelDispatcher.toVirtualPath, and audioPath is the stored file path. A null entry reports
     * code "3", and a JSONException is rethrown as a RuntimeException.
     */
    private void callbackMinutePath(Callback<JSONObject> callback, DingerEntryObject result) {
        if (result == null) {
            if (callback != null) {
                callback.onException("3", "minuteId查询失败");
            }
            return;
        }
        if (TextUtils.isEmpty(result.filePath)) {
            DingerLog.log(TAG, "[queryPathByMinute] result.filePath is empty!");
            return;
        }
        String path = ChannelDispatcher.getInstance().toVirtualPath(result.filePath);
        JSONObject object = new JSONObject();
        try {
            object.put("minutesId", result.minutesId);
            object.put("path", path);
            object.put("audioPath", result.filePath);
            object.put("doaPath", result.doaPath);
            DingerLog.log(TAG, "[queryPathByMinute] query success! object: " + object);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        if (callback != null) {
            callback.onSuccess(object);
        }
    }

    /**
     * Toggles BLE real-time streaming after the init, OTA and connection guards. start and stop
     * only flip setRealStreamEnable and answer an empty object. set also starts or stops ASR
     * through ChannelDispatcher, according to operationParam's needAsr value, and
     * ChannelDispatcher then answers the callback.
     */
    @Override
    public void realStreamOperation(JSONObject paramObj, Callback<JSONObject> callback) {
        if (!checkInitialized("realStreamOperation", callback)) {
            return;
        }
        if (!checkOtaMode("realStreamOperation", callback)) {
            return;
        }
        if (!checkBleConnect("realStreamOperation", callback)) {
            return;
        }
        String method = paramObj.optString("operationName"); //触发的操作
        String operationParam = paramObj.optString("operationParam");
        DingerLog.log(TAG, "[realStreamOperation] method: " + method + " param: " + operationParam);
        if (TextUtils.equals(method, "start")) {
            BleProtocolManager.getInstance().setRealStreamEnable(true);
            if (callback != null) {
                callback.onSuccess(new JSONObject());
            }
        } else if (TextUtils.equals(method, "stop")) {
            BleProtocolManager.getInstance().setRealStreamEnable(false);
            if (callback != null) {
                callback.onSuccess(new JSONObject());
            }
        } else if (TextUtils.equals(method, "set")) {
            try {
                // needAsr values other than "start" and "stop" change nothing. startAsr receives
                // the whole operationParam string, and streaming is enabled before ASR starts and
                // disabled before it stops.
                JSONObject operationObj = new JSONObject(operationParam);
                String needStartAsr = operationObj.optString("needAsr");
                if (TextUtils.equals(needStartAsr, "start")) {
                    BleProtocolManager.getInstance().setRealStreamEnable(true);
                    ChannelDispatcher.getInstance().startAsr(callback, operationParam, true);
                } else if (TextUtils.equals(needStartAsr, "stop")) {
                    BleProtocolManager.getInstance().setRealStreamEnable(false);
                    ChannelDispatcher.getInstance().stopAsr(callback);
                }
            } catch (JSONException e) {
                // A malformed operationParam is reported to the callback with code "2".
                DingerLog.log(TAG, "[realStreamOperation] e: " + e.getMessage());
                CallbackUtils.onError(callback, "2", "operationParam is invalid");
            }
        }
    }

    /**
     * Passes operationName to ChannelDispatcher.recordOption, which answers the callback. With
     * isChangeRecordModeEnabled, the isChangeRecordMode value (false when absent) is stored in
     * DingerStatusManager first, so it is in place when recordOption runs.
     */
    @Override
    public void recordOperation(JSONObject paramObj, Callback<JSONObject> callback) {
        if (!checkInitialized("recordOperation", callback)) {
            return;
        }
        if (!checkOtaMode("recordOperation", callback)) {
            return;
        }
        if (!checkBleConnect("recordOperation", callback)) {
            return;
        }
        if (DingerFeatureFlags.isChangeRecordModeEnabled()) {
            boolean isChangeRecordMode = paramObj.optBoolean("isChangeRecordMode");
            DingerStatusManager.getInstance().setChangeRecordMode(isChangeRecordMode);
            DingerLog.log(TAG, "[recordOperation] isChangeRecordMode: " + isChangeRecordMode);
        }
        String method = paramObj.optString("operationName"); //触发的操作
        DingerLog.log(TAG, "[recordOperation] method: " + method);
        ChannelDispatcher.getInstance().recordOption(method, null, callback);
    }

    /**
     * Forwarded without the init guard, so push handlers can be registered before checkAndInit has
     * run.
     */
    @Override
    public void registerPushHandler(PushHandler pushHandler) {
        ChannelDispatcher.getInstance().registPushHandler(pushHandler);
    }

    /**
     * Like push handlers, DingerCallback registration goes straight to ChannelDispatcher with no
     * guard.
     */
    @Override
    public void registerDingerCallback(DingerCallback<DingerEventData> dingerCallback) {
        ChannelDispatcher.getInstance().registerDingerCallback(dingerCallback);
    }

    /**
     * Reads or writes one device setting over BLE. The && chain stops at the first failing guard,
     * which has already reported its own error. action and key are required, and value is used
     * only by set. Any action other than get or set reports with the string held in TAG as its
     * error code.
     */
    @Override
    public void settings(JSONObject paramObj, Callback<JSONObject> callback) {
        if (checkInitialized("settings", callback) && checkOtaMode("settings", callback) && checkBleConnect("settings", callback)) {
            if (paramObj == null) {
                DingerLog.log(TAG, "[settings] params is null!");
                if (callback != null) {
                    callback.onException("2", "params is null");
                }
                return;
            }

            DingerLog.log(TAG, "settings params: " + paramObj);
            String action = paramObj.optString("action");
            String key = paramObj.optString("key");
            String value = paramObj.optString("value");

            if (TextUtils.isEmpty(action) || TextUtils.isEmpty(key)) {
                DingerLog.log(TAG, "[settings] action or key is empty!");
                if (callback != null) {
                    callback.onException("2", "action or key is empty");
                }
                return;
            }

            if (!BleConnectionManager.getInstance().isConnected()) {
                DingerLog.log(TAG, "[settings] ble is not connect!");
                if (callback != null) {
                    callback.onException("2", "ble is not connect");
                }
                return;
            }

            if (TextUtils.equals("get", action)) {
                handleGetSettings(key, callback);
            } else if (TextUtils.equals("set", action)) {
                handleSetSettings(key, value, callback);
            } else {
                DingerLog.log(TAG, "[settings] unsupported action: " + action);
                if (callback != null) {
                    callback.onException("DingerInterfaceImpl", "unsupported action: " + action);
                }
            }
        }
    }

    /**
     * Answers {"result": ...}: record_mode as the device's integer in string form, such as "2",
     * and is_encrypt as "on" or "off". A record_mode failure is reported as code "2" without the
     * device's reason, while an is_encrypt failure keeps the device's code and reason.
     */
    public final void handleGetSettings(String key, Callback<JSONObject> callback) {
        switch (key) {
            case "record_mode":
                BleProtocolManager.getInstance().getRecordMode(new Callback<Integer>() {
                    @Override
                    public void onSuccess(Integer result) {
                        DingerLog.log(TAG, "[handleGetSettings] getRecordMode success, result:" + result);
                        JSONObject json = new JSONObject();
                        try {
                            json.put("result", result.toString());
                        } catch (JSONException e) {
                            DingerLog.log(TAG, "[handleGetSettings] json exception e: " + e.getMessage());
                        }
                        callback.onSuccess(json);
                    }

                    @Override
                    public void onException(String exceptionCode, String s1) {
                        callback.onException("2", "[handleGetSettings] getRecordMode failed");
                    }
                });
                break;
            case "is_encrypt":
                BleProtocolManager.getInstance().getEncryptionMode(new Callback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        DingerLog.log(TAG, "[handleGetSettings] getEncryptionMode success! isEncrypt: " + result);
                        JSONObject json = new JSONObject();
                        try {
                            json.put("result", result ? "on" : "off");
                        } catch (JSONException e) {
                            DingerLog.log(TAG, "[handleGetSettings] json exception e: " + e.getMessage());
                        }
                        callback.onSuccess(json);
                    }

                    @Override
                    public void onException(String exceptionCode, String s1) {
                        DingerLog.log(TAG, "[handleGetSettings] getEncryptionMode failed! code: " + exceptionCode + " reason: " + s1);
                        callback.onException(exceptionCode, "[handleGetSettings] getEncryptionMode failed: " + s1);
                    }
                });
                break;
        }
    }

    /**
     * record_mode must parse as an int, such as "2". is_encrypt treats "1" or "on" as true and
     * every other value, including an empty one, as false. Success answers {"result":true} for
     * record_mode and the device's Boolean for is_encrypt.
     */
    public final void handleSetSettings(String key, String value, Callback<JSONObject> callback) {
        switch (key) {
            case "record_mode":
                // A non-numeric value is reported with code "2" before any BLE request is made.
                int recordMode;
                try {
                    recordMode = Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    DingerLog.log(TAG, "[handleSetSettings] invalid record_mode: " + value);
                    CallbackUtils.onError(callback, "2", "[handleSetSettings] invalid record_mode");
                    break;
                }
                BleProtocolManager.getInstance().setRecordMode(recordMode, new Callback<Integer>() {
                    @Override
                    public void onSuccess(Integer result) {
                        DingerLog.log(TAG, "[handleSetSettings] setRecordMode success!");
                        JSONObject json = new JSONObject();
                        try {
                            json.put("result", true);
                        } catch (JSONException e) {
                            DingerLog.log(TAG, "[handleSetSettings] json exception e: " + e.getMessage());
                        }
                        callback.onSuccess(json);
                    }

                    @Override
                    public void onException(String exceptionCode, String s1) {
                        callback.onException("2", "[handleSetSettings] setRecordMode failed");
                    }
                });
                break;
            case "is_encrypt":
                boolean isEncrypt = TextUtils.equals("1", value) || TextUtils.equals("on", value) ? true : false;
                BleProtocolManager.getInstance().setEncryptionMode(isEncrypt, new Callback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        DingerLog.log(TAG, "[handleSetSettings] setEncryptionMode success! isEncrypt: " + result);
                        JSONObject json = new JSONObject();
                        try {
                            json.put("result", result);
                        } catch (JSONException e) {
                            DingerLog.log(TAG, "[handleSetSettings] json exception e: " + e.getMessage());
                        }
                        callback.onSuccess(json);
                    }

                    @Override
                    public void onException(String exceptionCode, String s1) {
                        DingerLog.log(TAG, "[handleSetSettings] setEncryptionMode failed! isEncrypt: " + isEncrypt + " code: " + exceptionCode + " reason: " + s1);
                        callback.onException(exceptionCode, "[handleSetSettings] setEncryptionMode failed: " + s1);
                    }
                });
                break;
        }
    }

    /**
     * Stops the shared DingerAudioPlayer only while isFixA1AudioPlayBug is on; with the flag off
     * the call is logged and ignored.
     */
    @Override
    public void stopAudioPlayerIfNeed() {
        boolean isFixA1AudioPlayBug = DingerFeatureFlags.isFixA1AudioPlayBug();
        if (!isFixA1AudioPlayBug) {
            DeviceReportLog.log(TAG, "[stopAudioPlayerIfNeed] fixA1AudioPlayBug=false");
            return;
        }
        DingerAudioPlayer.getInstance().stop();
    }

    /**
     * Behind a feature flag, then the init, OTA and BLE guards with null callbacks, so their
     * failures are only logged. Streaming is disabled and stopAsr called only when
     * ChannelDispatcher reports ASR active, in the same order realStreamOperation uses.
     */
    @Override
    public void stopRealStreamIfNeed() {
        boolean enableWebReleaseTryStopAsr = DingerFeatureFlags.isWebReleaseTryStopAsrEnabled();
        if (!enableWebReleaseTryStopAsr) {
            DeviceReportLog.log(TAG, "[stopRealStreamIfNeed] enableWebReleaseTryStopAsr=false");
            return;
        }
        if (!checkInitialized("stopRealStreamIfNeed", null)) {
            return;
        }
        if (!checkOtaMode("stopRealStreamIfNeed", null)) {
            return;
        }
        if (!checkBleConnect("stopRealStreamIfNeed", null)) {
            return;
        }

        if (ChannelDispatcher.getInstance().isAsrActive()) {
            DeviceReportLog.log(TAG, "[stopRealStreamIfNeed]");
            BleProtocolManager.getInstance().setRealStreamEnable(false);
            ChannelDispatcher.getInstance().stopAsr(null);
        } else {
            DeviceReportLog.log(TAG, "[stopRealStreamIfNeed] h5 asr not started");
        }
    }

    @Override
    public void unregisterPushHandler(PushHandler pushHandler) {
        ChannelDispatcher.getInstance().unregistPushHandler(pushHandler);
    }

    @Override
    public void unregisterDingerCallback(DingerCallback<DingerEventData> dingerCallback) {
        ChannelDispatcher.getInstance().unregisterDingerCallback(dingerCallback);
    }

    /**
     * Unbinds a device through ChannelDispatcher after the init, OTA, BLE and optional file-sync
     * guards. deviceId must be greater than 0 after NumberUtils.toLong; otherwise code "2" is
     * reported.
     */
    @Override
    public void unbind(JSONObject paramObj, Callback<JSONObject> callback) {
        // 解绑设备的前置条件：1. 初始化 ota ble连接
        if (!checkInitialized("unbind", callback)) {
            return;
        }

        if (!checkOtaMode("unbind", callback)) {
            return;
        }

        if (!checkBleConnect("unbind", callback)) {
            return;
        }

        if (mEnableFileSyncCheck) {
            if (checkBleFileSyncing("unbind", callback)) {
                return;
            }
        }
        DingerLog.log(TAG, "[unbind] params: " + paramObj);

        if (!BleConnectionManager.getInstance().isConnected()) {
            DingerLog.log(TAG, "[unbind] ble not connect!");
            if (callback != null) {
                callback.onException("2", "blue not connect!");
            }
            return;
        }

        // 获取要解绑的设备id
        long deviceId = NumberUtils.toLong(paramObj.optString("deviceId"));

        // 不合法参数
        if (deviceId <= 0) {
            if (callback != null) {
                callback.onException("2", "[unbind] deviceId <= 0!");
            }
            DingerLog.log(TAG, "[unbind] deviceId <= 0!");
            return;
        }

        // On success the caller is answered first, then the device list is refreshed with a null
        // callback. That refresh recaches the list and may switch the current device in
        // assembleDeviceList.
        ChannelDispatcher.getInstance().unbindDevice(deviceId, new Callback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (callback != null) {
                    callback.onSuccess(jsonObject);
                }
                // 刷新设备列表.
                DingerInterfaceImpl.this.getDeviceList(null, null);
            }

            @Override
            public void onException(String s, String s1) {
                if (callback != null) {
                    callback.onException(s, s1);
                }
            }
        });
    }

    /**
     * Answers status only for the current device: it needs a BLE connection and a deviceId equal
     * to DeviceInfoProvider's current id, otherwise it reports code "2". While DingerStatusManager
     * reports "syncing" it answers from DeviceStatusCache without a BLE request; otherwise it asks
     * BleProtocolManager.getDeviceStatus. With mEnableBleStatusCache, both paths add bleStatus and
     * bleName.
     */
    public final void syncStatus(long deviceId, Callback<JSONObject> callback) {
        if (!checkBleConnect("syncStatus", callback)) {
            return;
        }
        if (deviceId != DeviceInfoProvider.getInstance().getCurrentDeviceId()) {
            DingerLog.log(TAG, "[syncStatus] not connect. device:" + deviceId + " currentDeviceId: "+ DeviceInfoProvider.getInstance().getCurrentDeviceId());
            if (callback != null) {
                callback.onException("2", "not connect device");
            }
            return;
        }
        // Compared against the exact string "syncing"; any other status, including null, goes to
        // BLE.
        if (TextUtils.equals("syncing", DingerStatusManager.getInstance().getSyncStatus())) {
            // 同步中，从缓存中获取设备状态
            DingerDeviceStatus deviceStatus = DeviceStatusCache.getInstance().getStatus(deviceId);
            if (deviceStatus != null) {
                if (callback != null) {
                    try {
                        // Gson serializes the DingerDeviceStatus fields, and the string is
                        // reparsed into a JSONObject so bleStatus and bleName can be added to it.
                        JSONObject json = new JSONObject(new Gson().toJson(deviceStatus));
                        if (mEnableBleStatusCache) {
                            updateConnectedBleInfo(json);
                        }
                        callback.onSuccess(json);
                    } catch (JSONException e) {
                        DingerLog.log(TAG, "[syncStatus] e: " + e.getMessage());
                    }
                }
            } else {
                // A cache miss during syncing reports code "2" with an empty message.
                if (callback != null) {
                    callback.onException("2", "");
                }
            }
            DingerLog.log(TAG, "[syncStatus] status is sync, return from cache");
        } else {
            // 通过ble请求设备状态
            BleProtocolManager.getInstance().getDeviceStatus(deviceId, new Callback<DingerDeviceStatus>() {
                @Override
                public void onSuccess(DingerDeviceStatus dingerDeviceStatus) {
                    if (callback != null) {
                        try {
                            JSONObject json = new JSONObject(new Gson().toJson(dingerDeviceStatus));
                            if (mEnableBleStatusCache) {
                                updateConnectedBleInfo(json);
                            }
                            callback.onSuccess(json);
                        } catch (JSONException e) {
                            DingerLog.log(TAG, "[syncStatus] e: " + e.getMessage());
                            callback.onException("2", "syncStatus JSONException");
                        }
                    }
                }

                @Override
                public void onException(String code, String s1) {
                    if (callback != null) {
                        callback.onException(code, s1);
                    }
                }
            });
        }
    }

    /**
     * Mutates the given JSON in place. bleStatus is set to true unconditionally; its callers reach
     * it only after syncStatus' checkBleConnect passed. bleName is added only when
     * BleConnectionManager has a non-empty name.
     */
    public final void updateConnectedBleInfo(@NonNull JSONObject jsonObject) {
        try {
            DingerLog.log(TAG, "updateConnectedBleInfoToJson");
            jsonObject.put("bleStatus", true);
            if (BleConnectionManager.getInstance().hasBleName()) {
                String bleName = BleConnectionManager.getInstance().getBleName();
                if (!TextUtils.isEmpty(bleName)) {
                    jsonObject.put("bleName", bleName);
                    DingerLog.log(TAG, "updateBleInfoToJson, bleName: " + bleName);
                }
            }
        } catch (JSONException e) {
            DingerLog.log(TAG, "updateBleInfoToJson, error: " + e.getMessage());
        }
    }

    /**
     * Returns true when mbInit is set. Otherwise it logs and, if a callback is given, reports code
     * "2" with a message naming the method, such as "[audio] mbInit: false". A true result means
     * only that checkAndInit has started, because mbInit is set at the start of
     * CheckAndInitRunnable.
     */
    public final boolean checkInitialized(String methodName, Callback<JSONObject> callback) {
        if (!mbInit) {
            String s = "[" + methodName + "] mbInit: " + mbInit;
            DingerLog.log(TAG, s);
            if (callback != null) {
                callback.onException("2", s);
            }
            return false;
        }
        return true;
    }

    /**
     * Returns false while OtaModeChecker reports OTA mode, and callers stop on false. The reported
     * code is 1103 when isOpenApiErrorCodeEnabled is on and "2" otherwise.
     */
    public final boolean checkOtaMode(String methodName, Callback<JSONObject> callback) {
        if (OtaModeChecker.isOtaMode()) {
            DingerLog.log(TAG, "[checkOtaMode] OTA mode, don't execute ble, method: " + methodName);
            if (callback != null) {
                if (DingerFeatureFlags.isOpenApiErrorCodeEnabled()) {
                    callback.onException("1103", "OTA mode, don't execute ble");
                } else {
                    callback.onException("2", "OTA mode, don't execute ble");
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Returns false when BleConnectionManager reports no connection. With open-API error codes,
     * the first failing environment check picks the code: Bluetooth off gives 1003, then location
     * off 1001, then missing BlePermissions 1002, and 1101 when all three pass. For example,
     * Bluetooth on with location off gives 1001. Without that flag the code is "2".
     */
    public final boolean checkBleConnect(String methodName, Callback<JSONObject> callback) {
        if (!BleConnectionManager.getInstance().isConnected()) {
            DeviceReportLog.log(TAG, "[checkBleConnect] not connect, don't execute ble, method: ", methodName);
            if (callback != null) {
                if (DingerFeatureFlags.isOpenApiErrorCodeEnabled()) {
                    String errorCode;
                    if (!BleEnvChecker.isBluetoothEnabled()) {
                        errorCode = "1003";
                    } else if (!BleEnvChecker.isLocationEnabled()) {
                        errorCode = "1001";
                    } else if (!PermissionHelper.getInstance().getPermissionChecker().hasSelfPermissions(Doraemon.getContext(), BlePermissions.getRequiredPermissions())) {
                        errorCode = "1002";
                    } else {
                        errorCode = "1101";
                    }
                    DeviceReportLog.log(TAG, "[checkBleConnect] error, errorCode: ", errorCode);
                    callback.onException(errorCode, "ble not connect, don't execute ble");
                } else {
                    callback.onException("2", "ble not connect, don't execute ble");
                }
            }
            return false;
        }
        return true;
    }

    /**
     * The polarity is the reverse of the other guards: it returns true when DingerStatusManager
     * reports a file sync in progress, and callers return on true. The busy case reports code
     * 1204; with a null callback it returns true without logging.
     */
    public final boolean checkBleFileSyncing(String methodName, Callback<JSONObject> callback) {
        if (DingerStatusManager.getInstance().isSyncing()) {
            if (callback != null) {
                DeviceReportLog.log(TAG, "[checkBleFileSyncing] is syncing file, don't execute ble, method: ", methodName);
                callback.onException("1204", "ble no idle, is syncing file");
            }
            return true;
        }
        return false;
    }

    // 查询绑定的设备列表，失败时使用本地缓存的设备列表
    public final void queryDeviceList(Callback<JSONObject> callback) {
        // Fetches bound devices through DevicePropertyUpdater.queryBindDevices. A non-empty remote
        // list is cached in DeviceInfoProvider and assembled; a null or empty one answers
        // {"deviceList":[]} and leaves the cache alone. A remote failure falls back to the cached
        // list, or to the empty answer when there is none, so every branch after the init check
        // answers success.
        if (!checkInitialized("queryDeviceList", callback)) {
            return;
        }

        DingerLog.log(TAG, "[QueryDeviceList]");

        DevicePropertyUpdater.queryBindDevices(new Callback<QueryUserBindDevicesResultModel>() {
            @Override
            public void onSuccess(@Nullable QueryUserBindDevicesResultModel queryUserBindDevicesResultModel) {
                if (queryUserBindDevicesResultModel == null || queryUserBindDevicesResultModel.deviceModel == null || queryUserBindDevicesResultModel.deviceModel.isEmpty()) {
                    DingerLog.log(TAG, "[QueryDeviceList] onSuccess deviceList is empty!");
                    if (callback != null) {
                        // This branch skips assembleDeviceList, so no device is selected as
                        // current and startBluetooth is not called.
                        callback.onSuccess(emptyDeviceList());
                    }
                    return;
                }
                //缓存结果
                DeviceInfoProvider.getInstance().cacheDeviceList(queryUserBindDevicesResultModel.deviceModel, "QueryDeviceList");
                assembleDeviceList(queryUserBindDevicesResultModel.deviceModel, callback);
            }

            @Override
            public void onException(@Nullable String s, @Nullable String s1) {
                DingerLog.log(TAG, "[QueryDeviceList] onException s: " + s + ", s1: " + s1);
                List<DeviceModel> deviceModelList = DeviceInfoProvider.getInstance().getCachedDeviceList();
                if (deviceModelList == null || deviceModelList.isEmpty()) {
                    DingerLog.log(TAG, "[QueryDeviceList] deviceModelList is empty!");
                    if (callback != null) {
                        callback.onSuccess(emptyDeviceList());
                    }
                    return;
                }
                assembleDeviceList(deviceModelList, callback);
            }
        });
    }

    /**
     * Converts DeviceModels into DeviceInfoH5 entries under deviceList. devType is always
     * DEFAULT_DEV_TYPE, and accountType and accountId come from DeviceInfoProvider. The entry
     * matching getLastActivityDeviceId gets lastSelected true and becomes current through
     * setLastActivityDevice. After the loop, Bluetooth is started with the tag
     * "getDeviceList_success", even when the callback is null.
     */
    public final void assembleDeviceList(List<DeviceModel> deviceModels, Callback<JSONObject> callback) {
        long lastActivityDeviceId = getLastActivityDeviceId(deviceModels);

        JSONArray data = new JSONArray();
        int index = 0;
        for (DeviceModel deviceModel : deviceModels) {
            // Null models and negative ids are skipped only when mEnableDeviceValidation is on;
            // the log records 0 for a null model.
            if (mEnableDeviceValidation && (deviceModel == null || deviceModel.deviceId < 0)) {
                DeviceReportLog.log(TAG, "[ERROR] assembleDeviceList device invalid: ", deviceModel == null ? 0 : deviceModel.deviceId);
                continue;
            }

            DeviceInfoH5 deviceInfoH5 = new DeviceInfoH5();
            deviceInfoH5.deviceName = deviceModel.deviceNick;
            deviceInfoH5.deviceId = String.valueOf(deviceModel.deviceId);
            deviceInfoH5.lastSelected = false;
            deviceInfoH5.devType = DEFAULT_DEV_TYPE;
            deviceInfoH5.devServeId = deviceModel.devServId;
            deviceInfoH5.sn = deviceModel.sn;
            deviceInfoH5.accountType = DeviceInfoProvider.getInstance().getAccountType(deviceModel.bindTargetType);
            deviceInfoH5.accountId = DeviceInfoProvider.getInstance().getAccountId(deviceModel);
            // 最近活跃的设备标记为选中
            if (lastActivityDeviceId == deviceModel.deviceId) {
                deviceInfoH5.lastSelected = true;
                setLastActivityDevice(deviceModel);
            }
            // Each entry goes through Gson and back into a JSONObject, so DeviceInfoH5's field
            // names become the JSON keys. A failed reparse drops only that entry.
            String deviceStr = new Gson().toJson(deviceInfoH5);
            DingerLog.log(TAG, "[QueryDeviceList] index: " + index + " deviceStr: " + deviceStr);
            index++;
            try {
                data.put(new JSONObject(deviceStr));
            } catch (JSONException e) {
                DingerLog.log(TAG, "[QueryDeviceList] index: " + index + " error: " + e.getMessage());
            }
        }

        JSONObject rootObj = new JSONObject();
        try {
            rootObj.put("deviceList", data);
        } catch (JSONException e) {
            DingerLog.log(TAG, "[QueryDeviceList] rootObj.put error: " + e.getMessage());
        }
        ChannelDispatcher.getInstance().startBluetooth("getDeviceList_success", null);
        if (callback != null) {
            callback.onSuccess(rootObj);
            DingerLog.log(TAG, "[QueryDeviceList] rootObj = " + rootObj);
        }
    }

    /**
     * The shape used for empty answers, {"deviceList":[]}, with the same root key that
     * assembleDeviceList and syncServerDeviceFiles use.
     */
    public final JSONObject emptyDeviceList() {
        JSONObject rootObj = new JSONObject();
        JSONArray data = new JSONArray();
        try {
            rootObj.put("deviceList", data);
        } catch (JSONException e) {
            DingerLog.log(TAG, "getDeviceList e: " + e.getMessage());
        }
        return rootObj;
    }

    /**
     * Picks the device with the largest last_active_time property. Null or empty input gives 0,
     * and a single device is returned without reading properties. Otherwise the first device is
     * the default, and a later one replaces it only with a strictly greater time. For example,
     * times none, 500 and 300 select the second device; no times at all select the first.
     */
    public final long getLastActivityDeviceId(List<DeviceModel> deviceModelList) {
        if (deviceModelList == null || deviceModelList.isEmpty()) {
            return 0;
        }
        //如果是单设备，直接返回就行
        if (1 == deviceModelList.size()) {
            return deviceModelList.get(0).deviceId;
        }
        long lastActivityDeviceId = deviceModelList.get(0).deviceId;
        //遍历设备列表
        long lastActivityTime = 0;
        for (DeviceModel deviceModel : deviceModelList) {
            //获取最后活跃的设备ID
            String lastActiveTime = DeviceInfoProvider.getInstance().getPropertyValue(deviceModel.deviceProperties, "last_active_time");
            if (!TextUtils.isEmpty(lastActiveTime) && NumberUtils.toLong(lastActiveTime) > lastActivityTime) {
                lastActivityDeviceId = deviceModel.deviceId;
                lastActivityTime = NumberUtils.toLong(lastActiveTime);
            }
        }

        DingerLog.log(TAG, "[getLastActivityDeviceId] lastActivityDeviceId: " + lastActivityDeviceId);
        return lastActivityDeviceId;
    }

    /**
     * Makes the device current in ChannelDispatcher, then moves the local fid forward to the
     * cloud's last_sync_fid when that is larger. For example, local 120 with cloud 150 stores 150;
     * cloud 100 keeps 120; a missing property changes nothing.
     */
    public final void setLastActivityDevice(DeviceModel deviceModel) {
        // 将最近活跃的设备设为当前设备
        DingerLog.log(TAG, "[setLastActivityDevice] set select deviceId: " + deviceModel.deviceId);
        ChannelDispatcher.getInstance().switchCurrentDevice(deviceModel.deviceId);
        // 云端记录的fid大于本地时，更新本地fid
        String lastSyncFidStr = DeviceInfoProvider.getInstance().getPropertyValue(deviceModel.deviceProperties, "last_sync_fid");
        if (!TextUtils.isEmpty(lastSyncFidStr)) {
            long lastSyncFid = NumberUtils.toLong(lastSyncFidStr);
            long currentFid = FidRepository.getInstance().getFid(deviceModel.deviceId);
            DingerLog.log(TAG, "[getDeviceList] currentFid:" + currentFid + " last_sync_fid: " + lastSyncFid + " model.deviceId: " + deviceModel.deviceId);
            if (lastSyncFid > currentFid) {
                FidRepository.getInstance().saveFid(deviceModel.deviceId, lastSyncFid);
            }
        }
    }

    // 是否正在同步，同时只能开启一个，防止重复拉取
    public boolean syncingServerFiles = false;
    /**
     * Copies server-side files of the listed devices into local storage through
     * RemoteDeviceFileSyncUtil. It takes the {"deviceList":[...]} object from assembleDeviceList,
     * reparses the entries into DeviceInfoH5 and returns early on an empty list.
     * syncingServerFiles is set only after those checks and cleared in both outcomes, so a request
     * arriving mid-sync is dropped, not queued.
     */
    public final void syncServerDeviceFiles(JSONObject data) {

        if (!checkInitialized("syncServerDeviceFiles", null)) {
            return;
        }

        JSONArray deviceJsonArray = data.optJSONArray("deviceList");
        if (deviceJsonArray == null || deviceJsonArray.length() == 0) {
            DeviceReportLog.log(TAG, "[WARN] syncServerDeviceFiles, deviceList empty");
            return;
        }

        String devicesJson = deviceJsonArray.toString();
        // The TypeToken subclass keeps the List<DeviceInfoH5> element type at runtime, which a
        // plain class literal would lose to erasure.
        Type type = new TypeToken<List<DeviceInfoH5>>(){}.getType();
        List<DeviceInfoH5> deviceInfoH5List = (List<DeviceInfoH5>) JsonUtils.fromJson(devicesJson, type);
        if (ListUtils.isEmpty(deviceInfoH5List)) {
            DeviceReportLog.log(TAG, "[WARN] syncServerDeviceFiles, list empty");
            return;
        }

        if (syncingServerFiles) {
            DeviceReportLog.log(TAG, "[WARN] syncServerDeviceFiles, is syncing");
            return;
        } else {
            syncingServerFiles = true;
        }

        DeviceReportLog.log(TAG, "syncServerDeviceFiles, devicesJson: ", devicesJson);
        RemoteDeviceFileSyncUtil.syncServerDevicesFilesToLocal(deviceInfoH5List, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                DeviceReportLog.log(TAG, "syncServerDeviceFiles, syncServerDevicesFilesToLocal-onSuccess");
                syncingServerFiles = false;
            }

            @Override
            public void onException(String s, String s1) {
                DeviceReportLog.log(TAG, "[ERROR] syncServerDeviceFiles, syncServerDevicesFilesToLocal-onException, code: ", s, ", reason: ", s1);
                syncingServerFiles = false;
            }
        });
    }

    /**
     * 是否绑定了A1设备
     * @return true表示绑定了A1设备，false表示没有绑定A1设备
     */
    public final boolean isUserProfileBoundA1Device() {
        // A missing profile, extensionMap or bind_device key leaves the result false, and
        // DeviceListRetryTask then reports its not-bound error instead of initializing.
        boolean bBoundA1DeviceResult = false;

        UserProfileObject profile = UserEngineInterface.getInstance().getCurrentUserProfile();

        if (profile != null && profile.extensionMap != null && profile.extensionMap.containsKey("bind_device")) {
            // bind_device=1说明绑定成功了，其他值按未绑定处理
            bBoundA1DeviceResult = TextUtils.equals("1", profile.extensionMap.get("bind_device"));
        }

        DingerLog.log(TAG, "[isUserProfileBoundA1Device] result: " + bBoundA1DeviceResult);

        return bBoundA1DeviceResult;
    }


}
