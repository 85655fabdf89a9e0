/*
 * Sends commands to a connected Bluetooth LE device and turns its replies into callback results.
 * Most methods follow one pattern: check the connection, build a request with the native request
 * builder, register an observer under the request's msgId with the channel dispatcher, then send
 * the request bytes. When the dispatcher notifies that msgId, the observer calls processMsgId,
 * which unregisters it, reads the stored reply text, and accepts the reply only if it has a body
 * whose code is absent or 200. The connect and auth flows chain two round trips: they first fetch
 * a random value, encrypt it with the device secret, and only then build and send the second
 * request. Shared mutable state is a few public fields holding the last sync fid, the file list
 * start fid and the msgIds of the last auth and connect requests, and one instance is handed out
 * through a holder-class singleton.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.dingtalk.dingerimpl.Bluetooth.BleConnectionManager;
import com.alibaba.dingtalk.dingerimpl.base.IObserver;
import com.alibaba.dingtalk.dingerimpl.data.DeviceFwInfo;
import com.alibaba.dingtalk.dingerimpl.data.DingerDeviceStatus;
import com.alibaba.dingtalk.dingerimpl.data.IotCtrlCommand;
import com.android.dingersdk.nativeInterface.DingerAudioTools;
import com.android.dingersdk.nativeInterface.DingerBleRequest;
import com.dingtalk.device.models.DeviceModel;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * BLE 协议管理器
 * 提供 Dinger 设备操作的 request 和 response 构造
 */
public class BleProtocolManager {


    public String tag = "BleProtocol";
    /**
     * Fid passed to the last syncFileByFid call that got past its connection check; getCurrentFid
     * returns it, and it is 0 before any sync.
     */
    public long currentFid = 0;
    /**
     * Stores the fid given to getFileList before it is incremented, so it holds the fid the
     * listing starts after, not the first fid requested.
     */
    public long fileListStartFid = 0;

    /**
     * Read once when the instance is built. When true, getFileList registers an observer that
     * hands the reply body to the dispatcher's parseFileList; when false, the method registers no
     * observer.
     */
    public boolean useFileObserver= DingerFeatureFlags.isFileListObserverEnabled();
    /**
     * Final and read once at construction. When true it turns on three things: the not-connected
     * rejection in rejectIfNotConnected, the TrackedCallback wrapper in getDeviceStatus, and the
     * cmd check in processMsgId.
     */
    public final boolean fixBleRequest = DingerFeatureFlags.getSwitch("fix_dinger_ble_request", false, true);
    /**
     * msgId of the last auth request sent by preUnbindDevice. It is written from inside the
     * getRandom success callback, so it stays 0 until the first random value has arrived.
     */
    public int authMsgId = 0;
    /**
     * msgId of the last connect request, written in the same way by connectDevice; each connect
     * overwrites it.
     */
    public int connectMsgId = 0;

    /**
     * Writes the mode property with a set-property request and reports 0 on success. Success needs
     * only that processMsgIdOnly accepts the reply and that the reply has a body; the reply's
     * contents are not read. When callback is null no observer is registered, so the request is
     * sent with nothing watching its reply.
     */
    public void setRecordMode(int mode, Callback<Integer> callback) {
        if (rejectIfNotConnected("setRecordMode", callback)) return;

        Logger3.log(tag, "[setRecordMode] mode: " + mode);

        // 构建录音模式数组 [{"key":"mode", "val":0/1}]
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jsonObject.put("key", "mode");
            jsonObject.put("val", mode);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            // Any JSONException is rethrown unchecked instead of being passed to the callback.
            throw new RuntimeException(e);
        }

        final DingerBleRequest request = DingerAudioTools.BuildSetPropertyReq(jsonArray.toString());
        IObserver<Integer> msgIdObserver = new IObserver<Integer>() {
            @Override
            public void onChange(Integer msgId) {
                // The observer handles only its own request's reply; a notification carrying any
                // other id is ignored.
                if (msgId != request.msgId) return;
                // processMsgIdOnly unregisters this observer from the dispatcher as part of
                // reading the reply, whether or not the reply is accepted.
                JSONObject msgObj = processMsgIdOnly(msgId, request.msgId, this);
                if (msgObj != null && msgObj.has("body")) {
                    callback.onSuccess(0);
                } else {
                    Logger3.log(tag, "[setRecordMode] failed!");
                    callback.onException("2", "setRecordMode failed");
                }
            }
        };
        // The observer is registered before sendBleMessage, so it is already in place by the time
        // the reply can first arrive.
        if (callback != null) {
            ChannelDispatcher.getInstance().registMsgIdObserver(request.msgId, msgIdObserver);
        }
        BleConnectionManager.getInstance().sendBleMessage(request.reqData, "setRecordMode: " + mode);
    }

    /**
     * Sends a system-control request carrying the command's numeric value and a second argument of
     * 0, and passes the accepted reply object to the callback. Unlike the property setters, the
     * observer is registered even when callback is null, and each use of the callback is
     * null-checked. A null request from the builder is reported with code 2 and nothing is sent; a
     * rejected reply is reported with code 3.
     */
    public void sysControl(@NonNull IotCtrlCommand ctrlKey, Callback<JSONObject> callback) {
        if (rejectIfNotConnected("sysControl", callback)) return;
        final DingerBleRequest request = DingerAudioTools.BuildSysControlReq(ctrlKey.getValue(), 0);
        if (request == null) {
            DeviceReportLog.log(tag, "[sysControl] failed! request is null!");
            if (callback != null) {
                callback.onException("2", "sysControl request is null");
            }
            return;
        }
        DeviceReportLog.log(tag, "[sysControl] ctrlKey: ", ctrlKey.name(), ", msgId: ", request.msgId);
        IObserver<Integer> msgIdObserver = new IObserver<Integer>() {
            @Override
            public void onChange(Integer msgId) {
                if (msgId != request.msgId) return;
                JSONObject msgObj = processMsgIdOnly(msgId, request.msgId, this);
                if (msgObj != null) {
                    DeviceReportLog.log(tag, "[sysControl] result success, ctrlKey: ", ctrlKey.name(), ", msgId: ", request.msgId);
                    if (callback != null) {
                        callback.onSuccess(msgObj);
                    }
                } else {
                    DeviceReportLog.log(tag, "[sysControl] result failed, ctrlKey: ", ctrlKey.name(), ", msgId: ", request.msgId);
                    if (callback != null) {
                        callback.onException("3", "sysControl failed");
                    }
                }
            }
        };
        ChannelDispatcher.getInstance().registMsgIdObserver(request.msgId, msgIdObserver);
        BleConnectionManager.getInstance().sendBleMessage(request.reqData, "sysControl " + ctrlKey.name());
    }

    /**
     * Sends a reset request and hands the accepted reply object to the callback. As in sysControl,
     * the observer is registered even without a callback, and failures are reported with code 2.
     */
    public void unbindDevice(Callback<JSONObject> callback) {

        if (rejectIfNotConnected("unbindDevice", callback)) return;
        Logger3.log(tag, "[unbindDevice]");
        final DingerBleRequest request = DingerAudioTools.BuildResetDeviceReq();
        IObserver<Integer> msgIdObserver = new IObserver<Integer>() {
            @Override
            public void onChange(Integer msgId) {
                if (msgId != request.msgId) return;
                JSONObject msgObj = processMsgIdOnly(msgId, request.msgId, this);
                if (msgObj != null) {
                    Logger3.log(tag, "[UnbindDevice] unbind success");
                    if (callback != null) {
                        callback.onSuccess(msgObj);
                    }
                } else {
                    Logger3.log(tag, "[UnbindDevice] unbind failed!");
                    if (callback != null) {
                        callback.onException("2", "unbind failed");
                    }
                }
            }
        };
        ChannelDispatcher.getInstance().registMsgIdObserver(request.msgId, msgIdObserver);
        BleConnectionManager.getInstance().sendBleMessage(request.reqData, "unbindDevice");
    }

    /**
     * Returns true only when fixBleRequest is on and the connection manager reports no connection;
     * in that case it first logs the failure and reports code 2 through
     * CallbackUtils.notifyException. Callers return at once on true. With the flag off it always
     * returns false, so requests are built and sent whatever the connection state.
     */
    public final <T> boolean rejectIfNotConnected(String opName, Callback<T> callback) {
        if (!fixBleRequest || BleConnectionManager.getInstance().isConnected()) {
            return false;
        }

        Logger3.log(tag, "[" + opName + "] ble not connect!");
        CallbackUtils.notifyException(callback, "2", opName + " failed, ble not connect");
        return true;
    }

    /**
     * Runs the connect handshake in two round trips. getRandom fetches a random value for the
     * device's corp id, and that value is AES-encrypted with the device secret. A connect request
     * carrying the corp id, the ciphertext and the current time in whole seconds is then sent. A
     * null or empty secret ends the call with code 2 before anything is sent, and errors from
     * getRandom are forwarded unchanged to the caller's callback.
     */
    public void connectDevice(long deviceId, Callback<JSONObject> callback) {
        //发送蓝牙指令
        if (rejectIfNotConnected("connectDeviceReq", callback)) return;

        final String deviceSecret = DeviceInfoProvider.getInstance().getDeviceSecret(deviceId);
        if (TextUtils.isEmpty(deviceSecret)) {
            Logger3.log(tag, "[connectDeviceReq] devSecret is empty!");
            if (callback != null) {
                callback.onException("2", "devSecret is empty");
            }
            return;
        }
        Logger3.log(tag, "[mBluetoothObserve] deviceId: " + deviceId);

        // Uses a one-element array so the observer, which is created before the request exists,
        // can read the msgId that onSuccess stores later. It holds 0 until then.
        final int[] sentMsgId = new int[1];
        final IObserver<Integer> authObserver = new IObserver<Integer>() {
            @Override
            public void onChange(Integer msgId) {
                // The id is read when the notification arrives. sentMsgId holds the id of the
                // connect request built by this call, so only that request's response matches.
                if (msgId != sentMsgId[0]) return;
                JSONObject msgObj = processMsgIdOnly(msgId, sentMsgId[0], this);
                if (msgObj != null) {
                    Logger3.log(tag, "[authCallback] BuildAuthReq success! start unbind");
                    if (callback != null) {
                        callback.onSuccess(msgObj);
                    }
                } else {
                    Logger3.log(tag, "[authCallback] msgObj is null!");
                    if (callback != null) {
                        callback.onException("2", "BuildAuthReq failed");
                    }
                }
            }
        };

        // Looks up the corp id once and uses it for both the random request and the connect
        // request. An empty corp id makes getRandom fail with code 2, so no connect request is
        // built.
        final String corpId = DeviceInfoProvider.getInstance().getCorpId(deviceId);
        getRandom(corpId, new Callback<String>() {
            @Override
            public void onException(String s, String s1) {
                if (callback != null) {
                    callback.onException(s, s1);
                }
            }

            @Override
            public void onSuccess(String s) {
                String encryptedStr = DingerAudioTools.AESEncrypt(deviceSecret, s);
                // The time argument is in epoch seconds, truncated by the integer division; for
                // example, 1234567 ms becomes "1234".
                final DingerBleRequest request = DingerAudioTools.BuildConnectDeviceReq(corpId, encryptedStr, String.valueOf(System.currentTimeMillis()/1000));
                // connectMsgId is shared state that each connect overwrites, while sentMsgId
                // belongs only to this call's observer, so overlapping connects still match their
                // own replies.
                connectMsgId = request.msgId;
                sentMsgId[0] = request.msgId;
                // The observer is registered only now, after the request exists, which is why it
                // compares against sentMsgId rather than a captured request.
                ChannelDispatcher.getInstance().registMsgIdObserver(request.msgId, authObserver);
                BleConnectionManager.getInstance().sendBleMessage(request.reqData, "connectDeviceReq");
            }
        });
    }

    /**
     * Requests the device status, copies the body fields into a DingerDeviceStatus, stores it in
     * DeviceStatusCache under deviceId, and returns it to the callback. The method is synchronized
     * on this instance, but that covers only building, registering and sending. The later reply
     * handling in the observer runs outside that lock.
     */
    public synchronized void getDeviceStatus(final long deviceId, Callback<DingerDeviceStatus> callback) {
        if (rejectIfNotConnected("getDeviceStatus", callback)) return;

        //发送蓝牙指令
        final DingerBleRequest request = DingerAudioTools.BuildSyncDeviceStatusReq();
        Callback<DingerDeviceStatus> callbackSafe = callback;
        if (fixBleRequest && callbackSafe != null) {
            // With the flag on, a non-null callback is wrapped in a TrackedCallback labelled with
            // the operation name and msgId. All later success and failure calls go through that
            // wrapper.
            callbackSafe = new TrackedCallback<>("getDeviceStatus", request.msgId, callbackSafe);
        }

        // Without a callback the reply is neither parsed nor cached, but the request is still
        // sent.
        if (callbackSafe != null) {
            final Callback<DingerDeviceStatus> finalCallbackStabilize = callbackSafe;
            IObserver<Integer> observer = new IObserver<Integer>() {
                @Override
                public void onChange(Integer msgId) {
                    if (msgId != request.msgId) return;
                    // With the flag on, a reply whose cmd field is present and differs from 306 is
                    // rejected. A value of 0 skips the cmd check inside processMsgId.
                    int expectCmd = fixBleRequest ? 306 : 0;
                    JSONObject msgObj = processMsgId(msgId, expectCmd, request.msgId, this);
                    if (msgObj != null && msgObj.has("body")) {
                        Logger3.log(tag, "[getDeviceStatus] success");
                        // processMsgId has already read body with getJSONObject, so body is known
                        // to be an object here and optJSONObject does not return null.
                        JSONObject body = msgObj.optJSONObject("body");
                        DingerDeviceStatus deviceStatus = new DingerDeviceStatus();
                        // Missing fields take the org.json defaults: an empty string for optString
                        // and 0 for optInt.
                        deviceStatus.audio_status = body.optString("audio_status");
                        deviceStatus.fid = body.optString("fid");
                        deviceStatus.duration = body.optInt("duration");
                        deviceStatus.battery_percent = body.optInt("battery_percent");
                        deviceStatus.storage_total_size = body.optInt("storage_total_size");
                        deviceStatus.storage_remain = body.optInt("storage_remain");
                        deviceStatus.version = body.optString("version");
                        // The name comes from the locally known device model, not from the reply.
                        // It is set only when that flag is on and a model exists for deviceId;
                        // otherwise deviceName is left unset.
                        if (DingerFeatureFlags.isDeviceNameEnabled()) {
                            DeviceModel deviceModel = DeviceInfoProvider.getInstance().getDeviceModel(deviceId);
                            if (deviceModel != null) {
                                deviceStatus.deviceName = deviceModel.deviceNick;
                            }
                        }
                        // The cache is updated before the callback runs, so code reached from
                        // onSuccess already sees the new status.
                        DeviceStatusCache.getInstance().updateStatus(deviceId, deviceStatus);
                        Logger3.log(tag, "[getDeviceStatus] info: " + new Gson().toJson(deviceStatus));
                        finalCallbackStabilize.onSuccess(deviceStatus);
                    } else {
                        Logger3.log(tag, "[getDeviceStatus] failed!");
                        finalCallbackStabilize.onException("2", "getDeviceStatus failed");
                    }
                }
            };
            ChannelDispatcher.getInstance().registMsgIdObserver(request.msgId, observer);
        }
        BleConnectionManager.getInstance().sendBleMessage(request.reqData, "getDeviceStatus");
    }

    /**
     * Get device encryption mode
     */
    public void getEncryptionMode(Callback<Boolean> callback) {
        // Reads the aes property and reports true only when the reply's params list holds an entry
        // with key aes and val 1. A reply without a params array fails with code 2, while a params
        // list with no aes entry yields false through onSuccess.
        if (rejectIfNotConnected("getEncryptionMode", callback)) return;

        Logger3.log(tag, "[getEncryptionMode]");
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jsonObject.put("key", "aes");
        } catch (JSONException e) {
            Logger3.log(tag, "[getEncryptionMode] JSONException: " + e.getMessage());
            if (callback != null) {
                callback.onException("2", "Failed to build encryption mode request");
            }
            return;
        }
        jsonArray.put(jsonObject);

        // The get-property request takes only the key name.
        final DingerBleRequest request = DingerAudioTools.BuildGetPropertyReq("aes");
        if (callback != null) {
            IObserver<Integer> msgIdObserver = new IObserver<Integer>() {
                @Override
                public void onChange(Integer msgId) {
                    if (msgId != request.msgId) return;
                    JSONObject msgObj = processMsgIdOnly(msgId, request.msgId, this);
                    if (msgObj != null && msgObj.has("body")) {
                        JSONObject body = msgObj.optJSONObject("body");
                        boolean isEncrypt = false;
                        try {
                            JSONArray params = body.getJSONArray("params");
                            for (int i = 0; i < params.length(); i++) {
                                // A malformed entry is logged and skipped, and the loop continues
                                // with the next one. The loop stops at the first aes entry, so
                                // when two entries share that key only the first one counts.
                                try {
                                    JSONObject param = params.getJSONObject(i);
                                    if ("aes".equals(param.getString("key"))) {
                                        // Any val other than 1, such as 0 or 2, gives false. A val
                                        // that cannot be read as an int throws, and the entry is
                                        // treated as malformed.
                                        isEncrypt = param.getInt("val") == 1;
                                        break;
                                    }
                                } catch (JSONException e) {
                                    Logger3.log(tag, "[getEncryptionMode] Failed to parse param: " + e.getMessage());
                                }
                            }
                        } catch (JSONException e) {
                            Logger3.log(tag, "[getEncryptionMode] Failed to get params: " + e.getMessage());
                            callback.onException("2", "Failed to parse response");
                            return;
                        }
                        Logger3.log(tag, "[getEncryptionMode] success, isEncrypt: " + isEncrypt);
                        callback.onSuccess(isEncrypt);
                    } else {
                        Logger3.log(tag, "[getEncryptionMode] failed!");
                        callback.onException("2", "getEncryptionMode failed");
                    }
                }
            };
            ChannelDispatcher.getInstance().registMsgIdObserver(request.msgId, msgIdObserver);
        }
        BleConnectionManager.getInstance().sendBleMessage(request.reqData, "getEncryptionMode");
    }

    /**
     * Asks the device to sync one file by fid, passing -1 plus range and mode to the builder.
     * Returns 0 once the request is sent, or -1 when there is no connection or no request could be
     * built. The connection check here ignores fixBleRequest, and the method registers no observer
     * for the reply.
     */
    public int syncFileByFid(long fid, int range, int mode, String reason) {
        if (!BleConnectionManager.getInstance().isConnected()) {
            Logger3.log(tag, "[getFileByFid] ble not connect!");
            return -1;
        }
        Logger3.log(tag, "[getFileByFid] fid: " + fid + " fileIndex: " + range + " fileCount: " + mode + " mCurrentSyncId: " + currentFid + " reason: " + reason);
        // currentFid is set before the request is built, so it changes even when building fails
        // and -1 is returned.
        this.currentFid = fid;

        final DingerBleRequest request = DingerAudioTools.BuildFileSyncReq(fid, -1, range, mode);

        if (request != null && request.reqData != null) {
            BleConnectionManager.getInstance().sendBleMessage(request.reqData, "sync_fid_" + fid);
            return 0;
        } else {
            Logger3.log(tag, "BuildFileSyncReq failed!");
            return -1;
        }
    }

    /**
     * Requests file entries after fid, with 100 as the third argument; getFileListFromDinger logs
     * that slot as the file count. Returns 0 once the request is sent, or -1 when there is no
     * connection or no request. The connection check here ignores fixBleRequest.
     */
    public int getFileList(long fid, String reason) {
        if (!BleConnectionManager.getInstance().isConnected()) {
            Logger3.log(tag, "[getFileList] ble not connect");
            return -1;
        }
        this.fileListStartFid = fid;
        // The request starts one past the given fid. For example, fid 41 stores 41 in
        // fileListStartFid and asks from "42", with "0" as the end argument.
        fid += 1;
        Logger3.log(tag, "[getFileList] startFid: " + fid + " reason: " + reason);

        final DingerBleRequest request = DingerAudioTools.BuildGetFileListReq(String.valueOf(fid), "0", 100);

        if (request != null && request.reqData != null) {
            // Only with the observer flag on is the reply parsed here, by handing its body to the
            // dispatcher's parseFileList.
            if(useFileObserver) {
                IObserver<Integer> msgIdObserver = new IObserver<Integer>() {
                    @Override
                    public void onChange(Integer msgId) {
                        // Unlike the other observers, this one logs a notification for another
                        // msgId as a failure before ignoring it.
                        if (msgId != request.msgId) {
                            reportFailure("msgId not match");
                            return;
                        }
                        JSONObject msgObj = processMsgIdOnly(msgId, request.msgId, this);
                        if(msgObj != null) {
                            JSONObject body = msgObj.optJSONObject("body");
                            if(body != null){
                                Logger3.log(tag, "[getFileList] success, msgId=" + msgId);
                                ChannelDispatcher.getInstance().parseFileList(body);
                            } else {
                                reportFailure("body null");
                            }
                        } else {
                            reportFailure("response null");
                        }
                    }

                    // Failures are only logged. The caller already got 0 at send time and hears
                    // nothing further.
                    private void reportFailure(String reason) {
                        String failMsg = StringUtils.concat("[getFileList] onChange, msgId=", request.msgId, ", reason: ", reason);
                        Logger3.log(tag, failMsg);
                    }
                };
                ChannelDispatcher.getInstance().registMsgIdObserver(request.msgId, msgIdObserver);
            }
            Logger3.log(tag, "[getFileList] sendBleMessage， msgId: " + request.msgId);
            BleConnectionManager.getInstance().sendBleMessage(request.reqData, "getFileList");
            return 0;
        } else {
            Logger3.log(tag, "BuildGetFileListReq failed!");
            return -1;
        }
    }

    /**
     * Requests the file list with "1" as the start argument and pageCount as the end argument,
     * passing orderDesc as the third. The reply body is then turned into a DingerFileList and back
     * into a JSONObject for the callback. The connection check ignores fixBleRequest, and every
     * failure is reported with code 2 through CallbackUtils.
     */
    public void getFileListFromDinger(long pageCount, int orderDesc, Callback<JSONObject> callback) {
        if (!BleConnectionManager.getInstance().isConnected()) {
            Logger3.log(tag, "[getFileListFromDinger] ble not connect");
            CallbackUtils.notifyException(callback, "2", "getFileListFromDinger failed, ble not connect");
            return;
        }
        final String fid = String.valueOf(pageCount);
        final String lid = "1";
        Logger3.log(tag, "[getFileListFromDinger] startFid: " + lid + ", endFid=" + fid + ", fileCount: " + orderDesc);

        final DingerBleRequest request = DingerAudioTools.BuildGetFileListReq(lid, fid, orderDesc);

        if (request != null && request.reqData != null) {
            Logger3.log(tag, "[getFileListFromDinger] sendBleMessage， msgId: " + request.msgId);
            if (callback != null) {
                IObserver<Integer> msgIdObserver = new IObserver<Integer>() {
                    @Override
                    public void onChange(Integer msgId) {
                        if (msgId != request.msgId) {
                            return;
                        }
                        JSONObject msgObj = processMsgIdOnly(msgId, request.msgId, this);
                        // A rejected reply has already been unregistered by processMsgIdOnly, so
                        // this request cannot succeed later.
                        if (msgObj == null) {
                            reportFailure("response is null");
                            return;
                        }

                        JSONObject body = msgObj.optJSONObject("body");
                        if (body != null) {
                            Logger3.log(tag, "[getFileListFromDinger] success, msgId=" + msgId);
                            try {
                                // The list is serialised with JsonUtils and parsed back into a
                                // plain JSONObject for the callback. Any exception during parsing
                                // or serialising is reported as parse json failed.
                                DingerFileList fileListResp = DingerFileList.fromJson(body, true);
                                JSONObject wrappedResult = new JSONObject(JsonUtils.toJson(fileListResp));
                                CallbackUtils.notifySuccess(callback, wrappedResult);
                            } catch (Exception e) {
                                reportFailure("parse json failed");
                            }
                        } else {
                            reportFailure("body is null");
                        }
                    }

                    // Unlike the reportFailure in getFileList, this one also sends the failure
                    // message to the callback.
                    private void reportFailure(String reason) {
                        String failMsg = StringUtils.concat("[getFileListFromDinger] onChange, msgId=", request.msgId, ", reason: ", reason);
                        Logger3.log(tag, failMsg);
                        CallbackUtils.notifyException(callback, "2", failMsg);
                    }
                };
                ChannelDispatcher.getInstance().registMsgIdObserver(request.msgId, msgIdObserver);
            }
            BleConnectionManager.getInstance().sendBleMessage(request.reqData, "getFileListFromDinger");
        } else {
            Logger3.log(tag, "[getFileListFromDinger] BuildGetFileListReq failed!");
            CallbackUtils.notifyException(callback, "2", "getFileListFromDinger BuildGetFileListReq failed");
        }
    }


    /**
     * 获取随机值
     */
    public void getRandom(String corpId, Callback<String> callback){
        // Fetches the device's random value for corpId and passes it to the callback;
        // connectDevice and preUnbindDevice chain their second request on it. An empty corp id, a
        // null request, a reply without a body object or an empty random value all end with code
        // 2.
        if (rejectIfNotConnected("getRandom", callback)) return;

        if (TextUtils.isEmpty(corpId)) {
            if (callback != null) {
                callback.onException("2", "corpId is empty!");
            }
            return;
        }

        final DingerBleRequest request = DingerAudioTools.BuildGetRandom(corpId);
        if (request == null) {
            Logger3.log(tag, "[getRandom] failed! request is null!");
            if (callback != null) {
                callback.onException("2", "mobileId or request is null!");
            }
            return;
        }

        Logger3.log(tag, "[getRandom] msgId: " + request.msgId);

        IObserver<Integer> msgIdObserver = new IObserver<Integer>() {
            @Override
            public void onChange(Integer msgId) {
                if (msgId != request.msgId) return;

                JSONObject msgObj = processMsgIdOnly(msgId, request.msgId, this);
                if (msgObj != null) {
                    String random = null;
                    try {
                        // getJSONObject throws when body is missing or not an object. The catch
                        // then leaves random null, and the empty check below turns that into a
                        // failure.
                        random = msgObj.getJSONObject("body").optString("random");
                    } catch (JSONException e) {
                        Logger3.log(tag, "[randomCallback] e: " + e.getMessage());
                    }

                    // optString returns an empty string for a missing random field, so both an
                    // absent and an empty value fail here.
                    if (TextUtils.isEmpty(random)) {
                        Logger3.log(tag, "[randomCallback] BuildGetRandom empty!");
                        if (callback != null) {
                            callback.onException("2", "get random empty!");
                        }
                        return;
                    }

                    if (callback != null) {
                        callback.onSuccess(random);
                    }
                } else {
                    Logger3.log(tag, "[randomCallback] msgObj is null!");
                    if (callback != null) {
                        callback.onException("2", "get random failed!");
                    }
                }
            }
        };
        ChannelDispatcher.getInstance().registMsgIdObserver(request.msgId, msgIdObserver);
        BleConnectionManager.getInstance().sendBleMessage(request.reqData, "random");
    }

    public void getRecordMode(Callback<Integer> callback) {
        // Reads the mode property and reports its val through onSuccess. When the params list is
        // missing or holds no readable mode entry, the result is -1, which is still delivered as a
        // success.
        if (rejectIfNotConnected("getRecordMode", callback)) return;

        Logger3.log(tag, "[getRecordMode] mode");
        // 构建录音模式数组 [{"key":"mode"}]
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jsonObject.put("key", "mode");
        } catch (JSONException e) {
            // Any JSONException from the put is rethrown unchecked rather than reported to the
            // callback.
            throw new RuntimeException(e);
        }
        jsonArray.put(jsonObject);

        final DingerBleRequest request = DingerAudioTools.BuildGetPropertyReq("mode");
        if (callback != null) {
            IObserver<Integer> msgIdObserver = new IObserver<Integer>() {
                @Override
                public void onChange(Integer msgId) {
                    if (msgId != request.msgId) return;
                    JSONObject msgObj = processMsgIdOnly(msgId, request.msgId, this);
                    if (msgObj != null && msgObj.has("body")) {
                        JSONObject body = msgObj.optJSONObject("body");
                        // A missing params array is only logged. params stays null, the loop below
                        // does not run, and the result is -1.
                        JSONArray params = null;
                        try {
                            params = body.getJSONArray("params");
                        } catch (JSONException e) {
                            Logger3.log(tag, "[getRecordMode] JSONException: " + e.getMessage());
                        }

                        int mode = -1;

                        for (int i = 0; params != null && i < params.length(); i++) {
                            try {
                                JSONObject param = params.getJSONObject(i);
                                if ("mode".equals(param.getString("key"))) {
                                    // The first mode entry wins; for example, params
                                    // [{"key":"mode","val":1}] yields 1.
                                    mode = param.getInt("val");
                                    break;
                                }
                            } catch (JSONException e) {
                                // A malformed entry is only logged and skipped.
                                Logger3.log(tag, "[getRecordMode] Failed to parse param: " + e.getMessage());
                            }
                        }

                        Logger3.log(tag, "[getRecordMode] success");
                        callback.onSuccess(mode);
                    } else {
                        Logger3.log(tag, "[getRecordMode] failed!");
                        callback.onException("2", "getRecordMode failed");
                    }
                }
            };
            ChannelDispatcher.getInstance().registMsgIdObserver(request.msgId, msgIdObserver);
        }
        BleConnectionManager.getInstance().sendBleMessage(request.reqData, "getRecordMode");
    }

    /**
     * connect AuthReq
     */
    public void preUnbindDevice(long deviceId, Callback<JSONObject> callback){

        // Performs an auth round trip. It fetches a random value, AES-encrypts it with the device
        // secret, and sends an auth request stamped with the current time in milliseconds, then
        // hands the accepted reply to the callback. The secret is checked here only for null. A
        // rejected auth reply is reported with code 2 as unbind failed, and getRandom errors are
        // forwarded unchanged.
        if (rejectIfNotConnected("preUnbindDevice", callback)) return;

        final String deviceSecret = DeviceInfoProvider.getInstance().getDeviceSecret(deviceId);
        if (deviceSecret == null) {
            Logger3.log(tag, "[UnbindDevice] deviceSecret is empty! deviceId: " + deviceId);
            if (callback != null) {
                callback.onException("2", "deviceSecret is empty");
            }
            return;
        }

        Logger3.log(tag, "[preUnbindDevice] deviceId: " + deviceId);

        // Uses a one-element array, as in connectDevice, so the observer can match the msgId of
        // the auth request that is built later in onSuccess.
        final int[] sentMsgId = new int[1];
        final IObserver<Integer> authObserver = new IObserver<Integer>() {
            @Override
            public void onChange(Integer msgId) {
                // The id is read at notification time. It holds the id of the auth request
                // built by this call in onSuccess below.
                if (msgId != sentMsgId[0]) return;
                JSONObject msgObj = processMsgIdOnly(msgId, sentMsgId[0], this);
                if (msgObj != null) {
                    Logger3.log(tag, "[authCallback] BuildAuthReq success! start unbind");
                    if (callback != null) {
                        callback.onSuccess(msgObj);
                    }
               } else {
                    Logger3.log(tag, "[authCallback] msgObj is null!");
                    if (callback != null) {
                        callback.onException("2", "unbind failed");
                    }
                }
            }
        };

        // An empty corp id makes getRandom fail with code 2 before any auth request is built.
        final String corpId = DeviceInfoProvider.getInstance().getCorpId(deviceId);

        getRandom(corpId, new Callback<String>() {
            @Override
            public void onException(String s, String s1) {
                if (callback != null) {
                    callback.onException(s, s1);
                }
            }

            @Override
            public void onSuccess(String s) {
                String encryptedStr = DingerAudioTools.AESEncrypt(deviceSecret, s);

                Logger3.log(tag, "[randomCallback] BuildGetRandom success! start BuildAuthReq");

                // Unlike connectDevice, the time argument here is in milliseconds, not seconds.
                final DingerBleRequest request = DingerAudioTools.BuildAuthReq(String.valueOf(System.currentTimeMillis()), encryptedStr);
                // authMsgId is shared and overwritten by each auth, while this call's observer
                // matches only against its own sentMsgId.
                authMsgId = request.msgId;
                sentMsgId[0] = request.msgId;
                // authMsgId equals request.msgId at this point, so the observer is registered
                // under the id of the request about to be sent.
                ChannelDispatcher.getInstance().registMsgIdObserver(authMsgId, authObserver);
                BleConnectionManager.getInstance().sendBleMessage(request.reqData, "auth");
            }
         });
    }

    /**
     * Same as processMsgId with expectCmd 0, which skips the cmd check.
     */
    public final JSONObject processMsgIdOnly(int msgId, int expectMsgId, IObserver<Integer> observer) {
        return processMsgId(msgId, 0, expectMsgId, observer);
    }

    /**
     * Unregisters the observer and parses the stored reply text for msgId, returning it only when
     * it counts as a success. To succeed it must parse, pass the optional cmd check, carry a body
     * object, and have either no code in the body or code 200; every other case returns null, so a
     * non-null result always has a body. For example, {"body":{"code":500}} gives null, while
     * {"body":{}} is returned as is.
     */
    public final JSONObject processMsgId(int msgId, int expectCmd, int expectMsgId, IObserver<Integer> observer) {
        // An id above the expected one returns null at once, unregistering the observer under that
        // larger id without reading any reply.
        if (msgId > expectMsgId) {
            Logger3.log(tag, "[processMsgId] msgId: " + msgId + " > expectMsgId: " + expectMsgId);
            ChannelDispatcher.getInstance().unregistMsgIdObserver(msgId, observer);
            return null;
        }

        // The dispatcher keeps the reply text by msgId; the observer only receives the id.
        String msg = ChannelDispatcher.getInstance().getBleRspMsg(msgId);
        Logger3.log(tag, "[processMsgId] recv msgId: " + msgId + " msg: " + msg);

        // Unregistering happens before parsing, so a reply that fails to parse or is rejected
        // still removes the observer. Retrying needs a new request.
        ChannelDispatcher.getInstance().unregistMsgIdObserver(msgId, observer);

        try {
            JSONObject msgObj = new JSONObject(msg);

            // The cmd check runs only with the flag on, a positive expectCmd and a cmd field
            // present, so a reply without cmd passes.
            if (fixBleRequest && expectCmd > 0 && msgObj.has("cmd") && msgObj.optInt("cmd") != expectCmd) {
                Logger3.log(tag, "[processMsgId] failed:cmd: " + expectCmd + " != " + msgObj.optInt("cmd"));
                return null;
            }

            if (!msgObj.has("body")) {
                Logger3.log(tag, "[processMsgId] has no body!");
                return null;
            }

            JSONObject body = msgObj.getJSONObject("body");
            if (!body.has("code")) {
                Logger3.log(tag, "[processMsgId] not found code, default success!");
                return msgObj; // 没有 code 则不处理，默认成功
            }

            // optInt gives 0 for a code that cannot be read as a number, and 0 is then treated as
            // failure.
            int code = msgObj.getJSONObject("body").optInt("code");

            Logger3.log(tag, "[processMsgId] code: " + code);

            if (code == 200) {
                return msgObj;
            }
        } catch (JSONException e) {
            // Text that is not a JSON object, or a body that is not an object, lands here and
            // yields null.
            Logger3.log(tag, "[processMsgId] recv msgId: " + msgId + " msg: " + msg + " parse error");
        }
        return null;
    }

    /**
     * Sends newVer in a firmware-version query and maps upgrade, cur_ver and offset from the body
     * into a DeviceFwInfo. Missing fields default to false, an empty string and 0. deviceId
     * appears only in the log, and without a callback the request is sent with no observer.
     */
    public void queryBleFwVersion(long deviceId, String newVer, Callback<DeviceFwInfo> callback) {
        if (rejectIfNotConnected("queryBleFwVersion", callback)) return;
        final DingerBleRequest request = DingerAudioTools.BuildGetFwVersionReq(newVer);
        Logger3.log(tag, "[queryBleFwVersion] deviceId: " + deviceId + " newVer: " + newVer + " msgId: " + request.msgId);
        if (callback != null) {
            IObserver<Integer> msgIdObserver = new IObserver<Integer>() {
                @Override
                public void onChange(Integer msgId) {
                    if (msgId != request.msgId) return;
                    JSONObject msgObj = processMsgIdOnly(msgId, request.msgId, this);
                    if (msgObj != null && msgObj.has("body")) {
                        JSONObject body = msgObj.optJSONObject("body");
                        DeviceFwInfo deviceFwInfo = new DeviceFwInfo();
                        deviceFwInfo.upgrade = body.optBoolean("upgrade");
                        deviceFwInfo.cur_ver = body.optString("cur_ver");
                        deviceFwInfo.offset = body.optInt("offset");
                        Logger3.log(tag, "[queryBleFwVersion] success");
                        callback.onSuccess(deviceFwInfo);
                    } else {
                        Logger3.log(tag, "[queryBleFwVersion] failed!");
                        callback.onException("2", "queryBleFwVersion failed");
                    }
                }
            };
            ChannelDispatcher.getInstance().registMsgIdObserver(request.msgId, msgIdObserver);
        }

        BleConnectionManager.getInstance().sendBleMessage(request.reqData, "queryBleFwVersion");
    }

    /**
     * Sends the record operation string opt and passes the accepted reply object through
     * unchanged. opt is also the label given to sendBleMessage.
     */
    public void recordOperation(String opt, Callback<JSONObject> callback) {
        if (rejectIfNotConnected("recordOperation", callback)) return;
        final DingerBleRequest request = DingerAudioTools.BuildRecordOptReq(opt);
        Logger3.log(tag, "[recordOperation] optStr: " + opt);

        if (callback != null) {
            IObserver<Integer> msgIdObserver = new IObserver<Integer>() {
                @Override
                public void onChange(Integer msgId) {
                    if (msgId != request.msgId) {
                        return;
                    }

                    JSONObject msgObj = processMsgIdOnly(msgId, request.msgId, this);
                    if (msgObj != null) {
                        Logger3.log(tag, "[recordOperation] success");
                        callback.onSuccess(msgObj);
                    } else {
                        Logger3.log(tag, "[recordOperation] failed!");
                        callback.onException("2", "recordOperation failed");
                    }
                }
            };
            ChannelDispatcher.getInstance().registMsgIdObserver(request.msgId, msgIdObserver);
        }
        BleConnectionManager.getInstance().sendBleMessage(request.reqData, opt);
    }

    /**
     * Set device encryption mode
     */
    public void setEncryptionMode(boolean isEncrypt, Callback<Boolean> callback) {
        // Writes the aes property as 1 for true and 0 for false; for example, true sends
        // [{"key":"aes","val":1}]. An accepted reply yields onSuccess(true), so the callback never
        // receives false: failures go to onException with code 2.
        if (rejectIfNotConnected("setEncryptionMode", callback)) return;

        Logger3.log(tag, "[setEncryptionMode] isEncrypt: " + isEncrypt);

        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jsonObject.put("key", "aes");
            jsonObject.put("val", isEncrypt ? 1 : 0);
        } catch (JSONException e) {
            Logger3.log(tag, "[setEncryptionMode] JSONException: " + e.getMessage());
            if (callback != null) {
                callback.onException("2", "Failed to build encryption mode request");
            }
            return;
        }
        jsonArray.put(jsonObject);

        final DingerBleRequest request = DingerAudioTools.BuildSetPropertyReq(jsonArray.toString());
        if (callback != null) {
            IObserver<Integer> msgIdObserver = new IObserver<Integer>() {
                @Override
                public void onChange(Integer msgId) {
                    if (msgId != request.msgId) return;
                    JSONObject msgObj = processMsgIdOnly(msgId, request.msgId, this);
                    if (msgObj != null && msgObj.has("body")) {
                        Logger3.log(tag, "[setEncryptionMode] success");
                        callback.onSuccess(true);
                    } else {
                        Logger3.log(tag, "[setEncryptionMode] failed!");
                        callback.onException("2", "setEncryptionMode failed");
                    }
                }
            };
            ChannelDispatcher.getInstance().registMsgIdObserver(request.msgId, msgIdObserver);
        }
        BleConnectionManager.getInstance().sendBleMessage(request.reqData, "setEncryptionMode: " + isEncrypt);
    }

    /**
     * Writes the upload_stream property as 1 or 0. The request is sent without a connection check
     * or a reply observer, so the caller learns nothing of the outcome.
     */
    public void setRealStreamEnable(boolean enable) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jsonObject.put("key", "upload_stream");
            jsonObject.put("val", enable ? 1 : 0);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        jsonArray.put(jsonObject);

        final DingerBleRequest request = DingerAudioTools.BuildSetPropertyReq(jsonArray.toString());
        BleConnectionManager.getInstance().sendBleMessage(request.reqData, "setRealStream_enable_" + enable);
    }

    /**
     * Holds the shared instance in a static field. The JVM initialises that field once, the first
     * time the holder class is used, and class initialisation is thread-safe, so every caller gets
     * the same object.
     */
    public static class SingletonHolder {
        public static final BleProtocolManager INSTANCE = new BleProtocolManager();

        private SingletonHolder() {
        }

        public static BleProtocolManager get() {
            return BleProtocolManager.SingletonHolder.INSTANCE;
        }
    }

    public static BleProtocolManager getInstance() {
        return SingletonHolder.get();
    }

    /**
     * Returns the fid last set by syncFileByFid, or 0 before any sync.
     */
    public long getCurrentFid() {
        return currentFid;
    }
}
