package com.alibaba.android.teleconf.impls;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.annotation.Nullable;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.ConfType;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.CaptureService;
import com.alibaba.android.mozisdk.conf.service.NetworkQualityService;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.android.teleconf.mozi.activity.CreateConfIntent;
import com.alibaba.android.teleconf.mozi.biz.beautify.BeautifyViewContext;
import com.alibaba.android.teleconf.mozi.biz.talkposter.AudioTalkPosterHelper;
import com.alibaba.android.teleconf.mozi.biz.videoeffect.VideoEffectType;
import com.alibaba.android.teleconf.operation.TeleConfDingSimCardHelper;
import com.alibaba.android.teleconf.operation.TeleConfPhoneHelper;
import com.alibaba.android.teleconf.sdk.idl.model.GetCloudCallInfoRspModel;
import com.alibaba.android.teleconf.sdk.idl.model.GetCloudCallListReqModel;
import com.alibaba.android.teleconf.sdk.idl.model.GetCloudCallListRspModel;
import com.alibaba.android.teleconf.sdk.idl.service.FusionCloudCallJsapiService;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.dingtalk.telebase.models.ConfNetworkQuality;
import com.alibaba.dingtalk.telebase.models.TeleConfHeaderObject;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.im.Conversation;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import unnamed.TalkPosterGate;
import unnamed.ConfCallHelper;
import unnamed.ConfInviteHelper;
import unnamed.ConfInitHelper;
import unnamed.ResourceUtils;
import unnamed.ConfRouter;
import unnamed.InviteRequest;
import unnamed.CollectionUtils3;
import unnamed.ToastUtils;
import unnamed.ClassroomParams;
import unnamed.JsonUtils;
import unnamed.Logger4;
import unnamed.CallStateManager;
import unnamed.ApiError;
import unnamed.AppContextHolder2;
import unnamed.ResourceIds;
import unnamed.LicenseCodec;
import unnamed.ServiceLocator;
import unnamed.AudioHelper;
import unnamed.CalleeListWrapper;
import unnamed.NumberUtils2;
import unnamed.FlashRecordSession;
import unnamed.ConferenceFlags;
import unnamed.TeleConfToast;
import unnamed.ActivityUtils;

/**
 * 会议相关接口的实现（TelConfInterface）。
 */
@RegisterPlugin("module_teleConf_impl")
public class TelConfInterfaceImpl extends TelConfInterface{

    public static final String TAG;

    @Override
    public void openVideoConf(Context context, List<UserIdentityObject> uidList, Bundle inProps) {
        if (context == null || uidList == null || uidList.isEmpty()) {
            return;
        }
        Logger4.log("tele_conf", TAG, "Goto video conf direct.");
        // When the caller passes a Bundle, the same object is filled in below, so the caller sees
        // the added keys afterwards.
        Bundle props = inProps;
        if (props == null) {
            props = new Bundle();
        }
        // The caller's own value for the target user type is kept; 1 is written only when the key
        // is absent, since -1 marks "not set".
        int toUserType = props.getInt("conf_video_to_user_type", -1);
        if (toUserType == -1) {
            props.putInt("conf_video_to_user_type", 1);
        }
        // These two flags are always forced on, overwriting any value the caller gave.
        props.putBoolean("conf_video_auto", true);
        props.putBoolean("conf_video_3g_remind_flag", true);
        ConfCallHelper.startVideoConf(context, uidList, props);
    }

    @Override
    public void shareConfToConversation(String confUUID, Conversation conversation) {
        if (conversation == null || TextUtils.isEmpty(conversation.conversationId())) {
            DDLog.info(TAG, StringUtils.concat("shareConfToConversation failed: conv null!"));
            return;
        }
        ConfInitHelper.shareConf(confUUID, conversation.conversationId(), new DDCallback() {
            @Override
            public void onSuccess(Object o) {
                TeleConfToast.getInstance().commonStringNotify(ResourceUtils.getString(ResourceIds.dt_conf_share_to_chat_tips));
            }

            @Override
            public void onFail(ApiError apiError) {
                DDLog.info(TAG, StringUtils.concat("shareConfToConversation failed: ", ApiError.getMessage(apiError)));
                TeleConfToast.getInstance().commonStringNotify(ResourceUtils.getString(ResourceIds.and_share_fail));
            }
        });
    }

    /**
     * 会话Header展示
     */
    public final void refreshConfHeader(List<? extends Conversation> convs){
        TeleConfHeaderObject headerModel = null;
        boolean needShowHeader = false;
        TelConfInterface teleConfInterface = TelConfInterface.getInstance();
        // Only the first conversation that can start a call decides; later ones in the list are
        // never checked. An empty list or no matching conversation hides the header.
        if(!CollectionUtils3.isEmpty(convs) && teleConfInterface != null){
            for(Conversation c : convs){
                if(teleConfInterface.canStartCall(c)){
                    needShowHeader = teleConfInterface.checkConversation(c);
                    headerModel = teleConfInterface.getHeaderObject(c);
                    break;
                }
            }
        }
        if (needShowHeader) {
            Logger4.log("tele", "SessionPresenter", "show TeleConfHeader");
            // If the check passes but no header object is returned, nothing is shown and
            // switchToMeeting is not called either.
            if (headerModel != null) {
                showJoinConfIsland(headerModel.mConfTitle, headerModel.mConfId);
            }
        } else {
            Logger4.log("tele", "SessionPresenter", "hide TeleConfHeader");
            switchToMeeting();
        }
    }

    @Override
    public void openVoipConf(Context context, List<UserIdentityObject> uidList, Bundle inProps) {
        if (context == null || uidList == null || uidList.isEmpty()) {
            return;
        }
        Logger4.log("tele_conf", TAG, "Goto VoIP conf by uids " + uidList.size());
        Bundle props = inProps;
        if (props == null) {
            props = new Bundle();
        }
        // Conference type is always overwritten with 2, whatever the caller put in the Bundle.
        props.putInt("conf_type", 2);
        ConfCallHelper.startVoipConf(context, uidList, props);
    }

    @Override
    public void startFlashRecord(Map<String, String> params, Context context) {
        logTeleConfMessage("startFlashRecord, params: " + params);
        CallStateManager.getInstance().startFlashRecord(params, context, null);
    }

    @Override
    public void finishFlashMinutes(String uuid, ApiEventListener<Object> callback) {
        FlashRecordSession session = CallStateManager.getInstance().getFlashSession();
        // The callback is used without a null check, and the uuid is not matched against the
        // session: whichever flash session is current gets stopped.
        if (session == null) {
            callback.onException("16301", "no flash minutes");
            return;
        }
        logTeleConfMessage("finishFlashMinutes, uuid: " + uuid);
        // The session is stopped before success is reported, so the callback fires after the stop
        // call returns.
        session.stop("normal");
        callback.onDataReceived(null);
    }

    @Override
    public void openConfByUsers(Activity activity, List<UserIdentityObject> userList, Bundle bundle) {
        // Unlike the video and VoIP entry points, an empty user list is allowed here; only nulls
        // are rejected.
        if (activity == null || userList == null) {
            return;
        }
        String convId = null;
        if (bundle != null) {
            // The conversation id is optional; null is passed on when the Bundle or the key is
            // absent.
            convId = bundle.getString("conversation_id", null);
        }
        ConfCallHelper.startConfFromActivity(activity, userList, convId);
    }

    @Override
    public void reportCollaborativeLink(String link, String openType, Map<String, Object> extra) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("url", link);
            jsonObject.put("type", openType);
            if (extra != null) {
                // Keys missing from extra give null, and Android's JSONObject.put with a null
                // value leaves that key out of the JSON.
                jsonObject.put("title", extra.get("title"));
                jsonObject.put("spaceId", extra.get("spaceId"));
                jsonObject.put("dentryId", extra.get("dentryId"));
                jsonObject.put("docExt",extra.get("docExt"));
            }

            IConfSession session = ConfEngine.getInstance().getCurrentSession();
            // The timestamp is added and the link published only while a conference session
            // exists; without one the JSON is built and dropped.
            if (session != null) {
                jsonObject.put("timestamp", System.currentTimeMillis());
                session.getLocalExtension().setProperty("collaborative_open_link", jsonObject.toString());
            }
        } catch (JSONException e) {
            DDLog.info(TAG, e.getMessage());
        }
    }

    @Override
    public void getCloudCallInfo(String jsonString, final Callback<String> callback) {
        // An empty request string is rejected with code "408" before the service is looked up. The
        // callback is not null-checked.
        if (TextUtils.isEmpty(jsonString)) {
            callback.onException("408", "Invalid params");
            return;
        }
        final FusionCloudCallJsapiService service = ServiceLocator.get(FusionCloudCallJsapiService.class);
        service.getCloudCallInfo(jsonString, new RequestCallback<GetCloudCallInfoRspModel>() {
            @Override
            public void onLoadSuccess(GetCloudCallInfoRspModel response) {
                // A null response is still reported as success, with a null JSON string.
                if (response != null) {
                    callback.onSuccess(JsonUtils.toJson(response));
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                callback.onException(code, reason);
            }
        });
    }

    @Override
    public void getNetworkQuality(final Callback<ConfNetworkQuality> callback) {
        // When no session is found this method returns without calling the callback itself.
        IConfSession session = getConfSession(callback);
        if (session == null) {
            DDLog.info(TAG, "[confGetNetworkQuality] failed: no session");
            return;
        }

        NetworkQualityService service = session.getAPI(NetworkQualityService.class);
        if (service == null) {
            DDLog.info(TAG, "[confGetNetworkQuality] failed: no service");
            CallbackUtils.onException(callback, "401", "no service");
            return;
        }

        NetworkQualityService.QualityStats allQuality = service.getStats();
        if (allQuality == null) {
            DDLog.info(TAG, "[confGetNetworkQuality] failed: no stats");
            CallbackUtils.onException(callback, "401", "no stats");
            return;
        }

        ConfNetworkQuality quality = new ConfNetworkQuality();
        quality.jitter = allQuality.jitter;
        quality.packetLoss = allQuality.packetLoss;
        // 质量等级不高于 1 视为差
        quality.level = (allQuality.qualityLevel <= 1) ? ConfNetworkQuality.Level.Poor : ConfNetworkQuality.Level.Good;
        quality.rtt = allQuality.rtt;
        quality.bandwidth = allQuality.bandwidth;

        DDLog.info(TAG, "[confGetNetworkQuality]");
        CallbackUtils.onSuccess(callback, quality);
    }

    @Override
    public void getCloudCallList(String jsonString, final Callback<String> callback) {
        if (TextUtils.isEmpty(jsonString)) {
            callback.onException("408", "Invalid params");
            return;
        }
        // The request model is parsed before the service call; an unparseable string is passed on
        // as whatever fromJson returns.
        GetCloudCallListReqModel requestModel = JsonUtils.fromJson(jsonString,GetCloudCallListReqModel.class);
        final FusionCloudCallJsapiService service = ServiceLocator.get(FusionCloudCallJsapiService.class);
        service.getCloudCallList(requestModel, new RequestCallback<GetCloudCallListRspModel>() {
            @Override
            public void onLoadSuccess(GetCloudCallListRspModel response) {
                if (response != null) {
                    callback.onSuccess(JsonUtils.toJson(response));
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                callback.onException(code, reason);
            }
        });
    }

    @Override
    public void inviteToConf(InviteRequest request, Callback callback) {
        IConfSession session = getConfSession(callback);
        if (session == null) {
            DDLog.info(TAG, "[confInvite] failed: no session");
            return;
        }
        if (request == null) {
            DDLog.info(TAG, "[confInvite] failed: request null");
            CallbackUtils.onException(callback, "401", "no request");
            return;
        }
        // Distinct codes let the caller tell a missing request ("401") from an empty callee list
        // ("402").
        if (request.callees == null || request.callees.isEmpty()) {
            DDLog.info(TAG, "[confInvite] failed: callee empty");
            CallbackUtils.onException(callback, "402", "no callee");
            return;
        }

        DDLog.warn(TAG, "[confInvite]");
        ConfInviteHelper.invite(session, new CalleeListWrapper(request.callees), toDDCallback(callback));
    }

    @Override
    public String getConvTag(Conversation conversation) {
        // The ongoing tag is returned only when the feature flag is on and the status extension is
        // exactly "1"; otherwise the result is null.
        if (conversation != null && ConferenceFlags.isConversationCellStatusEnabled() &&
                "1".equals(conversation.extension("lippiVideoConfMgrConfStatus"))) {
            // Expiry is stored in seconds while server time is in milliseconds, so it is scaled by
            // 1000 before comparing, e.g. 1,000 s becomes 1,000,000 ms. A missing value falls back
            // to 0.
            long expire_s = NumberUtils2.parseLong(conversation.extension("lippiVideoConfMgrConfExpire_s"), 0L);
            // 过期时间为 0 表示不过期，单位为秒
            if (0 == expire_s || 
            expire_s * 1000L > ToastUtils.getServerTimeMillis()) {
                Context context = AppContextHolder2.getInstance().getContext();
                return context.getString(ResourceIds.dt_conf_ongoing_tag);
            }
        }
        return null;
    }

    @Override
    public void navToCreateClassroom(@Nullable Activity activity, @Nullable ClassroomParams params) {
        DDLog.debug(TAG, "navToCreateClassroom");
        if (params == null) {
            Logger4.log("mozi_conf", TAG, "navToCreateClassroom: params null");
            return;
        }
        // Without an activity the app-level context from AppContextHolder2 is used to open the
        // create page.
        ContextWrapper ctx = activity;
        if (activity == null) {
            ctx = AppContextHolder2.getInstance().getContext();
        }
        CreateConfIntent intent = new CreateConfIntent();
        // Classroom creation is always a video conference with no pre-create step, and the
        // "education" UI template is passed through extInfo.
        intent.confType = ConfType.VideoConf.name();
        intent.needPreCreate = false;
        intent.bizType = "video_conf";
        intent.fromCid = params.fromCid;
        intent.extInfo = LicenseCodec.mapOf("ui_template", "education");
        intent.calleeList = params.calleeList;
        intent.startSource = params.startSource;

        intent.mediaId = params.mediaId;
        intent.mediaFileType = params.mediaFileType;

        ConfRouter.getInstance().openCreateConf(ctx, intent);
    }

    @Override
    public void updateDocRoomStatus(String presenterUid, String isFollowMode) {
        try {
            JSONObject content = new JSONObject();
            content.put("presenter_uid", presenterUid);
            content.put("is_following", isFollowMode);

            IConfSession session = ConfEngine.getInstance().getCurrentSession();
            if (session != null) {
                    // Same publishing path as the collaborative link, but without a timestamp; a
                    // JSONException here is dropped without logging.
                    session.getLocalExtension().setProperty("collaborative_doc_room_status_update", content.toString());
            }
        } catch (JSONException ignore) {
        }
    }

    @Override
    public void navToCreateMoziAudioConf(Activity activity, Bundle bundle) {
        DDLog.debug(TAG, "navToCreateMoziAudioConf");
        startConfFromBundle(activity, bundle, true);
    }

    @Override
    public void setConfConfig(String key, String status) {
        // An empty key or status is ignored without logging; a non-empty but unknown key is only
        // logged.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(status)) {
            return;
        }
        if ("autolift".equals(key)) {
            TeleConfPhoneHelper.getInstance().setAutoLift(status);
        } else if ("auto_pick".equals(key)) {
            TeleConfPhoneHelper.getInstance().setAutoPick(status);
        } else if ("local_contact_filter".equals(key)) {
            TeleConfPhoneHelper.getInstance().setLocalContactFilter(status);
        } else if ("dingcard_personal".equals(key) || "dingcard_global".equals(key)) { //钉钉手机卡
            Logger4.log("tele_conf", TAG, StringUtils.concat("dingSimCard ", key, ":", status));
            TeleConfDingSimCardHelper.getInstance().updateDingSimCardSetting(key, status);
        } else {
            Logger4.log("tele_conf", TAG, "Invalid config key " + key);
        }
    }

    @Override
    public void toggleAnnotateLimit(boolean isLimit, Callback callback) {
        IConfSession session = getConfSession(callback);
        if (session == null) {
            DDLog.info(TAG, "[confToggleAnnotateLimit] failed: no session");
            return;
        }
        // Only the host may change the annotate limit; other participants get code "401" with an
        // empty message.
        if (!session.getSelf().isHost(true)) {
            DDLog.info(TAG, "[confToggleAnnotateLimit] failed: only host");
            CallbackUtils.onException(callback, String.valueOf(401), "");
            return;
        }
        DDLog.info(TAG, "[confToggleAnnotateLimit] failed: only host");
        AudioHelper.setAnnotateLimit(session, isLimit, toDDCallback(callback));
    }

    @Override
    public void setTalkPoster(String url) {
        // Updates are dropped while the talk poster gate is off.
        if (TalkPosterGate.isEnabled()) {
            AudioTalkPosterHelper.updateTalkPoster(url);
        }
    }

    @Override
    public void toggleBeautify(boolean open, Callback callback) {
        IConfSession session = getConfSession(callback);
        if (session == null) {
            DDLog.info(TAG, "[confToggleBeautify] failed: no session");
            return;
        }
        CaptureService service = session.getCaptureService();
        if (service == null) {
            DDLog.info(TAG, "[confToggleBeautify] failed: no service");
            return;
        }
        boolean isOpened = service.isBeatifyEnabled();
        // When the requested state already matches the current one, success is reported without
        // touching the capture service.
        if ((open && isOpened) || (!open && !isOpened)) {
            DDLog.warn(TAG, "[confToggleBeautify] same");
            CallbackUtils.onSuccess(callback, null);
        } else {
            AudioHelper.switchBeautify(session, true);
            CallbackUtils.onSuccess(callback, null);
        }

        // 显示美颜设置
        if (open) {
            // The beautify page opens whenever open is true, even if beautify was already on, and
            // only when the foreground activity implements BeautifyViewContext.
            Activity c = ActivityUtils.getCurrentActivity();
            if (c instanceof BeautifyViewContext) {
                DDLog.warn(TAG, "[confToggleBeautify] show beautify page");
                ((BeautifyViewContext) c).showBeautifyPage(true, VideoEffectType.Beautify, null);
            }
        }
    }

    @Override
    public String getFlashRecordId() {
        // Returns null when no flash recording session is active.
        if (CallStateManager.getInstance().getFlashSession() != null) {
            return CallStateManager.getInstance().getFlashSession().getRecordId();
        }
        return null;
    }

}
