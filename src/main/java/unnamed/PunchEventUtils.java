/*
 * Helpers for punch-event uploads: they stamp upload models with device identity, cell info and
 * per-corp security info, then hand them back through a Callback; they also merge check results
 * from several sources into one JSON array, convert check results to JSON, and supply timing
 * values and threads. The security paths can call the same callback several times, once per group
 * or model, so callers must accept partial results. mergeCheckResults runs mergeDuplicateModels on
 * its output before serializing and uses buildMergeKey and the three *ToJson helpers. Every method
 * first hands the call to $ipChange when AndroidInstantRuntime reports support for that method's
 * id, and then skips its own body.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.location.Location;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.guardinterface.DoorGuardInterface;
import com.alibaba.android.dingtalk.smartwork.idl.model.BleCheckResultModel;
import com.alibaba.android.dingtalk.smartwork.idl.model.PoiCheckResultModel;
import com.alibaba.android.dingtalk.smartwork.idl.model.SecurityInfoModel;
import com.alibaba.android.dingtalk.smartwork.idl.model.WifiCheckResultModel;
import com.alibaba.android.dingtalk.smartwork.punchevent.idl.model.PunchEventUploadModel;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.alibaba.doraemon.performance.CalendarProxy;
import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.wukong.Callback;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.laiwang.protocol.media.MediaIdEncodingException;
import com.taobao.dp.DeviceSecuritySDK;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PunchEventUtils {
    /**
     * Shared by all static methods of this class; when AndroidInstantRuntime.support accepts it
     * for a method id, that method's arguments go to ipc$dispatch and the local body does not run.
     */
    private static transient IpChange $ipChange;

    /**
     * Adds cell info only to non-null models whose bizCode is exactly "attendance"; other models
     * are left untouched, and the list itself must be non-null for the for-each loop.
     */
    public static void addCellInfo(List<PunchEventUploadModel> list) {
        if (AndroidInstantRuntime.support($ipChange, "-1251222138")) {
            $ipChange.ipc$dispatch("-1251222138", new Object[]{list});
            return;
        }
        for (PunchEventUploadModel punchEventUploadModel : list) {
            if (punchEventUploadModel != null && TextUtils.equals("attendance", punchEventUploadModel.bizCode)) {
                try {
                    // Cell info is fetched again for each matching model, so two attendance models
                    // in one call each get their own snapshot.
                    JSONObject cellInfo = LightAppRuntimeReverseInterface.getInterfaceImpl().getCellInfo();
                    // extendMap is created lazily so models that arrive without a map can still
                    // carry the "cellInfo" entry.
                    if (punchEventUploadModel.extendMap == null) {
                        punchEventUploadModel.extendMap = new HashMap();
                    }
                    punchEventUploadModel.extendMap.put("cellInfo", cellInfo.toString());
                } catch (Throwable th) {
                    Logger4.log("punch_event", "PunchEventUtils", CommonUtils.getAppendString("[Event] addCellInfo failed"));
                }
            }
        }
    }

    /**
     * addSecurityInfo calls this name on its async path and addCellInfo on its synchronous path;
     * both end up in the same attendance-only logic.
     */
    public static void addCellInfoForAll(List<PunchEventUploadModel> list) {
        addCellInfo(list);
    }

    /**
     * Stamps umidToken and deviceId on every non-null model, then reports results through
     * callback, which may be called several times: the models without corpId form one batch, and
     * each security-info request adds its own success or exception call.
     */
    public static void addSecurityInfo(final List<PunchEventUploadModel> list, final Callback<List<PunchEventUploadModel>> callback) {
        if (AndroidInstantRuntime.support($ipChange, "310337953")) {
            $ipChange.ipc$dispatch("310337953", new Object[]{list, callback});
            return;
        }
        // With FeatureSwitch3 off, models are grouped per corpId and one security request is made
        // per corp; with it on, the work goes to addSecurityInfoV2, which makes one request per
        // model.
        if (!FeatureSwitch3.isEnabled()) {
            // With no callback there is nowhere to deliver results, so nothing is stamped or
            // requested.
            if (callback == null) {
                return;
            }
            if (CollectionUtils4.isEmpty(list)) {
                callback.onSuccess(list);
                return;
            }
            String utUtdid = LightAppRuntimeReverseInterface.getInterfaceImpl().getUTUtdid();
            String str = null;
            try {
                // A failure to get the security token is swallowed, so umidToken is set to null
                // and the upload still proceeds.
                str = DeviceSecuritySDK.getInstance(AppContextHolder2.getInstance().getAppContext()).getSecurityToken();
            } catch (Throwable th) {
            }
            final List<PunchEventUploadModel> arrayList = new ArrayList<>();
            final HashMap map = new HashMap();
            for (PunchEventUploadModel punchEventUploadModel : list) {
                if (punchEventUploadModel != null) {
                    punchEventUploadModel.umidToken = str;
                    punchEventUploadModel.deviceId = utUtdid;
                    String str2 = punchEventUploadModel.corpId;
                    if (TextUtils.isEmpty(str2)) {
                        // Models without corpId need no security info and are returned right away
                        // as one batch.
                        arrayList.add(punchEventUploadModel);
                    } else {
                        // map groups models by corpId; for example models with corpIds A, A, B
                        // give two lists and so two getSecurityInfo calls.
                        if (map.get(str2) == null) {
                            map.put(str2, new ArrayList());
                        }
                        ((List) map.get(str2)).add(punchEventUploadModel);
                    }
                }
            }
            // This batch is sent before any per-corp request is made, so it always reaches the
            // caller first.
            if (!arrayList.isEmpty()) {
                callback.onSuccess(arrayList);
            }
            // Both collections are empty only when every entry in list was null; then the original
            // list is passed through unchanged.
            if (!map.isEmpty() || !arrayList.isEmpty()) {
                Iterator it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    if (entry != null) {
                        final List list2 = (List) entry.getValue();
                        if (list2 != null) {
                            // Removes any null entries from the group before the emptiness check.
                            list2.removeAll(Collections.singleton(null));
                            if (!list2.isEmpty()) {
                                String str3 = (String) entry.getKey();
                                // One request per corp; every model in that corp's list gets the
                                // same SecurityInfoModel object.
                                LightAppRuntimeReverseInterface.getInterfaceImpl().getSecurityInfo(str3, new Callback<SecurityInfoModel>() {
                                    private static transient IpChange $ipChange;

                                    @Override
                                    public void onException(String str, String str2) {
                                        if (AndroidInstantRuntime.support($ipChange, "-374457960")) {
                                            $ipChange.ipc$dispatch("-374457960", new Object[]{this, str, str2});
                                        } else {
                                            // A failure for one corp is reported as-is, while the
                                            // other corp groups carry on and may still report
                                            // success.
                                            callback.onException(str, str2);
                                        }
                                    }

                                    @Override
                                    public void onProgress(SecurityInfoModel securityInfoModel, int i) {
                                        if (AndroidInstantRuntime.support($ipChange, "1530866504")) {
                                            $ipChange.ipc$dispatch("1530866504", new Object[]{this, securityInfoModel, Integer.valueOf(i)});
                                        }
                                    }

                                    @Override
                                    public void onSuccess(SecurityInfoModel securityInfoModel) {
                                        if (AndroidInstantRuntime.support($ipChange, "-317772479")) {
                                            $ipChange.ipc$dispatch("-317772479", new Object[]{this, securityInfoModel});
                                            return;
                                        }
                                        // list2 is the whole corp group captured at request time,
                                        // so the callback gets all of that corp's models together.
                                        Iterator it2 = list2.iterator();
                                        while (it2.hasNext()) {
                                            ((PunchEventUploadModel) it2.next()).securityInfo = securityInfoModel;
                                        }
                                        callback.onSuccess(list2);
                                    }
                                });
                            }
                        }
                    }
                }
                return;
            }
            callback.onSuccess(list);
            return;
        }
        // With the switch on but batch mode off, V2 runs without adding cell info; in the other
        // two cases cell info is added first.
        if (!FeatureSwitch3.isBatchEnabled()) {
            addSecurityInfoV2(list, callback);
        } else if (ConfigGate.isAsyncEnabled()) {
            // In async mode cell info is gathered on a thread named "addCellInfo" and the security
            // request starts only after it completes, so results arrive off the calling thread.
            ToastUtils.getThread("addCellInfo").start(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    if (AndroidInstantRuntime.support($ipChange, "-477837496")) {
                        $ipChange.ipc$dispatch("-477837496", new Object[]{this});
                        return;
                    }
                    // Cell info must come first so the models carry it before any callback hands
                    // them on.
                    PunchEventUtils.addCellInfoForAll(list);
                    PunchEventUtils.addSecurityInfoV2(list, callback);
                }
            });
        } else {
            // The synchronous branch does the same two steps in the same order on the caller's
            // thread.
            addCellInfo(list);
            addSecurityInfoV2(list, callback);
        }
    }

    /**
     * Like the per-corp path but with one request per model, each passing that model's location;
     * for example three models, one without corpId, lead to up to three callback calls: one batch
     * of one and two single-model lists.
     */
    public static void addSecurityInfoV2(final List<PunchEventUploadModel> list, final Callback<List<PunchEventUploadModel>> callback) {
        if (AndroidInstantRuntime.support($ipChange, "-44675907")) {
            $ipChange.ipc$dispatch("-44675907", new Object[]{list, callback});
            return;
        }
        Logger4.log("punch_event", "PunchEventUtils", "addSecurityInfoV2");
        // Returning early with no callback also skips stamping of tokens and device id.
        if (callback == null) {
            return;
        }
        // An empty or null list is echoed back through onSuccess so the caller still gets exactly
        // one completion.
        if (CollectionUtils4.isEmpty(list)) {
            Logger4.log("punch_event", "PunchEventUtils", "addSecurityInfoV2 and uploadModels is empty");
            callback.onSuccess(list);
            return;
        }
        String utUtdid = LightAppRuntimeReverseInterface.getInterfaceImpl().getUTUtdid();
        String str = null;
        try {
            str = DeviceSecuritySDK.getInstance(AppContextHolder2.getInstance().getAppContext()).getSecurityToken();
        } catch (Throwable th) {
        }
        // arrayList holds models without corpId, which go back at once; arrayList2 holds those
        // that need a security request.
        final ArrayList<PunchEventUploadModel> arrayList = new ArrayList();
        final List<PunchEventUploadModel> arrayList2 = new ArrayList<>();
        for (PunchEventUploadModel punchEventUploadModel : list) {
            if (punchEventUploadModel != null) {
                punchEventUploadModel.umidToken = str;
                punchEventUploadModel.deviceId = utUtdid;
                if (TextUtils.isEmpty(punchEventUploadModel.corpId)) {
                    arrayList.add(punchEventUploadModel);
                } else {
                    arrayList2.add(punchEventUploadModel);
                }
            }
        }
        Logger4.log("punch_event", "PunchEventUtils", "addSecurityInfoV2 and noNeedAddSecurityInfoList size: " + arrayList.size());
        Logger4.log("punch_event", "PunchEventUtils", "addSecurityInfoV2 and needAddSecurityInfoList size: " + arrayList2.size());
        if (!arrayList.isEmpty()) {
            callback.onSuccess(arrayList);
        }
        for (final PunchEventUploadModel punchEventUploadModel2 : arrayList2) {
            if (punchEventUploadModel2 != null) {
                PoiCheckResultModel poiCheckResultModel = punchEventUploadModel2.poiCheckResultModel;
                // The location comes from the model's POI check result when present; otherwise
                // null is passed and only the log line differs.
                Location location = null;
                if (poiCheckResultModel != null) {
                    location = poiCheckResultModel.location;
                }
                if (location != null) {
                    Logger4.log("punch_event", "PunchEventUtils", "addSecurityInfoV2 and location is valid: " + punchEventUploadModel2.outerId);
                } else {
                    Logger4.log("punch_event", "PunchEventUtils", "addSecurityInfoV2 and location is null: " + punchEventUploadModel2.outerId);
                }
                LightAppRuntimeReverseInterface.getInterfaceImpl().getSecurityInfo(punchEventUploadModel2.corpId, location, new Callback<SecurityInfoModel>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onException(String str, String str2) {
                        if (AndroidInstantRuntime.support($ipChange, "1994976025")) {
                            $ipChange.ipc$dispatch("1994976025", new Object[]{this, str, str2});
                            return;
                        }
                        Logger4.log("punch_event", "PunchEventUtils", "addSecurityInfoV2 failed: " + str + " " + str2);
                        // Each failing model is reported on its own; the other requests still run.
                        callback.onException(str, str2);
                    }

                    @Override
                    public void onProgress(SecurityInfoModel securityInfoModel, int i) {
                        if (AndroidInstantRuntime.support($ipChange, "321624265")) {
                            $ipChange.ipc$dispatch("321624265", new Object[]{this, securityInfoModel, Integer.valueOf(i)});
                        }
                    }

                    @Override
                    public void onSuccess(SecurityInfoModel securityInfoModel) {
                        if (AndroidInstantRuntime.support($ipChange, "-1802828030")) {
                            $ipChange.ipc$dispatch("-1802828030", new Object[]{this, securityInfoModel});
                            return;
                        }
                        Logger4.log("punch_event", "PunchEventUtils", "addSecurityInfoV2 success");
                        punchEventUploadModel2.securityInfo = securityInfoModel;
                        // A fresh one-element list is built per success, so the caller gets
                        // exactly the model this response belongs to.
                        List<PunchEventUploadModel> arrayList = new ArrayList<>();
                        arrayList.add(punchEventUploadModel2);
                        callback.onSuccess(arrayList);
                    }
                });
            }
        }
    }

    @NonNull
    public static JSONObject bleCheckResultToJson(BleCheckResultModel bleCheckResultModel) throws JSONException {
        if (AndroidInstantRuntime.support($ipChange, "572238953")) {
            return (JSONObject) $ipChange.ipc$dispatch("572238953", new Object[]{bleCheckResultModel});
        }
        JSONObject jSONObject = new JSONObject();
        if (bleCheckResultModel == null) {
            return jSONObject;
        }
        // Numeric identifiers are sent as strings via String.valueOf, so a null wrapper would
        // become the text "null".
        jSONObject.put("deviceUid", String.valueOf(bleCheckResultModel.deviceUid));
        jSONObject.put("devId", String.valueOf(bleCheckResultModel.devId));
        jSONObject.put("devServiceId", String.valueOf(bleCheckResultModel.devServiceId));
        jSONObject.put("major", String.valueOf(bleCheckResultModel.major));
        jSONObject.put("minor", String.valueOf(bleCheckResultModel.minor));
        byte[] bArr = bleCheckResultModel.retainData;
        // Missing or zero-length retainData becomes an empty string; otherwise flag 2
        // (Base64.NO_WRAP) keeps the encoding free of line breaks.
        String encodeToString = (bArr == null || bArr.length == 0) ? "" : Base64.encodeToString(bArr, 2);
        jSONObject.put("retainData", encodeToString);
        // Protocol fields are written only when the door guard side supports the BLE counter
        // protocol, so older receivers never see them.
        if (DoorGuardInterface.getInterfaceImpl().isSupportBleCounterProtocol()) {
            jSONObject.put("protocolVersion", bleCheckResultModel.protocolVersion);
            jSONObject.put("protocolModel", bleCheckResultModel.protocolModel);
        }
        return jSONObject;
    }

    /**
     * Builds the key mergeCheckResults uses to match items, for example ("o1", "att") gives
     * "o1_att"; if either part is null or empty it returns null, and callers then skip the item.
     */
    public static String buildMergeKey(String str, String str2) {
        if (AndroidInstantRuntime.support($ipChange, "-1307876815")) {
            return (String) $ipChange.ipc$dispatch("-1307876815", new Object[]{str, str2});
        } else if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            return null;
        } else {
            return CommonUtils.getAppendString(str, "_", str2);
        }
    }

    /**
     * 120000 ms, two minutes.
     */
    public static long getCacheExpireMs() {
        if (AndroidInstantRuntime.support($ipChange, "-1921972734")) {
            return ((Long) $ipChange.ipc$dispatch("-1921972734", new Object[0])).longValue();
        }
        return 120000L;
    }

    public static long getLocateIntervalMs() {
        if (AndroidInstantRuntime.support($ipChange, "1769093487")) {
            return ((Long) $ipChange.ipc$dispatch("1769093487", new Object[0])).longValue();
        }
        // The interval comes from the "swork" config key as a string; 15000 ms is passed to
        // parseLong as the default when the value is empty.
        return NumberUtils2.parseLong(GaeaConfigInterface.getInstance().getStringValue("swork", "punch_event_locate_continuously_interval_android", ""), 15000L);
    }

    public static long getLocateRetryIntervalMs() {
        if (AndroidInstantRuntime.support($ipChange, "1631301076")) {
            return ((Long) $ipChange.ipc$dispatch("1631301076", new Object[0])).longValue();
        }
        // Fixed at 10000 ms, ten seconds.
        return 10000L;
    }

    public static long getPunchEventTimeoutMs() {
        if (AndroidInstantRuntime.support($ipChange, "-1891268078")) {
            return ((Long) $ipChange.ipc$dispatch("-1891268078", new Object[0])).longValue();
        }
        // Fixed at 30000 ms, thirty seconds.
        return 30000L;
    }

    public static long getSecurityTimeoutMs() {
        if (AndroidInstantRuntime.support($ipChange, "1495814602")) {
            return ((Long) $ipChange.ipc$dispatch("1495814602", new Object[0])).longValue();
        }
        // The int literal 10000 is widened to long, giving ten seconds.
        return 10000;
    }

    public static long getUploadIntervalMs() {
        if (AndroidInstantRuntime.support($ipChange, "-803464435")) {
            return ((Long) $ipChange.ipc$dispatch("-803464435", new Object[0])).longValue();
        }
        // Fixed at 30000 ms, thirty seconds.
        return 30000;
    }

    public static com.alibaba.doraemon.threadpool.Thread getPunchEventThread() {
        if (AndroidInstantRuntime.support($ipChange, "-1009747175")) {
            return (com.alibaba.doraemon.threadpool.Thread) $ipChange.ipc$dispatch("-1009747175", new Object[0]);
        }
        // Returns the thread named "punch_event", separate from the "addCellInfo" thread used by
        // addSecurityInfo.
        return ToastUtils.getThread("punch_event");
    }

    public static boolean isAppInBackground() {
        if (AndroidInstantRuntime.support($ipChange, "2009603824")) {
            return ((Boolean) $ipChange.ipc$dispatch("2009603824", new Object[0])).booleanValue();
        }
        // Reads the background flag from the LIFECYCLE artifact at call time, so each call
        // reflects the current state.
        return ((LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE")).isBackground();
    }

    public static boolean isDailyUpdateEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "-351425802")) {
            return ((Boolean) $ipChange.ipc$dispatch("-351425802", new Object[0])).booleanValue();
        }
        MainModuleInterface mainModule = MainModuleInterface.getInstance();
        // Treated as off when the main module is absent or the config key is missing.
        return mainModule != null && mainModule.getBooleanConfig("swork", "enable_daily_update_punch_events_android", false);
    }

    /**
     * Items lacking outerId or bizCode are dropped; items without subId pass through, left to the
     * HashSet's own equality; items sharing bizCode and subId collapse into one.
     */
    public static Set<PunchEventItem> mergeDuplicateModels(Set<PunchEventItem> set) {
        if (AndroidInstantRuntime.support($ipChange, "965815")) {
            return (Set) $ipChange.ipc$dispatch("965815", new Object[]{set});
        } else if (CollectionUtils4.isEmpty(set)) {
            return set;
        } else {
            Set<PunchEventItem> hashSet = new HashSet<>();
            Map<String, PunchEventItem> hashMap = new HashMap<>();
            for (PunchEventItem punchEventItem : set) {
                if (punchEventItem != null && !TextUtils.isEmpty(punchEventItem.outerId) && !TextUtils.isEmpty(punchEventItem.bizCode)) {
                    if (TextUtils.isEmpty(punchEventItem.subId)) {
                        hashSet.add(punchEventItem);
                    } else {
                        // Keyed by bizCode and subId, not by outerId, so items with different
                        // outerIds but the same subId meet here; for example "a1" and "a123" with
                        // bizCode "att" and subId "s" share key "att_s".
                        String appendString = CommonUtils.getAppendString(punchEventItem.bizCode, "_", punchEventItem.subId);
                        PunchEventItem punchEventItem2 = hashMap.get(appendString);
                        if (punchEventItem2 == null) {
                            hashMap.put(appendString, punchEventItem);
                        } else {
                            // keep the item with the shorter outerId and merge the check results of both
                            PunchEventItem keptItem;
                            // On equal lengths the item just read wins; in the "a1" and "a123"
                            // example, "a1" is kept.
                            if (punchEventItem.outerId.length() <= punchEventItem2.outerId.length()) {
                                keptItem = punchEventItem;
                            } else {
                                keptItem = punchEventItem2;
                            }
                            HashMap hashMap2 = new HashMap();
                            Map<Integer, CheckResultModel> map = punchEventItem.checkResults;
                            if (map != null) {
                                hashMap2.putAll(map);
                            }
                            Map<Integer, CheckResultModel> map2 = punchEventItem2.checkResults;
                            if (map2 != null) {
                                // The stored item's results are added last, so on a shared key its
                                // value replaces the other item's.
                                hashMap2.putAll(map2);
                            }
                            // The kept item's own field is replaced with the merged map, so the
                            // caller's object is changed.
                            keptItem.checkResults = hashMap2;
                            hashMap.put(appendString, keptItem);
                        }
                    }
                }
            }
            hashSet.addAll(hashMap.values());
            return hashSet;
        }
    }

    @NonNull
    public static JSONObject poiCheckResultToJson(PoiCheckResultModel poiCheckResultModel) throws JSONException {
        if (AndroidInstantRuntime.support($ipChange, "1689926281")) {
            return (JSONObject) $ipChange.ipc$dispatch("1689926281", new Object[]{poiCheckResultModel});
        }
        JSONObject jSONObject = new JSONObject();
        if (poiCheckResultModel == null) {
            return jSONObject;
        }
        jSONObject.put("lat", String.valueOf(poiCheckResultModel.lat));
        jSONObject.put("lon", String.valueOf(poiCheckResultModel.lon));
        jSONObject.put("accuracy", String.valueOf(poiCheckResultModel.accuracy));
        return jSONObject;
    }

    /**
     * Returns at once; the loading happens later on the main handler, and results are only logged,
     * no drawable is kept here.
     */
    public static void preloadSceneObjectIcons(Map<String, CorpInfo> map) {
        if (AndroidInstantRuntime.support($ipChange, "-1272993316")) {
            $ipChange.ipc$dispatch("-1272993316", new Object[]{map});
        } else if (map != null) {
            // values is a live view of map, so changes to map before the posted task runs are seen
            // by the loop.
            final Collection<CorpInfo> values = map.values();
            if (!CollectionUtils4.isEmpty(values)) {
                MainHandler4.getHandler().post(new Runnable() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void run() {
                        if (AndroidInstantRuntime.support($ipChange, "-1605233589")) {
                            $ipChange.ipc$dispatch("-1605233589", new Object[]{this});
                            return;
                        }
                        for (final CorpInfo corpInfo : values) {
                            if (corpInfo != null) {
                                String str = corpInfo.iconMediaId;
                                // media ids are converted to a loadable url first
                                if (MediaIdUtils.isMediaId(str)) {
                                    try {
                                        // If conversion fails, str keeps the raw media id and is
                                        // still passed to the loader when non-empty.
                                        str = MediaIdUtils.toUrl(str);
                                    } catch (MediaIdEncodingException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (!TextUtils.isEmpty(str)) {
                                    Logger4.log("punch_event", "PunchEventUtils", CommonUtils.getAppendString("[Util] preloadSceneObjectIcon start, bizCode=", corpInfo.bizCode));
                                    ((ImageMagician) Doraemon.getArtifact("IMAGE")).loadImageDrawable(str, 8, false, new HashMap(), new HashMap(), new ImageMagician.DrawableLoadCallback() {
                                        private static transient IpChange $ipChange;

                                        @Override // com.alibaba.doraemon.image.ImageMagician.DrawableLoadCallback
                                        public void onException(String str, String str2) {
                                            if (AndroidInstantRuntime.support($ipChange, "-591195993")) {
                                                $ipChange.ipc$dispatch("-591195993", new Object[]{this, str, str2});
                                                return;
                                            }
                                            Logger4.log("punch_event", "PunchEventUtils", CommonUtils.getAppendString("[Util] preloadSceneObjectIcon load onException, bizCode=", corpInfo.bizCode, "err=", str, "; msg=", str2));
                                        }

                                        @Override // com.alibaba.doraemon.image.ImageMagician.DrawableLoadCallback
                                        public void onSuccess(Drawable drawable) {
                                            if (AndroidInstantRuntime.support($ipChange, "1709972419")) {
                                                $ipChange.ipc$dispatch("1709972419", new Object[]{this, drawable});
                                                return;
                                            }
                                            Logger4.log("punch_event", "PunchEventUtils", CommonUtils.getAppendString("[Util] preloadSceneObjectIcon load onSuccess, bizCode=", corpInfo.bizCode));
                                        }
                                    });
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Merges items from several sets by outerId and bizCode, then by subId through
     * mergeDuplicateModels, and serializes each survivor with its check results; a null or empty
     * collection gives null instead of an empty array.
     */
    public static JSONArray mergeCheckResults(Collection<Set<PunchEventItem>> collection) {
        if (AndroidInstantRuntime.support($ipChange, "-1196048644")) {
            return (JSONArray) $ipChange.ipc$dispatch("-1196048644", new Object[]{collection});
        } else if (CollectionUtils4.isEmpty(collection)) {
            return null;
        } else {
            Map<String, PunchEventItem> hashMap = new HashMap<>();
            for (Set<PunchEventItem> set : collection) {
                if (!CollectionUtils4.isEmpty(set)) {
                    for (PunchEventItem punchEventItem : set) {
                        if (punchEventItem != null) {
                            String buildMergeKey = buildMergeKey(punchEventItem.outerId, punchEventItem.bizCode);
                            if (!TextUtils.isEmpty(buildMergeKey)) {
                                PunchEventItem punchEventItem2 = hashMap.get(buildMergeKey);
                                // The first item seen for a key is kept; later items only add
                                // check results to it.
                                if (punchEventItem2 == null) {
                                    hashMap.put(buildMergeKey, punchEventItem);
                                } else {
                                    Map<Integer, CheckResultModel> map = punchEventItem2.checkResults;
                                    if (map == null) {
                                        // When the kept item has no map it takes the other item's
                                        // map object itself, so later merges write into that
                                        // shared map.
                                        punchEventItem2.checkResults = punchEventItem.checkResults;
                                    } else {
                                        Map<Integer, CheckResultModel> map2 = punchEventItem.checkResults;
                                        if (map2 != null) {
                                            // The later item's results overwrite on a shared key
                                            // and change the kept item's existing map in place.
                                            map.putAll(map2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Items with the same outerId and bizCode are already one here; this step also folds
            // items sharing bizCode and subId.
            Set<PunchEventItem> mergeDuplicateModels = mergeDuplicateModels(new HashSet(hashMap.values()));
            JSONArray jSONArray = new JSONArray();
            for (PunchEventItem punchEventItem3 : mergeDuplicateModels) {
                if (punchEventItem3 != null) {
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("outerId", punchEventItem3.outerId);
                        jSONObject.put("bizCode", punchEventItem3.bizCode);
                        jSONObject.put("corpId", punchEventItem3.corpId);
                        jSONObject.put("bizContext", punchEventItem3.bizContext);
                        Map<Integer, CheckResultModel> map3 = punchEventItem3.checkResults;
                        if (map3 != null && !map3.isEmpty()) {
                            // Key 1 is used only when its value is a BleCheckResultModel, and keys
                            // 2 and 3 likewise need Wifi and POI models; any other key or type is
                            // left out of the JSON.
                            CheckResultModel checkResultModel = map3.get(1);
                            if (checkResultModel != null && (checkResultModel instanceof BleCheckResultModel)) {
                                jSONObject.put("bleCheckResult", bleCheckResultToJson((BleCheckResultModel) checkResultModel));
                            }
                            CheckResultModel checkResultModel2 = map3.get(2);
                            if (checkResultModel2 != null && (checkResultModel2 instanceof WifiCheckResultModel)) {
                                jSONObject.put("wifiCheckResult", wifiCheckResultToJson((WifiCheckResultModel) checkResultModel2));
                            }
                            CheckResultModel checkResultModel3 = map3.get(3);
                            if (checkResultModel3 != null && (checkResultModel3 instanceof PoiCheckResultModel)) {
                                jSONObject.put("poiCheckResult", poiCheckResultToJson((PoiCheckResultModel) checkResultModel3));
                            }
                        }
                        jSONArray.put(jSONObject);
                    } catch (JSONException e) {
                        Logger4.log("punch_event", "PunchEventUtils", CommonUtils.getAppendString("[Util] mergePunchEventCheckResult json error=", CommonUtils.getStackMsg(e)));
                    }
                }
            }
            return jSONArray;
        }
    }

    /**
     * For example, 12:34:56.789 becomes 12:34:00.000 in the calendar's time zone.
     */
    public static long truncateToMinute(long j) {
        if (AndroidInstantRuntime.support($ipChange, "758467081")) {
            return ((Long) $ipChange.ipc$dispatch("758467081", new Object[]{Long.valueOf(j)})).longValue();
        }
        // setTimeInMillis loads the input before the seconds and milliseconds are cleared, so the
        // minute, hour and date stay as they were.
        Calendar calendar = CalendarProxy.getCalendar();
        calendar.setTimeInMillis(j);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    @NonNull
    public static JSONObject wifiCheckResultToJson(WifiCheckResultModel wifiCheckResultModel) throws JSONException {
        if (AndroidInstantRuntime.support($ipChange, "-1976739209")) {
            return (JSONObject) $ipChange.ipc$dispatch("-1976739209", new Object[]{wifiCheckResultModel});
        }
        JSONObject jSONObject = new JSONObject();
        if (wifiCheckResultModel == null) {
            return jSONObject;
        }
        // These string fields are put as-is; org.json drops a key whose value is null, so a
        // missing ssid leaves no entry.
        jSONObject.put("macAddress", wifiCheckResultModel.macAddress);
        jSONObject.put("ssid", wifiCheckResultModel.ssid);
        return jSONObject;
    }
}
