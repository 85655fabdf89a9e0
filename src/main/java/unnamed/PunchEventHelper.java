/*
 * Filters home-screen attendance punch events, enriches their Bluetooth check results with locally
 * found devices, loads their icons and acts when an event is tapped. onTotalChange picks the
 * displayable events per check type and collects their bizCode keys, and selectByKeys turns those
 * keys into sorted icons from the map that preloadSceneObjects fills through
 * preloadSceneObjectIcons and loadDrawable on the main thread. Taps go through
 * handleOptimizedClick, which fills a URL template, or handlePunchEventDetail, which dispatches on
 * the action type, and repeated punches are throttled through the shared static punchTimeCache.
 * Invalid input is routed to tryThrowException, which throws unless the running mode is 4.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import android.widget.Toast;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalk.guardinterface.DeviceModelBean;
import com.alibaba.android.dingtalk.guardinterface.DeviceModelBeanV2;
import com.alibaba.android.dingtalk.smartwork.SmartWorkInterface;
import com.alibaba.android.dingtalk.smartwork.idl.model.BleCheckResultModel;
import com.alibaba.android.dingtalk.smartwork.idl.model.PunchEventConfirmRequest;
import com.alibaba.android.dingtalk.smartwork.idl.model.PunchEventSimpleModel;
import com.alibaba.android.dingtalkui.widget.toast.DtToastTool;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.doraemon.utils.LruCache;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.lightapp.runtime.model.BleCheckFaceModel;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.laiwang.protocol.media.MediaIdEncodingException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 首页考勤打卡事件辅助类
 */
public class PunchEventHelper {
    /**
     * Every method, including those of the anonymous callbacks, first asks
     * AndroidInstantRuntime.support whether this field handles its id; if so, the arguments go to
     * ipc$dispatch and that result is returned instead of running the body.
     */
    private static transient IpChange $ipChange;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference to a
     * partly built object.
     */
    public static volatile PunchEventHelper instance;
    /**
     * Maps a punch key "outerId_bizCode" to the SystemClock.elapsedRealtime() millis of its last
     * confirmed punch; it holds at most 64 keys, so an evicted key loses its freeze window and can
     * be punched again at once.
     */
    public static final LruCache<String, Long> punchTimeCache = new LruCache<>(64);

    private PunchEventHelper() {
    }

    /**
     * Lazily creates the singleton; the second null check inside the lock stops two threads that
     * both saw null from creating two instances.
     */
    public static PunchEventHelper getInstance() {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-1764262801")) {
            return (PunchEventHelper) ipChange2.ipc$dispatch("-1764262801", new Object[0]);
        }
        if (instance == null) {
            synchronized (PunchEventHelper.class) {
                if (instance == null) {
                    instance = new PunchEventHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Always reports the optimization as on, since the body returns a constant true.
     */
    public static boolean isOptimizeEnabled() {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1613671594")) {
            return ((Boolean) ipChange2.ipc$dispatch("1613671594", new Object[0])).booleanValue();
        }
        return true;
    }

    /**
     * Fills major, minor and the rebuilt protocolModel of each Bluetooth check result (check type
     * 1) from the devices found locally, matched by deviceUid. Only rawData key 1 and
     * checkResultMap key 1 are read, and events with no matching device are left untouched.
     */
    public void fillDeviceInfo(@NonNull Map<Integer, Set<PunchEvent>> rawData) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-563895035")) {
            ipChange2.ipc$dispatch("-563895035", new Object[]{this, rawData});
        } else if (!rawData.isEmpty()) {
            // Indexes the found devices by deviceUid; when two share a uid, the later one in the
            // list wins because put overwrites.
            List<DeviceModelBean> deviceList = LightAppRuntimeReverseInterface.getInterfaceImpl().findDevices();
            Map<String, DeviceModelBean> map = new HashMap<>();
            if (!CollectionUtils4.isEmpty(deviceList)) {
                for (DeviceModelBean bean : deviceList) {
                    if (bean != null) {
                        map.put(bean.deviceUid, bean);
                    }
                }
            }
            // Only events under check type 1 are enriched; other check types in rawData are
            // ignored.
            Set<PunchEvent> set = rawData.get(1);
            if (!CollectionUtils4.isEmpty(set)) {
                for (PunchEvent punchEvent : set) {
                    if (punchEvent != null) {
                        Map<Integer, CheckResultModel> map2 = punchEvent.checkResultMap;
                        if (map2 != null) {
                            CheckResultModel checkResultModel = map2.get(1);
                            if (checkResultModel instanceof BleCheckResultModel) {
                                BleCheckResultModel bleCheckResultModel = (BleCheckResultModel) checkResultModel;
                                // A result whose deviceUid was not found locally keeps its server
                                // values for major, minor and protocolModel.
                                DeviceModelBean localDeviceModel = map.get(bleCheckResultModel.deviceUid);
                                if (localDeviceModel != null) {
                                    bleCheckResultModel.minor = localDeviceModel.minor;
                                    bleCheckResultModel.major = localDeviceModel.major;
                                    Integer num = bleCheckResultModel.protocolVersion;
                                    // The protocol model is rebuilt only when the server sent both
                                    // a version and a model; if either is null, only major and
                                    // minor are copied.
                                    if (num != null && bleCheckResultModel.protocolModel != null) {
                                        // The V2 subtype has to be tested first because it is also
                                        // a DeviceModelBean. A V2 device needs version 2 and any
                                        // other device needs version 1; for example a V2 device
                                        // reported with version 1 goes to tryThrowException and
                                        // keeps its old protocolModel.
                                        if (localDeviceModel instanceof DeviceModelBeanV2) {
                                            if (num.intValue() == 2) {
                                                bleCheckResultModel.protocolModel = ProtocolV2Builder.create((DeviceModelBeanV2) localDeviceModel).build().toString();
                                            } else {
                                                tryThrowException(String.format("error device class type and protocol version, version=%s", bleCheckResultModel.protocolVersion));
                                            }
                                        } else if (num.intValue() == 1) {
                                            bleCheckResultModel.protocolModel = ProtocolV1Builder.create(localDeviceModel).build().toString();
                                        } else {
                                            tryThrowException(String.format("error device class type and protocol version, version=%s", bleCheckResultModel.protocolVersion));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports a data error. Outside running mode 4 the RuntimeException leaves the caller at once,
     * so the toast that callers show after this call is reached only in mode 4.
     */
    public void tryThrowException(String error) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-974925345")) {
            ipChange2.ipc$dispatch("-974925345", new Object[]{this, error});
            return;
        }
        // 仅在运行模式 4 下记录日志，其余模式直接抛出
        int mode = Doraemon.getRunningMode();
        if (mode != 4) {
            throw new RuntimeException(error);
        }
        Logger4.log("punch_event", "HomeAttendancePunchEventHelper", CommonUtils.getAppendString("[Helper] tryThrowExceptionForErrorCheckType exception=", error));
    }

    /**
     * Turns a JSON array into models for the entries flagged invalid. A null array gives null and
     * an empty array gives an empty list.
     */
    public List<PunchEventSimpleModel> parseInvalidEvents(JSONArray invalidEvents) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "12945284")) {
            return (List) ipChange2.ipc$dispatch("12945284", new Object[]{this, invalidEvents});
        } else if (invalidEvents == null) {
            return null;
        } else {
            List<PunchEventSimpleModel> result = new ArrayList<>();
            int size = invalidEvents.size();
            for (int i = 0; i < size; i++) {
                JSONObject value = invalidEvents.getJSONObject(i);
                // Boolean.TRUE.equals skips entries whose invalidEvent flag is false, missing or
                // null, as well as null elements; only outerId and bizCode are copied.
                if (value != null && Boolean.TRUE.equals(value.getBoolean("invalidEvent"))) {
                    PunchEventSimpleModel pm = new PunchEventSimpleModel();
                    pm.outerId = value.getString("outerId");
                    pm.bizCode = value.getString("bizCode");
                    result.add(pm);
                }
            }
            return result;
        }
    }

    /**
     * Handles a tap in the optimized path: checks the event keys and corp info, then opens corp
     * info's actionUrl after putting the event's fields into its placeholders. Only the "jumpUrl"
     * action type is supported here.
     */
    public void handleOptimizedClick(PunchEvent event, CorpInfo info, Activity activity) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-1243523938")) {
            ipChange2.ipc$dispatch("-1243523938", new Object[]{this, event, info, activity});
        } else if (!ToastUtils.isActivityActive(activity) || !ToastUtils.isAppForeground(activity)) {
            Logger4.log("punch_event", "HomeAttendancePunchEventHelper", "[Helper] dealOptimizedOnClickItem return for activity is not active or app is background");
        } else if (event == null || info == null) {
            tryThrowException(String.format("checkAndGetPunchEvent list error, param=%s", "checkResultObject"));
            DtToastTool.w(Doraemon.getContext().getString(R.string.smartwork_scene_object_error_happened), Toast.LENGTH_SHORT);
        } else {
            String outerId = event.outerId;
            String bizCode = event.bizCode;
            // outerId and bizCode are both required because they fill the {outerId} and {bizCode}
            // placeholders of the URL.
            if (TextUtils.isEmpty(outerId) || TextUtils.isEmpty(bizCode)) {
                tryThrowException(String.format("checkAndGetPunchEvent list error, param=%s", "primaryKey"));
                DtToastTool.w(Doraemon.getContext().getString(R.string.smartwork_scene_object_error_happened), Toast.LENGTH_SHORT);
                return;
            }
            String actionType = info.actionType;
            if (TextUtils.isEmpty(actionType)) {
                tryThrowException(String.format("checkAndGetPunchEvent list error, param=%s", "actionType"));
                DtToastTool.w(Doraemon.getContext().getString(R.string.smartwork_scene_object_error_happened), Toast.LENGTH_SHORT);
            } else if ("jumpUrl".equals(actionType)) {
                String actionUrl = info.actionUrl;
                if (TextUtils.isEmpty(actionUrl)) {
                    tryThrowException(String.format("checkAndGetPunchEvent list error, param=%s", "actionUrl"));
                    DtToastTool.w(Doraemon.getContext().getString(R.string.smartwork_scene_object_error_happened), Toast.LENGTH_SHORT);
                    return;
                }
                String corpId = event.corpId;
                // A null corpId becomes an empty string so that replace receives a non-null value.
                if (corpId == null) {
                    corpId = "";
                }
                // The device id comes only from a Bluetooth result stored under check type 1; any
                // other result, or a missing map, leaves it empty.
                Map<Integer, CheckResultModel> map = event.checkResultMap;
                CheckResultModel resultModel = map == null ? null : map.get(1);
                String deviceId = "";
                if (resultModel instanceof BleCheckResultModel) {
                    deviceId = String.valueOf(((BleCheckResultModel) resultModel).devId);
                }
                String bizContent = "";
                try {
                    // bizContext is URL-encoded because it is placed inside a URL; if encoding
                    // throws, the error is logged and the placeholder is replaced with an empty
                    // string.
                    if (event.bizContext != null) {
                        bizContent = Uri.encode(event.bizContext);
                    }
                } catch (Exception e) {
                    Logger4.log("punch_event", "HomeAttendancePunchEventHelper", CommonUtils.getAppendString("[Helper] dealOptimizedOnClickItem encode err=", CommonUtils.getStackMsg(e)));
                }
                // Each placeholder is replaced in turn on the previous result, e.g.
                // "x?o={outerId}&b={bizCode}" with outerId "E1" and bizCode "B2" becomes
                // "x?o=E1&b=B2"; placeholders missing from the template are simply not found.
                String finalActionUrl = actionUrl.replace("{outerId}", outerId).replace("{bizCode}", bizCode).replace("{corpId}", corpId).replace("{deviceId}", deviceId).replace("{bizContext}", bizContent);
                MainModuleInterface.getInstance().W0(activity, Uri.parse(finalActionUrl), null);
            } else {
                tryThrowException(String.format("checkAndGetPunchEvent list error, param=%s", "actionType"));
            }
        }
    }

    /**
     * Freeze window for repeated punches of the same event, in seconds, used by the "punch" branch
     * of handlePunchEventDetail; a value of 0 or less would turn the freeze check off.
     */
    public int getFreezeSeconds() {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-1085683250")) {
            return ((Integer) ipChange2.ipc$dispatch("-1085683250", new Object[]{this})).intValue();
        }
        return 15;
    }

    /**
     * Handles a tap on a detailed punch event by action type: "faceCheck" opens face recognition,
     * "jumpUrl" opens the action URL, and "punch" confirms the punch with the server under the
     * freeze rule. Each required field is checked first, and a missing one stops the method with
     * an error.
     */
    public void handlePunchEventDetail(@NonNull PunchEventDetail pe, Activity activity) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "565709650")) {
            ipChange2.ipc$dispatch("565709650", new Object[]{this, pe, activity});
        } else if (!ToastUtils.isActivityActive(activity) || !ToastUtils.isAppForeground(activity)) {
            Logger4.log("punch_event", "HomeAttendancePunchEventHelper", "[Helper] dealPunchEventDetailObject return for activity is not active or app is background");
        } else {
            String outerId = pe.getOuterId();
            String bizCode = pe.getBizCode();
            if (TextUtils.isEmpty(outerId) || TextUtils.isEmpty(bizCode)) {
                tryThrowException(String.format("checkAndGetPunchEvent list error, param=%s", "primaryKey"));
                DtToastTool.w(Doraemon.getContext().getString(R.string.smartwork_scene_object_error_happened), Toast.LENGTH_SHORT);
                return;
            }
            // The action object carries the type, URL and extensions, so a null action stops
            // processing before any branch.
            PunchAction pa = pe.getAction();
            if (pa == null) {
                tryThrowException(String.format("checkAndGetPunchEvent list error, param=%s", "actionObject"));
                DtToastTool.w(Doraemon.getContext().getString(R.string.smartwork_scene_object_error_happened), Toast.LENGTH_SHORT);
                return;
            }
            String actionType = pa.getType();
            if (TextUtils.isEmpty(actionType)) {
                tryThrowException(String.format("checkAndGetPunchEvent list error, param=%s", "actionType"));
                DtToastTool.w(Doraemon.getContext().getString(R.string.smartwork_scene_object_error_happened), Toast.LENGTH_SHORT);
                return;
            }
            String corpId = pe.getCorpId();
            String bizContext = pe.getBizContext();
            String ppContext = pe.getPpContext();
            // 65535 is the no-match marker: an action type other than the three listed leaves c
            // unchanged and reaches the error branch below. The emptiness check above ensures the
            // switch never sees a null string.
            char c = 65535;
            switch (actionType) {
                case "faceCheck":
                    c = 0;
                    break;
                case "jumpUrl":
                    c = 1;
                    break;
                case "punch":
                    c = 2;
                    break;
            }
            if (c == 0) {
                Map<String, String> actionExtensions = pa.getExtensions();
                // The face window is built entirely from the extensions, so a null or empty map is
                // rejected before anything is created.
                if (actionExtensions == null || actionExtensions.isEmpty()) {
                    tryThrowException(String.format("checkAndGetPunchEvent list error, param=%s", "actionExtensions"));
                    DtToastTool.w(Doraemon.getContext().getString(R.string.smartwork_scene_object_error_happened), Toast.LENGTH_SHORT);
                    return;
                }
                BleCheckFaceModel bleCheckFaceModel = new BleCheckFaceModel();
                bleCheckFaceModel.corpId = corpId;
                bleCheckFaceModel.groupId = actionExtensions.get("groupId");
                bleCheckFaceModel.deviceUid = actionExtensions.get("deviceUid");
                bleCheckFaceModel.userId = actionExtensions.get("userId");
                bleCheckFaceModel.userName = actionExtensions.get("userName");
                bleCheckFaceModel.timestamp = actionExtensions.get("timestamp");
                bleCheckFaceModel.hasFace = actionExtensions.get("hasFace");
                // Missing keys leave the string fields null, and Boolean.parseBoolean on a missing
                // value gives false for needBeauty and needFacePose.
                bleCheckFaceModel.needBeauty = Boolean.parseBoolean(actionExtensions.get("needBeauty"));
                bleCheckFaceModel.deviceName = actionExtensions.get("deviceName");
                bleCheckFaceModel.needFacePose = Boolean.parseBoolean(actionExtensions.get("needFacePose"));
                // The face model is tagged as coming from a punch event with check way "clock" and
                // carries outerId, bizCode and both contexts, so the face window can link its
                // result back to this event.
                bleCheckFaceModel.startFaceTime = ToastUtils.getCurrentTime();
                bleCheckFaceModel.checkWay = "clock";
                bleCheckFaceModel.spaceTitle = actionExtensions.get("spaceTitle");
                bleCheckFaceModel.outerId = outerId;
                bleCheckFaceModel.bizCode = bizCode;
                bleCheckFaceModel.isFromPunchEvent = true;
                bleCheckFaceModel.bizContext = bizContext;
                bleCheckFaceModel.ppContext = ppContext;
                LightAppRuntimeReverseInterface.getInterfaceImpl().showFaceRecognizeWindow(bleCheckFaceModel);
            } else if (c == 1) {
                String actionUrl = pa.getUrl();
                if (TextUtils.isEmpty(actionUrl)) {
                    tryThrowException(String.format("checkAndGetPunchEvent list error, param=%s", "actionUrl"));
                    DtToastTool.w(Doraemon.getContext().getString(R.string.smartwork_scene_object_error_happened), Toast.LENGTH_SHORT);
                    return;
                }
                MainModuleInterface.getInstance().W0(activity, Uri.parse(actionUrl), null);
            } else if (c != 2) {
                tryThrowException(String.format("checkAndGetPunchEvent list error, param=%s", "actionType"));
            } else {
                // The freeze key joins outerId and bizCode with "_", e.g. "E1" and "B2" give
                // "E1_B2", so different events are throttled separately.
                String lockKey = CommonUtils.getAppendString(outerId, "_", bizCode);
                // A key that is not cached yields 0, which the freeze check below reads as never
                // punched.
                long lastTime = NumberUtils.getLongOrDefault(punchTimeCache.get(lockKey), 0L);
                // elapsedRealtime counts from boot and does not follow wall-clock changes, so
                // changing the device time cannot shorten or stretch the freeze.
                long currentTime = SystemClock.elapsedRealtime();
                long freezeSeconds = (long) getFreezeSeconds();
                // 冻结时间内重复打卡只提示，不再发起请求
                if (lastTime > 0 && freezeSeconds > 0 && currentTime - lastTime < freezeSeconds * 1000) {
                    // With a 15 s window, a last punch at 100000 ms and now at 110000 ms gives
                    // 10000 < 15000, so only this toast is shown; at 116000 ms, 16000 ≥ 15000 and
                    // the punch goes ahead.
                    DtToastTool.w(activity.getString(R.string.smartwork_punch_event_toast_text, new Object[]{Long.valueOf(freezeSeconds)}), Toast.LENGTH_SHORT);
                    Logger4.log("punch_event", "HomeAttendancePunchEventHelper", CommonUtils.getAppendString("[Helper] confirm punch in freeze time=", freezeSeconds));
                    return;
                }
                // The time is stored before the request is sent and whatever its outcome, so a
                // second tap within the window is blocked even if the first request fails.
                punchTimeCache.put(lockKey, currentTime);
                PunchEventConfirmRequest punchEventConfirmRequest = new PunchEventConfirmRequest();
                punchEventConfirmRequest.outerId = outerId;
                punchEventConfirmRequest.bizCode = bizCode;
                punchEventConfirmRequest.corpId = corpId;
                punchEventConfirmRequest.bizContext = bizContext;
                punchEventConfirmRequest.ppContext = ppContext;
                // The request is sent with a null callback, so this method neither sees nor
                // reports the server's answer.
                SmartWorkInterface.getInstance().confirmPunchEvent(punchEventConfirmRequest, null);
            }
        }
    }

    /**
     * Rebuilds output as check type to displayable events and outputKeys as the bizCodes of those
     * events, from data. Returns true only if at least one event remains; both outputs are cleared
     * first, so a null or empty data leaves them empty and returns false.
     */
    public boolean onTotalChange(@Nullable Map<Integer, Set<PunchEvent>> data, @NonNull Map<Integer, Set<PunchEvent>> output, @NonNull Set<String> outputKeys) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1950289389")) {
            return ((Boolean) ipChange2.ipc$dispatch("1950289389", new Object[]{this, data, output, outputKeys})).booleanValue();
        }
        boolean shouldShow = false;
        output.clear();
        outputKeys.clear();
        StringBuilder log = new StringBuilder();
        log.append("[Helper] onTotalChange=");
        // The log line is built step by step and written once at the end, whether or not any event
        // is shown.
        if (data == null || data.isEmpty()) {
            log.append("; empty totalMap");
        } else {
            for (Map.Entry<Integer, Set<PunchEvent>> entity : data.entrySet()) {
                if (entity != null) {
                    Integer checkType = entity.getKey();
                    Set<PunchEvent> set = entity.getValue();
                    // Entries with a null check type or an empty event set are skipped and give no
                    // key in output.
                    if (checkType != null && !CollectionUtils4.isEmpty(set)) {
                        log.append("; dealResult checkType=").append(checkType);
                        Set<PunchEvent> checkTypeEvent = new HashSet<>();
                        log.append(", will show keys=");
                        for (PunchEvent event : set) {
                            // Only non-null events with needDisplay set can be shown; the
                            // hideClock test is repeated for each event through canHideClock.
                            if (event != null && event.needDisplay) {
                                // The hideClock filter applies only while
                                // SmartWorkInterface.getInstance().canHideClock() returns true. Otherwise such events
                                // are shown like any other.
                                if (SmartWorkInterface.getInstance().canHideClock()) {
                                    // 业务上下文中标记隐藏打卡的事件不展示
                                    JSONObject jo = JsonUtils.parseObject(event.bizContext);
                                    if (jo != null && "true".equals(jo.getString("hideClock"))) {
                                        continue;
                                    }
                                }
                                // outputKeys is shared across all check types, so a bizCode
                                // present under two check types appears in it once.
                                outputKeys.add(event.bizCode);
                                checkTypeEvent.add(event);
                                log.append(event.outerId).append("_").append(event.bizCode).append(",");
                            }
                        }
                        // A check type whose events were all filtered out gets no entry, so every
                        // value in output is non-empty.
                        if (!checkTypeEvent.isEmpty()) {
                            output.put(checkType, checkTypeEvent);
                        }
                    }
                }
            }
            if (!output.isEmpty()) {
                shouldShow = true;
            }
        }
        Logger4.log("punch_event", "HomeAttendancePunchEventHelper", log.toString());
        return shouldShow;
    }

    /**
     * Returns the icons of totalIcons whose keys are in bizCodeKeys, sorted by SceneObjectIcon's
     * natural order; empty keys and keys with no icon are skipped, and an empty input gives an
     * empty list.
     */
    @NonNull
    public List<SceneObjectIcon> selectByKeys(@NonNull Set<String> bizCodeKeys, @NonNull Map<String, SceneObjectIcon> totalIcons) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "133351881")) {
            return (List) ipChange2.ipc$dispatch("133351881", new Object[]{this, bizCodeKeys, totalIcons});
        }
        List<SceneObjectIcon> dataOut = new ArrayList<>();
        if (!bizCodeKeys.isEmpty() && !totalIcons.isEmpty()) {
            for (String key : bizCodeKeys) {
                if (!TextUtils.isEmpty(key)) {
                    SceneObjectIcon icon = totalIcons.get(key);
                    if (icon != null) {
                        dataOut.add(icon);
                    }
                }
            }
            // Removes every null element from the list before sorting.
            dataOut.removeAll(Collections.singleton(null));
            // Sorting needs SceneObjectIcon to be Comparable, so the result order comes from its
            // compareTo and not from the key set order.
            Collections.sort(dataOut);
        }
        return dataOut;
    }

    /**
     * Allows the optimized tap path only when every event is non-null, has a bizCode and a
     * ppContext, and its bizCode maps to a corp info with an action type. One failing event makes
     * the whole set false, and so do empty or null inputs.
     */
    public boolean canEnableOptimizedClick(Set<PunchEvent> totalEvent, Map<String, CorpInfo> totalCorpInfos) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1714532356")) {
            return ((Boolean) ipChange2.ipc$dispatch("1714532356", new Object[]{this, totalEvent, totalCorpInfos})).booleanValue();
        } else if (CollectionUtils4.isEmpty(totalEvent) || totalCorpInfos == null || totalCorpInfos.isEmpty()) {
            return false;
        } else {
            for (PunchEvent event : totalEvent) {
                if (event == null) {
                    return false;
                }
                if (TextUtils.isEmpty(event.bizCode) || TextUtils.isEmpty(event.ppContext)) {
                    return false;
                }
                // Corp infos are looked up by bizCode, the same key used for icons in
                // preloadSceneObjects and selectByKeys.
                CorpInfo corpInfo = totalCorpInfos.get(event.bizCode);
                if (corpInfo == null) {
                    return false;
                }
                if (TextUtils.isEmpty(corpInfo.actionType)) {
                    return false;
                }
            }
            // Logged only when all events pass.
            Logger4.log("punch_event", "HomeAttendancePunchEventHelper", "[Helper] enableOptimizeClockClick");
            return true;
        }
    }

    /**
     * Loads the icons of the given corp infos into outputTotalIcons, keyed by bizCode. With
     * forceRefresh every icon is reloaded; otherwise only bizCodes with no cached icon are loaded.
     * The callback succeeds once per icon loaded and fails once per icon that fails, or once with
     * "-1" when nothing is left to load.
     */
    public void preloadSceneObjects(@NonNull Map<String, CorpInfo> totalCorpInfos, @NonNull final Map<String, SceneObjectIcon> outputTotalIcons, boolean forceRefresh, final Callback<Void> callback) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1637877077")) {
            ipChange2.ipc$dispatch("1637877077", new Object[]{this, totalCorpInfos, outputTotalIcons, Boolean.valueOf(forceRefresh), callback});
            return;
        }
        // Works on a copy so that the entries removed below never change the caller's map.
        final Map<String, CorpInfo> newTotalCorpInfos = new HashMap<>(totalCorpInfos);
        // A forced refresh drops all cached icons first, so an icon that fails to reload is gone
        // afterwards.
        if (forceRefresh) {
            outputTotalIcons.clear();
        } else {
            // Without a refresh, entries with an empty bizCode or an icon already cached are
            // removed. For example, with A cached and B not, only B is loaded.
            Iterator<Map.Entry<String, CorpInfo>> entityIterator = newTotalCorpInfos.entrySet().iterator();
            while (entityIterator.hasNext()) {
                Map.Entry<String, CorpInfo> entity = entityIterator.next();
                if (entity == null) {
                    entityIterator.remove();
                } else {
                    String bizCode = entity.getKey();
                    if (!TextUtils.isEmpty(bizCode) && (outputTotalIcons.get(bizCode) == null)) {
                        // 本地无此图标，重新获取
                    } else {
                        // BizCode 无效或本地图片已存在，直接忽略
                        entityIterator.remove();
                    }
                }
            }
        }
        // When every icon is already cached, or the input was empty, the caller gets the "-1"
        // "invalid params" exception and not a success.
        if (newTotalCorpInfos.isEmpty()) {
            CallbackUtils.onException(callback, "-1", "invalid params");
            return;
        }
        // The icon is stored under the bizCode of the loaded icon, which comes from the corp
        // info's bizCode field and not the map key; an icon with an empty bizCode is not stored,
        // but success is still reported.
        preloadSceneObjectIcons(newTotalCorpInfos, new Callback<SceneObjectIcon>() {
            private static transient IpChange $ipChange;

            @Override // com.alibaba.wukong.Callback
            public void onProgress(SceneObjectIcon param, int progress) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1947791108")) {
                    ipChange.ipc$dispatch("1947791108", new Object[]{this, param, Integer.valueOf(progress)});
                }
            }

            @Override // com.alibaba.wukong.Callback
            public void onSuccess(SceneObjectIcon param) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-15894973")) {
                    ipChange.ipc$dispatch("-15894973", new Object[]{this, param});
                    return;
                }
                if (param != null && !TextUtils.isEmpty(param.bizCode)) {
                    outputTotalIcons.put(param.bizCode, param);
                }
                // Success is forwarded after each single icon, so a caller loading several icons
                // is called once per icon.
                CallbackUtils.onSuccess(callback, null);
            }

            @Override // com.alibaba.wukong.Callback
            public void onException(String code, String reason) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1034541337")) {
                    ipChange.ipc$dispatch("-1034541337", new Object[]{this, code, reason});
                } else {
                    // Failures are forwarded one per failed icon, which can mix with successes
                    // from other icons.
                    CallbackUtils.onException(callback, code, reason);
                }
            }
        });
    }

    /**
     * Starts loading the drawable of each corp info and reports each result as a SceneObjectIcon
     * through the callback. An empty map fails at once with "-1" "invalid params"; corp infos
     * missing a bizCode or iconUrl are skipped without any callback.
     */
    public final void preloadSceneObjectIcons(@NonNull final Map<String, CorpInfo> newTotalCorpInfos, final Callback<SceneObjectIcon> callback) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-939805013")) {
            ipChange2.ipc$dispatch("-939805013", new Object[]{this, newTotalCorpInfos, callback});
            return;
        }
        // values is a live view of the map and is read later when the posted task runs on the main
        // thread.
        final Collection<CorpInfo> values = newTotalCorpInfos.values();
        if (CollectionUtils4.isEmpty(values)) {
            CallbackUtils.onException(callback, "-1", "invalid params");
            return;
        }
        // The work is posted to the main handler because loadDrawable throws when called off the
        // main thread.
        MainHandler4.getMainHandler().post(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1217842457")) {
                    ipChange.ipc$dispatch("1217842457", new Object[]{this});
                    return;
                }
                for (final CorpInfo corpInfo : values) {
                    if (corpInfo != null) {
                        String bizCode = corpInfo.bizCode;
                        // Both a bizCode and an iconUrl are needed: the URL to load and the
                        // bizCode to key the icon; a corp info lacking either is skipped without
                        // any callback.
                        if (!TextUtils.isEmpty(bizCode) && !TextUtils.isEmpty(corpInfo.iconUrl)) {
                            Logger4.log("punch_event", "HomeAttendancePunchEventHelper", CommonUtils.getAppendString("[Helper] preloadSceneObjectIcon start, bizCode=", corpInfo.bizCode));
                            PunchEventHelper.this.loadDrawable(corpInfo.iconUrl, new Callback<Drawable>() {
                                private static transient IpChange $ipChange;

                                @Override // com.alibaba.wukong.Callback
                                public void onProgress(Drawable param, int progress) {
                                    IpChange ipChange = $ipChange;
                                    if (AndroidInstantRuntime.support(ipChange, "-1874529966")) {
                                        ipChange.ipc$dispatch("-1874529966", new Object[]{this, param, Integer.valueOf(progress)});
                                    }
                                }

                                @Override // com.alibaba.wukong.Callback
                                public void onSuccess(Drawable param) {
                                    IpChange ipChange = $ipChange;
                                    if (AndroidInstantRuntime.support(ipChange, "-1319544943")) {
                                        ipChange.ipc$dispatch("-1319544943", new Object[]{this, param});
                                        return;
                                    }
                                    // The icon joins the corp info's bizCode and title with the
                                    // loaded drawable.
                                    SceneObjectIcon icon = new SceneObjectIcon(corpInfo.bizCode, corpInfo.title, param);
                                    CallbackUtils.onSuccess(callback, icon);
                                    Logger4.log("punch_event", "HomeAttendancePunchEventHelper", "[Helper] preloadSceneObjectIcon load onSuccess");
                                }

                                @Override // com.alibaba.wukong.Callback
                                public void onException(String code, String reason) {
                                    IpChange ipChange = $ipChange;
                                    if (AndroidInstantRuntime.support(ipChange, "30445813")) {
                                        ipChange.ipc$dispatch("30445813", new Object[]{this, code, reason});
                                        return;
                                    }
                                    // A failed icon is reported through the same callback, so one
                                    // failure does not stop the other corp infos' loads.
                                    CallbackUtils.onException(callback, code, reason);
                                    Logger4.log("punch_event", "HomeAttendancePunchEventHelper", CommonUtils.getAppendString("[Helper] preloadSceneObjectIcon load onException err=", code, "; msg=", reason));
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads a drawable from a URL or media id and reports it through the callback. It must run on
     * the main thread, and an empty URL fails with "-1" "invalid url".
     */
    @MainThread
    public void loadDrawable(String mediaUrl, final Callback<Drawable> callback) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-635523569")) {
            ipChange2.ipc$dispatch("-635523569", new Object[]{this, mediaUrl, callback});
            return;
        }
        // Throws right away when called off the main thread, before any load starts.
        CommonUtils.throwExceptionNotMainThread();
        // A media id is turned into a URL first; if the conversion throws, the stack trace is
        // printed and the original id is loaded as is.
        if (MediaIdUtils.isMediaId(mediaUrl)) {
            try {
                mediaUrl = MediaIdUtils.mediaIdToUrl(mediaUrl);
            } catch (MediaIdEncodingException e) {
                e.printStackTrace();
            }
        }
        // Checked after the conversion, so an empty input is rejected with "-1" "invalid url" and
        // never reaches the image loader.
        if (TextUtils.isEmpty(mediaUrl)) {
            CallbackUtils.onException(callback, "-1", "invalid url");
            return;
        }
        // The image loader comes from Doraemon under "IMAGE"; the cast assumes that artifact is an
        // ImageMagician.
        ImageMagician artifact = (ImageMagician) Doraemon.getArtifact("IMAGE");
        artifact.loadImageDrawable(mediaUrl, 8, false, new HashMap<>(), new HashMap<>(), new ImageMagician.DrawableLoadCallback() {
            private static transient IpChange $ipChange;

            @Override
            public void onException(String errorCode, String errMessage) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-590640663")) {
                    ipChange.ipc$dispatch("-590640663", new Object[]{this, errorCode, errMessage});
                    return;
                }
                CallbackUtils.onException(callback, errorCode, errMessage);
            }

            @Override // com.alibaba.doraemon.image.ImageMagician.DrawableLoadCallback
            public void onSuccess(Drawable drawable) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1021705605")) {
                    ipChange.ipc$dispatch("1021705605", new Object[]{this, drawable});
                    return;
                }
                // Both outcomes of the loader are passed through to the caller's callback as they
                // are.
                CallbackUtils.onSuccess(callback, drawable);
            }
        });
    }
}
