/*
 * Produces a minute for a stored file. getMinute queries the DB entry and hands it to
 * GetMinuteCallback, which calls back into the instance methods here through the static invoke
 * helpers. uploadFile waits on UploadTaskManager through an observer, and uploadAndCreateMinute
 * chains an upload into createMinuteAndUpdateDb through UploadAndCreateCallback.
 * createMinuteAndUpdateDb asks MinutesApi for minutes and stores the matching URL in the DB. Every
 * successful getMinute path ends in notifyMinuteSuccess.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.dingtalk.dingerimpl.base.IObserver;
import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;
import com.alibaba.doraemon.utils.FileUtils;
import com.dingtalk.dtiot_file.models.MinutesDTO;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闪记转写管理
 */
public class MinuteGeneralManager {

    /**
     * 获取闪记数据
     */
    public void getMinute(final long fid, final long deviceId, final Map<String, String> params,
                          final Callback<JSONObject> callback) {
        // The flag is read once and stored in GetMinuteCallback, so it stays fixed for the whole
        // request.
        boolean enableOptDuplicateUpload = DingerFeatureFlags.isOptDuplicateUploadEnabled();
        DeviceReportLog.log("MinuteGeneral", "[getMinute] fid: ", fid, ", deviceId: ", deviceId,
                ", mEnableOptDuplicateUpload: ", enableOptDuplicateUpload);
        MinuteDbManager.getInstance().queryMinute(fid, deviceId,
                new GetMinuteCallback(this, callback, fid, deviceId, enableOptDuplicateUpload, params));
    }

    /**
     * deviceId is written as a string while fid stays numeric; for example, fid 7 and deviceId 42
     * give "deviceId":"42" and "fid":7. If a put throws JSONException, the method returns null.
     */
    public final JSONObject buildMinuteObject(long fid, long deviceId, String mobileMinutesUrl) {
        JSONObject object = new JSONObject();
        try {
            object.put("deviceId", String.valueOf(deviceId));
            object.put("fid", fid);
            object.put("mobileMinutesUrl", mobileMinutesUrl);
        } catch (JSONException e) {
            Logger3.log("MinuteGeneral", "[generalMinuteRsp] e: " + e.getMessage());
            return null;
        }

        Logger3.log("MinuteGeneral", "[generalMinuteRsp] object: " + object);
        return object;
    }

    /**
     * The caller is answered first; the H5 file-list refresh for deviceId happens even when the
     * callback is null.
     */
    public final void notifyMinuteSuccess(long fid, long deviceId,
                                          JSONObject minuteJson, Callback<JSONObject> callback) {
        if (callback != null) {
            callback.onSuccess(minuteJson);
        }

        ChannelDispatcher.getInstance().notifyH5FileListUpdate(deviceId);
    }

    /**
     * 上传并且生成闪记
     */
    public final void uploadAndCreateMinute(final DingerEntryObject entry, final Map<String, String> params,
                                            final Callback<JSONObject> callback) {
        Logger3.log("MinuteGeneral", "[uploadAndCreateMinute] fid: " + entry.fid);
        // With minute v2 on, a missing path or file fails with 1202 before any upload starts; with
        // it off, the upload is attempted regardless.
        if (DingerFeatureFlags.isMinuteV2Enabled() && (TextUtils.isEmpty(entry.filePath) || !FileUtils.isExist(entry.filePath))) {
            callback.onException("1202", "file not exist");
            return;
        }
        uploadFile(entry, new UploadAndCreateCallback(this, entry, params, callback));
    }

    /**
     * 上传文件
     */
    public final void uploadFile(final DingerEntryObject entry, final Callback<JSONObject> callback) {
        Logger3.log("MinuteGeneral", "[uploadFile] fid: " + entry.fid);
        // The observer is registered before startUpload runs. It ignores any notification whose
        // value is null or differs from this entry's fid.
        IObserver<Long> observer = new IObserver<Long>() {
            @Override
            public void onChange(Long data) {
                // data is unboxed for the comparison, so large fids compare by value rather than
                // by Long identity.
                if (data == null || data != entry.fid) {
                    return;
                }

                // The observer unregisters itself on the first match, before reading the result,
                // so it does not stay registered in UploadTaskManager.
                UploadTaskManager.getInstance().removeObserver(this);

                String result = UploadTaskManager.getInstance().getUploadResult(entry.fid, true);
                Logger3.log("MinuteGeneral", "[uploadFile] done! fid: " + data + " result: " + result);
                if (callback == null) {
                    Logger3.log("MinuteGeneral", "[uploadFile] callback is null!");
                    return;
                }

                // Only the exact string "success" counts, and the callback then gets an empty JSON
                // object. Any other result, including null, fails with 1203 under minute v2, or
                // with 2 otherwise.
                if (TextUtils.equals(result, "success")) {
                    callback.onSuccess(new JSONObject());
                } else {
                    if (DingerFeatureFlags.isMinuteV2Enabled()) {
                        callback.onException("1203", "UploadFileTask failed!");
                    } else {
                        callback.onException("2", "UploadFileTask failed!");
                    }
                }
            }
        };
        UploadTaskManager.getInstance().addObserver(observer);
        UploadTaskManager.getInstance().startUpload(entry);
    }

    /**
     * 创建闪记并且保存到数据库
     */
    public final void createMinuteAndUpdateDb(final DingerEntryObject entry, final Map<String, String> params,
                                              final Callback<String> callback) {
        // The response list may hold minutes for other files, so only the first DTO whose fileId
        // equals the entry's fileId is stored and reported.
        MinutesApi.requestMinutes(entry.fileId, entry.deviceId, params, new Callback<List<MinutesDTO>>() {
            @Override
            public void onSuccess(List<MinutesDTO> data) {
                if (data == null || data.isEmpty()) {
                    Logger3.log("MinuteGeneral", "[CreateMinuteAndUpdateDb] minutes is empty!");
                    return;
                }
                for (MinutesDTO dto : data) {
                    if (!TextUtils.equals(dto.fileId, entry.fileId)) {
                        continue;
                    }
                    Logger3.log("MinuteGeneral", "[CreateMinuteAndUpdateDb] update DB minutesId: " + dto.minutesId
                            + " mobileMinutesUrl: " + dto.mobileMinutesUrl);
                    // A new object carrying only minutesId and mobileMinutesUrl is passed to
                    // updateMinuteInfo for this fid and deviceId, and the callback then gets the
                    // URL.
                    DingerEntryObject object = new DingerEntryObject();
                    object.minutesId = dto.minutesId;
                    object.mobileMinutesUrl = dto.mobileMinutesUrl;
                    MinuteDbManager.getInstance().updateMinuteInfo(entry.fid, entry.deviceId, object);
                    if (callback != null) {
                        callback.onSuccess(dto.mobileMinutesUrl);
                    }
                    break;
                }
            }

            @Override
            public void onException(String code, String reason) {
                if (callback != null) {
                    // The server's code and reason are replaced with a fixed 1301 failure.
                    callback.onException("1301", "创建闪记失败");
                }
            }
        });
    }

    /**
     * Static helpers let the callback classes reach the instance methods through an explicit
     * manager.
     */
    public static JSONObject buildMinuteObjectFor(MinuteGeneralManager manager, long fid, long deviceId,
                                                  String mobileMinutesUrl) {
        return manager.buildMinuteObject(fid, deviceId, mobileMinutesUrl);
    }

    public static void invokeCreateMinuteAndUpdateDb(MinuteGeneralManager manager, DingerEntryObject entry,
                                                     Map params, Callback callback) {
        manager.createMinuteAndUpdateDb(entry, params, callback);
    }

    public static void invokeNotifyMinuteSuccess(MinuteGeneralManager manager, long fid, long deviceId,
                                                 JSONObject minuteJson, Callback callback) {
        manager.notifyMinuteSuccess(fid, deviceId, minuteJson, callback);
    }

    public static void invokeUploadAndCreateMinute(MinuteGeneralManager manager, DingerEntryObject entry,
                                                   Map params, Callback callback) {
        manager.uploadAndCreateMinute(entry, params, callback);
    }
}
