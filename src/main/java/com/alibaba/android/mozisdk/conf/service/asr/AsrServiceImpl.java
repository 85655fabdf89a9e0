/*
 * Tracks the conference's transcription summary state and relays transcription requests to the
 * server. The instance registers with the push dispatcher in init and unregisters in onDestroy.
 * updateSummarySetting folds the conference info model's summary setting into a fresh AsrInfo and
 * notifies observers only when one of its compared fields differs. Status pushes or onRefresh feed
 * that path, depending on the gray flag, while minutes text pushes go straight to the sinks. The
 * query, start, pause and setting calls each build a request carrying the session's conference id
 * and pass the RPC outcome to the caller's callback; license results are cached per scene.
 */
package com.alibaba.android.mozisdk.conf.service.asr;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.confrpc.RpcHelper;
import com.alibaba.android.mozisdk.conf.service.lazy.ServiceLoadRestrict;
import com.alibaba.android.mozisdk.mozi.idl.minutes.MoziMinutesTextChangeMessage;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryLicenseInfoRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryLicenseInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziPauseTranscribeRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziPauseTranscribeResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziQueryTranscribeRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziQueryTranscribeResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziStartTranscribeRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziStartTranscribeResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziTranscribeSettingModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziUpdateTranscribeSettingRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziUpdateTranscribeSettingResultModel;
import com.alibaba.android.mozisdk.mozi.idl.push.ConfPushEvent;
import com.alibaba.android.mozisdk.mozi.idl.push.ConfPushEventDispatcher;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAIAgentAppI;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfFunctionService;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.mozisdk.utils.RequestCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ApiError;
import unnamed.CallbackUtils;
import unnamed.ConfCollectionUtils;
import unnamed.NumberUtils;
import unnamed.BaseConfService;
import unnamed.ServiceLocator;
import unnamed.ConfStringUtils;

/**
 * implementation of {@link AsrService}
 *
 */
@ServiceLoadRestrict(ServiceLoadRestrict.LoadScope.WHEN_USE)
public class AsrServiceImpl extends BaseConfService implements AsrService, ConfPushEventDispatcher.ConfPushEventHandler {

    /**
     * Current snapshot. updateSummarySetting replaces it with a new object on each change, so
     * observers receive old and new as separate objects. queryTranscribe is the only place that
     * writes one of its fields (canCreateSummary) in place.
     */
    public AsrInfo asrInfo = new AsrInfo();

    /**
     * Copy-on-write lists let listeners be added or removed while a notification loop is running,
     * because each loop iterates over a snapshot taken when it starts.
     */
    public final List<AsrObserver> observers = new CopyOnWriteArrayList<>();

    public final List<AsrLicenseObserver> licenseObservers = new CopyOnWriteArrayList<>();

    public final List<AsrSink> sinks = new CopyOnWriteArrayList<>();

    /**
     * Filled by successful license queries and keyed by scene. Once a non-null entry exists,
     * queryLicense answers from it instead of calling the server again. A null result is stored
     * too, but getLicense then returns null, so that scene is fetched again.
     */
    public Map<String, MoziQueryLicenseInfoResultModel> licenseCache = new HashMap<>();

    /**
     * Read once in init. When true, summary updates come from onRefresh; when false, they come
     * from conference status pushes.
     */
    public boolean asrEnabled;

    @Override
    public void init(@NonNull Context context, @NonNull IConfSession confSession) {
        super.init(context, confSession);
        SessionConfig sessionConfig = confSession.getSessionConfig();
        this.asrEnabled = sessionConfig.getProperty(SessionConfig.GrayKey.OPT_ASR_STATE);
        // Registered before the initial sync, so a status push that arrives meanwhile also goes
        // through updateSummarySetting, whose equality check makes an identical model a no-op.
        ConfPushEventDispatcher.getInstance().addPushEventHandler(this);
        updateSummarySetting(confSession.getConfInfo().getConfInfoModel());
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Gated by the gray flag; with the flag off, status pushes keep asrInfo current instead.
        if (asrEnabled) {
            updateSummarySetting(getSession().getConfInfo().getConfInfoModel());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init; without it the dispatcher would keep this handler
        // and keep routing events to it.
        ConfPushEventDispatcher.getInstance().removePushEventHandler(this);
    }

    @Override
    public void onPushEvent(ConfPushEvent confPushEvent) {
        // With no session there is no conference id to match events against, so the event is
        // dropped.
        if (confPushEvent == null || getSession() == null) {
            return;
        }
        switch (confPushEvent.eventType) {
            // conference status event
            case 3:
                // With the gray flag on, status pushes are skipped because onRefresh handles the
                // summary sync.
                if (asrEnabled) {
                    return;
                }
                ConfPushEvent.ConfStatusPushEvent statusPushEvent = (ConfPushEvent.ConfStatusPushEvent) confPushEvent;
                // 更新 summary info
                if (ConfStringUtils.isEqual(statusPushEvent.confId, getSession().getConfId())) {
                    if (statusPushEvent.confInfoModel != null) {
                        updateSummarySetting(statusPushEvent.confInfoModel);
                    }
                }
                break;

            // minutes text change event
            case 890000: {
                // With no sinks nobody consumes the text, so the cast and the id check are
                // skipped.
                if (ConfCollectionUtils.isEmpty(sinks)) {
                    return;
                }
                // The casts expect events of this type to be general events whose model is a
                // minutes text message.
                MoziMinutesTextChangeMessage model = (MoziMinutesTextChangeMessage) ((ConfPushEvent.ConfGeneralPushEvent) confPushEvent).model;
                if (ConfStringUtils.isEqual(model.conferenceId, getSession().getConfId())) {
                    DDLog.info("AsrServiceImpl",model);
                    // Every registered sink receives the same message object, on the thread that
                    // delivered the push.
                    for (AsrSink sink : sinks) {
                        sink.onAsrText(model);
                    }
                }
                break;
            }
        }
    }

    @Override
    @NonNull
    public AsrInfo getAsrInfo() {
        return asrInfo;
    }

    /**
     * Asks the server whether a summary can be created for the scene and reports that flag to the
     * callback.
     */
    @Override
    public void queryTranscribe(String scene, DDCallback<Boolean> callback) {
        DDLog.e("AsrServiceImpl","queryTranscribe, scene:" + scene);
        MoziQueryTranscribeRequestModel model = new MoziQueryTranscribeRequestModel();
        model.requestId = RpcHelper.generateRequestIdV3();
        model.conferenceId = getSession().getConfId();
        model.scene = scene;
        ServiceLocator.getService(MoziConfAIAgentAppI.class)
                .queryTranscribe(model, new RequestCallback<MoziQueryTranscribeResultModel>() {
                    @Override
                    public void onLoadSuccess(MoziQueryTranscribeResultModel moziQueryTranscribeResultModel) {
                        // A null result model counts as false rather than failing.
                        boolean canCreateSummary = moziQueryTranscribeResultModel != null && moziQueryTranscribeResultModel.canCreateSummary;
                        DDLog.e("AsrServiceImpl","queryTranscribe success, canCreateSummary: " + canCreateSummary);
                        // Written into the current snapshot without notifying observers.
                        // updateSummarySetting copies this field into each new snapshot, so the
                        // value survives later info changes until the next query.
                        if (asrInfo != null) {
                            asrInfo.canCreateSummary = canCreateSummary;
                        }
                        CallbackUtils.onSuccess(callback, canCreateSummary);
                    }

                    @Override
                    public void onException(String code, String msg, Throwable throwable) {
                        DDLog.e("AsrServiceImpl","queryTranscribe failed " + code + ", " + msg);
                        // The server message is attached to the error so callers can show it.
                        CallbackUtils.onError(callback, ApiError.create(code, msg).withMessage(msg));
                    }
                });
    }

    /**
     * Answers from the per-scene cache when possible and only calls the server on a miss.
     */
    @Override
    public void queryLicense(String scene, DDCallback<MoziQueryLicenseInfoResultModel> callback) {
        DDLog.e("AsrServiceImpl","queryLicense " + scene);
        // An empty scene fails at once, without a cache lookup or an RPC.
        if (ConfStringUtils.isEmpty(scene)) {
            CallbackUtils.onError(callback, ApiError.fromMessage("no scene params"));
            return;
        }
        MoziQueryLicenseInfoResultModel licenseCacheResult = getLicense(scene);
        if (licenseCacheResult != null) {
            DDLog.e("AsrServiceImpl","queryLicense, return cache");
            CallbackUtils.onSuccess(callback, licenseCacheResult);
            return;
        }
        MoziQueryLicenseInfoRequestModel model = new MoziQueryLicenseInfoRequestModel();
        model.conferenceId = getSession().getConfId();
        model.licenseAlertScene = scene;
        ServiceLocator.getService(MoziConfFunctionService.class)
                .queryTranscribeLicenseInfo(model, new RequestCallback<MoziQueryLicenseInfoResultModel>() {
                    @Override
                    public void onLoadSuccess(MoziQueryLicenseInfoResultModel infoResultModel) {
                        DDLog.e("AsrServiceImpl","queryTranscribeLicenseInfo success");
                        // Cached before observers run, so an observer that calls getLicense(scene)
                        // already sees the new result.
                        licenseCache.put(scene, infoResultModel);
                        // License observers hear only about fresh server results, not about
                        // answers served from the cache.
                        for (AsrLicenseObserver observer : licenseObservers) {
                            observer.onAsrLicenseChange(scene, infoResultModel);
                        }
                        CallbackUtils.onSuccess(callback, infoResultModel);
                    }

                    @Override
                    public void onException(@Nullable String code, @Nullable String msg, @Nullable Throwable throwable) {
                        DDLog.e("AsrServiceImpl","queryTranscribeLicenseInfo failed " + code + ", " + msg);
                        CallbackUtils.onError(callback, ApiError.create(code, msg));
                    }
                });
    }

    /**
     * autoStart is forwarded to the server unchanged; on success the callback receives null.
     */
    @Override
    public void startAsr(String scene, boolean autoStart, DDCallback callback) {
        DDLog.e("AsrServiceImpl", "startAsr, scene:" + scene + ", autoStart: "+ autoStart);
        MoziStartTranscribeRequestModel model = new MoziStartTranscribeRequestModel();
        model.requestId = RpcHelper.generateRequestIdV3();
        model.conferenceId = getSession().getConfId();
        model.scene = scene;
        model.autoStart = autoStart;
        ServiceLocator.getService(MoziConfAIAgentAppI.class)
                .startTranscribe(model, new RequestCallback<MoziStartTranscribeResultModel>() {
                    @Override
                    public void onLoadSuccess(MoziStartTranscribeResultModel model) {
                        DDLog.e("AsrServiceImpl","startAsr success");
                        CallbackUtils.onSuccess(callback, null);
                    }

                    @Override
                    public void onException(String code, String msg, Throwable throwable) {
                        DDLog.e("AsrServiceImpl","startAsr failed " + code + ", " + msg);
                        CallbackUtils.onError(callback, ApiError.create(code, msg).withMessage(msg));
                    }
                });
    }

    /**
     * Same request pattern as startAsr. Local state is not changed here; a later status update
     * reflects the pause.
     */
    @Override
    public void pauseAsr(String scene, DDCallback callback) {
        DDLog.e("AsrServiceImpl","pauseAsr, scene:" + scene);
        MoziPauseTranscribeRequestModel model = new MoziPauseTranscribeRequestModel();
        model.requestId = RpcHelper.generateRequestIdV3();
        model.conferenceId = getSession().getConfId();
        model.scene = scene;
        ServiceLocator.getService(MoziConfAIAgentAppI.class)
                .pauseTranscribe(model, new RequestCallback<MoziPauseTranscribeResultModel>() {
                    @Override
                    public void onLoadSuccess(MoziPauseTranscribeResultModel model) {
                        DDLog.e("AsrServiceImpl","pauseAsr success");
                        CallbackUtils.onSuccess(callback, null);
                    }

                    @Override
                    public void onException(String code, String msg, Throwable throwable) {
                        DDLog.e("AsrServiceImpl","pauseAsr failed " + code + ", " + msg);
                        CallbackUtils.onError(callback, ApiError.create(code, msg).withMessage(msg));
                    }
                });
    }

    /**
     * Changes whether every participant may start transcription, always under the fixed AI agent
     * scene.
     */
    @Override
    public void enableParticipantsStartAsr(boolean enable, DDCallback callback) {
        DDLog.e("AsrServiceImpl","enableParticipantsStartAsr :" + enable);
        MoziUpdateTranscribeSettingRequestModel model = new MoziUpdateTranscribeSettingRequestModel();
        model.requestId = RpcHelper.generateRequestIdV3();
        model.conferenceId = getSession().getConfId();
        model.scene = AI_AGENT_SCENE;
        MoziTranscribeSettingModel settingModel = new MoziTranscribeSettingModel();
        // Encoded as 1 or 0, which matches the decode in updateSummarySetting, where only 1 means
        // allowed.
        settingModel.allowAllParticipantsStart = enable ? 1 : 0;
        model.settingModel = settingModel;
        ServiceLocator.getService(MoziConfAIAgentAppI.class)
                .updateTranscribeSetting(model, new RequestCallback<MoziUpdateTranscribeSettingResultModel>() {
                    @Override
                    public void onLoadSuccess(MoziUpdateTranscribeSettingResultModel moziUpdateTranscribeSettingResultModel) {
                        DDLog.e("AsrServiceImpl","enableParticipantsStartAsr success");
                        // asrInfo is left as it is; the new permission shows up only when a later
                        // conference info model carrying it reaches updateSummarySetting.
                        CallbackUtils.onSuccess(callback, null);
                    }

                    @Override
                    public void onException(@Nullable String code, @Nullable String msg, @Nullable Throwable throwable) {
                        // Unlike the other failure paths, the error is built without withMessage.
                        ApiError error = ApiError.create(code, msg);
                        DDLog.e("AsrServiceImpl","enableParticipantsStartAsr failed " + error);
                        CallbackUtils.onError(callback, error);
                    }
                });
    }

    @Override
    public void addAsrSink(AsrSink sink) {
        // Null is ignored and duplicates are rejected, so each sink receives each message once.
        if (sink != null && !sinks.contains(sink)) {
            sinks.add(sink);
        }
    }

    @Override
    public void removeAsrSink(AsrSink sink) {
        // Removing a sink that is not registered does nothing.
        if (sink != null) {
            sinks.remove(sink);
        }
    }

    @Override
    public void addObserver(AsrObserver observer) {
        // Same null and duplicate rules as the sink list.
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void removeObserver(AsrObserver observer) {
        if (observer != null) {
            observers.remove(observer);
        }
    }

    @Override
    public void addLicenseObserver(AsrLicenseObserver observer) {
        // Same null and duplicate rules; these observers receive only license changes.
        if (observer != null && !licenseObservers.contains(observer)) {
            licenseObservers.add(observer);
        }
    }

    @Override
    public void removeLicenseObserver(AsrLicenseObserver observer) {
        if (observer != null) {
            licenseObservers.remove(observer);
        }
    }

    @Override
    public MoziQueryLicenseInfoResultModel getLicense(String scene) {
        // An empty scene returns null without touching the map, mirroring the guard in
        // queryLicense.
        return ConfStringUtils.isEmpty(scene) ? null : licenseCache.get(scene);
    }

    private static final String AI_AGENT_SCENE = "ai_agent";

    /**
     * Maps the server status code to a state, for example 2 gives Paused; 0 or any unlisted value
     * gives Default.
     */
    public final AsrState toAsrState(int state) {
        switch (state) {
            case 1:
                return AsrState.Active;
            case 2:
                return AsrState.Paused;
            case 3:
                return AsrState.Ended;
        }
        return AsrState.Default;
    }

    /**
     * A null model, or one without a summary setting, leaves the state as it is. Otherwise the six
     * summary fields are decoded, compared with the current snapshot, and swapped in as a new
     * snapshot only if something differs.
     */
    public final void updateSummarySetting(MoziConfInfoModel model) {
        if (model == null) {
            return;
        }
        if (model.confSettingModel != null && model.confSettingModel.aiAgentSummarySetting != null) {
            int receiverType = NumberUtils.toInt(model.confSettingModel.aiAgentSummarySetting.receiverType);
            String receiverNick = model.confSettingModel.aiAgentSummarySetting.receiverNick;
            int startType = NumberUtils.toInt(model.confSettingModel.aiAgentSummarySetting.startType);
            long creator = NumberUtils.toLong(model.confSettingModel.aiAgentSummarySetting.creator);
            // Only exactly 1 means allowed; for example, 0 or 2 both decode to false.
            boolean allowAllParticipantsStart = NumberUtils.toInt(model.confSettingModel.aiAgentSummarySetting.allowAllParticipantsStart) == 1;
            AsrState state = toAsrState(model.confSettingModel.aiAgentSummarySetting.status);
            // canCreateSummary is not part of this comparison, so a model that differs only there
            // cannot trigger a change, since the model does not carry it.
            if (asrInfo != null
                    && asrInfo.receiverType == receiverType
                    && TextUtils.equals(asrInfo.receiverNick, receiverNick)
                    && asrInfo.startType == startType
                    && asrInfo.creator == creator
                    && asrInfo.allowAllParticipantsStart == allowAllParticipantsStart
                    && asrInfo.state == state) {
                return;
            }
            // A new object is built so the old snapshot passed to observers stays unchanged.
            AsrInfo newInfo = new AsrInfo();
            newInfo.receiverType = receiverType;
            newInfo.receiverNick = receiverNick;
            newInfo.startType = startType;
            newInfo.creator = creator;
            newInfo.allowAllParticipantsStart = allowAllParticipantsStart;
            newInfo.state = state;

            AsrInfo oldInfo = asrInfo;
            // Carried forward from the old snapshot because only queryTranscribe supplies this
            // value.
            newInfo.canCreateSummary = oldInfo.canCreateSummary;
            // Assigned before the observers run, so getAsrInfo already returns the new snapshot
            // during their callbacks.
            asrInfo = newInfo;
            DDLog.e("AsrServiceImpl", "asr info change, from " + oldInfo + " to " + newInfo);
            // Observers run synchronously on the caller's thread, which is the push thread for
            // pushes and the caller's thread for init or onRefresh.
            for (AsrObserver observer : observers) {
                observer.onAsrInfoChange(oldInfo, newInfo);
            }
        }
    }
}
