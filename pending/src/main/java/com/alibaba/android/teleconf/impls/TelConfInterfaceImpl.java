package com.alibaba.android.teleconf.impls;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.flash.record.FlashRecordState;
import com.alibaba.android.flash.record.IFlashRecordStateListener;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.mozi.idl.models.CloudCallCheckRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.CloudCallCheckResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziCloudCallService;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.android.teleconf.operation.BaseFloatingManager;
import com.alibaba.android.teleconf.operation.ITeleConfSetting;
import com.alibaba.android.teleconf.operation.TeleConfConfigCenter;
import com.alibaba.android.teleconf.operation.TeleFloatingConfManager;
import com.alibaba.android.teleconf.operation.BizCallStarter;
import com.alibaba.android.teleconf.operation.ConfCapacityConfig;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.dingtalk.telebase.models.TelQuickStartSource;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.im.Conversation;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;
import unnamed.ConfCallHelper;
import unnamed.ToastUtils;
import unnamed.ConfStateHolder;
import unnamed.Logger4;
import unnamed.ConfServiceHolder;
import unnamed.DefaultTeleConfSetting;
import unnamed.CallStateManager;
import unnamed.ApiError;
import unnamed.AppContextHolder2;
import unnamed.ResourceIds;
import unnamed.LicenseCodec;
import unnamed.ThirdPartyConfSetting;
import unnamed.ServiceLocator;
import unnamed.ThirdPartyUserSetting;
import unnamed.AudioHelper;
import unnamed.NumberUtils2;
import unnamed.FlashRecordSession;
import unnamed.CallManager;
import unnamed.SpmTracker;
import unnamed.ContactManager;
import unnamed.ConferenceFlags;
import unnamed.ConversationUtils5;
import unnamed.ActivityUtils;

@RegisterPlugin("module_teleConf_impl")
public class TelConfInterfaceImpl extends TelConfInterface {
    /**
     * When a replacement is registered for a method's key, each method below hands the call to
     * $ipChange with the receiver and its boxed arguments, and its own body does not run. That
     * check must stay first in every method.
     */
    private static transient IpChange $ipChange;

    public static final String TAG = "TelConfInterfaceImpl";

    public ITeleConfInjectedInterface injectedInterface;

    public ITeleConfSetting teleConfSetting;

    public boolean statusFlag = false;

    /**
     * Returns null rather than 0 or a negative value, so callers must null-check before unboxing.
     * The ternary's result type is Long, so the null does not cause an unboxing failure here.
     */
    public static Long parseUserId(MoziConfUserModel user) {
        long userId = NumberUtils2.y(user.userId);
        return userId > 0 ? userId : null;
    }

    @Override // com.alibaba.dingtalk.telebase.TelConfInterface
    public void setCallAudioState(boolean speakerOn, Callback callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1739682")) {
            ipChange.ipc$dispatch("1739682", new Object[]{this, Boolean.valueOf(speakerOn), callback});
            return;
        }
        // Without a session nothing further happens here.
        IConfSession session = getConfSession(callback);
        if (session == null) {
            return;
        }
        AudioHelper.P(ActivityUtils.d(), session, speakerOn, toDDCallback(callback));
    }

    public void startCallSelection(final Context context, List<Long> userIds, final String from) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "574816880")) {
            ipChange.ipc$dispatch("574816880", new Object[]{this, context, userIds, from});
        } else if (context != null && userIds != null && !userIds.isEmpty()) {
            ContactManager.E(userIds, new ApiEventListener<List<UserProfileObject>>() {
                private static transient IpChange $ipChange;

                @Override // com.alibaba.android.dingtalkbase.rpc.ApiEventListener
                public void onDataReceived(List<UserProfileObject> userProfileObjectList) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1361321059")) {
                        ipChange.ipc$dispatch("-1361321059", new Object[]{this, userProfileObjectList});
                    } else if (userProfileObjectList != null && !userProfileObjectList.isEmpty()) {
                        List<UserIdentityObject> identityObjectList = new ArrayList<>();
                        for (UserProfileObject profileObject : userProfileObjectList) {
                            if (profileObject != null) {
                                identityObjectList.add(UserIdentityObject.getUserIdentityObject(profileObject));
                            }
                        }
                        Logger4.f("tele_conf", TelConfInterfaceImpl.TAG, "Go to selection for call");
                        ConfCallHelper.A(context, identityObjectList, from);
                    }
                }

                @Override // com.alibaba.android.dingtalkbase.rpc.ApiEventListener
                public void onException(String code, String reason) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1376695384")) {
                        ipChange.ipc$dispatch("1376695384", new Object[]{this, code, reason});
                        return;
                    }
                    // A lookup failure is only logged and the user is not told. The single-chat
                    // path below shows a toast instead.
                    Logger4.f("tele_conf", TelConfInterfaceImpl.TAG, StringUtils.j("Create call get user error ", code, reason));
                }

                @Override // com.alibaba.android.dingtalkbase.rpc.ApiEventListener
                public void onProgress(Object o, int i) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-27105155")) {
                        ipChange.ipc$dispatch("-27105155", new Object[]{this, o, Integer.valueOf(i)});
                    }
                }
            });
        }
    }

    @Override // com.alibaba.dingtalk.telebase.TelConfInterface
    public void setHostOnlyAudioState(boolean enabled, Callback callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1582355302")) {
            ipChange.ipc$dispatch("1582355302", new Object[]{this, Boolean.valueOf(enabled), callback});
            return;
        }
        IConfSession session = getConfSession(callback);
        if (session == null) {
            return;
        }
        // Only a host may change this setting. Others get code "401" with an empty reason, and the
        // audio state is left alone.
        if (!session.getSelf().isHost(true)) {
            CallbackUtils.onException(callback, String.valueOf(401), "");
            return;
        }
        AudioHelper.Q(session, enabled, toDDCallback(callback));
    }

    @Override // com.alibaba.dingtalk.telebase.TelConfInterface
    public void startFlashRecording(Context context, final Map<String, String> params, final ApiEventListener<String> listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1309159161")) {
            ipChange.ipc$dispatch("1309159161", new Object[]{this, context, params, listener});
        } else if (CallStateManager.i().j() != null) {
            listener.onException(String.valueOf(16201), "already recording");
        } else if (CallStateManager.i().l(false)) {
            listener.onException(String.valueOf(16201), "audio device is busy");
        } else {
            logTeleConfMessage("navToStartFlashMinutes, params: " + params);
            CallStateManager.i().v(params, context, new DDCallback<FlashRecordSession>() {
                private static transient IpChange $ipChange;

                @Override // com.alibaba.android.mozisdk.utils.DDCallback
                public void onSuccess(FlashRecordSession sessionVar) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-407541062")) {
                        ipChange.ipc$dispatch("-407541062", new Object[]{this, sessionVar});
                    } else if (sessionVar == null) {
                        // Code 16101 covers both a missing session and a JSON failure below, so
                        // the message text is the only way to tell them apart.
                        listener.onException(String.valueOf(16101), "session null");
                    } else {
                        sessionVar.u(new IFlashRecordStateListener() {
                            private static transient IpChange $ipChange;

                            @Override // com.alibaba.android.flash.record.IFlashRecordStateListener
                            public void onStateChange(@NonNull FlashRecordState oldState, @NonNull FlashRecordState newState) {
                                IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange, "513421859")) {
                                    ipChange.ipc$dispatch("513421859", new Object[]{this, oldState, newState});
                                } else if (TextUtils.equals(params != null ? params.get("recordType") : "", "2")) {
                                    if (newState == FlashRecordState.Running) {
                                        JSONObject jsonObject = new JSONObject();
                                        try {
                                            jsonObject.put("uuid", sessionVar.R());
                                            jsonObject.put("status", "start");
                                            listener.onDataReceived(jsonObject.toString());
                                        } catch (JSONException e) {
                                            listener.onException(String.valueOf(16101), "json error");
                                        }
                                    } else if (newState == FlashRecordState.Ended) {
                                        JSONObject jsonObject2 = new JSONObject();
                                        try {
                                            // A cancelled recording reports only status "cancel"
                                            // with no uuid. Any other end reports the uuid with
                                            // status "end".
                                            if ("cancel".equals(sessionVar.H())) {
                                                jsonObject2.put("status", "cancel");
                                            } else {
                                                jsonObject2.put("uuid", sessionVar.R());
                                                jsonObject2.put("status", "end");
                                            }
                                            listener.onDataReceived(jsonObject2.toString());
                                        } catch (JSONException e2) {
                                            listener.onException(String.valueOf(16101), "json error");
                                        }
                                        // Here this is the state listener itself, not the outer
                                        // object, so only this listener is removed. Type "2"
                                        // recordings stay subscribed until Ended; other types
                                        // unsubscribe at the first Running, so they never report
                                        // an end.
                                        sessionVar.Z(this);
                                    }
                                } else if (newState == FlashRecordState.Running) {
                                    JSONObject jsonObject3 = new JSONObject();
                                    try {
                                        jsonObject3.put("uuid", sessionVar.R());
                                        listener.onDataReceived(jsonObject3.toString());
                                    } catch (JSONException e3) {
                                        listener.onException(String.valueOf(16101), "json error");
                                    }
                                    sessionVar.Z(this);
                                }
                            }
                        });
                    }
                }

                @Override // com.alibaba.android.mozisdk.utils.DDCallback
                public void onFail(ApiError error) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1244724153")) {
                        ipChange.ipc$dispatch("-1244724153", new Object[]{this, error});
                    } else {
                        listener.onException(error.b(), error.c());
                    }
                }
            });
        }
    }

    public final void startCallFromConversation(final Activity activity, Conversation conversation, boolean isFromFeed) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18690760")) {
            ipChange.ipc$dispatch("18690760", new Object[]{this, activity, conversation, Boolean.valueOf(isFromFeed)});
        } else if (activity != null) {
            ConfStateHolder deviceManager = CallManager.K();
            if (conversation.isGroupChat()) {
                // While a conference is ongoing no new one is started. The user is told, and the
                // ongoing conference's floating window is brought back.
                if (deviceManager.o()) {
                    ToastUtils.l1(ResourceIds.dt_conference_current_conf_ongoing);
                    ConfServiceHolder.m(AppContextHolder2.g().a()).D(true);
                    TeleFloatingConfManager.i().b(BaseFloatingManager.FloatingType.FLOATING_CONF);
                    return;
                }
                // This is recorded before the branch, so both the menu path and the chooser path
                // are counted.
                SpmTracker.c().ctrlClicked("meeting_creat_from_group_click");
                if (ConferenceFlags.N3()) {
                    showCallMenu(activity, conversation, true, isFromFeed);
                    return;
                }
                String dialogTitle = activity.getResources().getString(ResourceIds.dt_conference_make_call);
                String dialogHint = activity.getResources().getString(ResourceIds.conf_txt_conference_launch_text);
                // The chooser limit is the larger of the two configured values. For example, 9 and
                // 16 give 16.
                int selectMaxCount = TeleConfConfigCenter.W().T();
                int capacity = ConfCapacityConfig.h().g();
                if (capacity > selectMaxCount) {
                    selectMaxCount = capacity;
                }
                openUserChooser(activity, dialogTitle, dialogHint, selectMaxCount, conversation.conversationId(), "ACTIVITY_IDENTIFY_CONFERENCE");
            } else if (conversation.isSingleChat()) {
                final long calleeUid = ConversationUtils5.b(conversation);
                // A non-positive callee id returns silently. Calling oneself returns with a
                // prompt.
                if (calleeUid <= 0 || calleeUid == AppContextHolder2.g().c().getCurrentUid()) {
                    if (calleeUid == AppContextHolder2.g().c().getCurrentUid()) {
                        ToastUtils.m1(AppContextHolder2.g().a().getString(ResourceIds.conf_txt_call_myself_prompt));
                        return;
                    }
                    return;
                }
                // The id is captured before the asynchronous lookup so the callback can pass it on
                // under "conversation_id".
                final String conversationId = conversation.conversationId();
                ContactManager.C(calleeUid, new ApiEventListener<UserProfileObject>() {
                    private static transient IpChange $ipChange;

                    @Override // com.alibaba.android.dingtalkbase.rpc.ApiEventListener
                    public void onDataReceived(UserProfileObject profileObj) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-789719419")) {
                            ipChange.ipc$dispatch("-789719419", new Object[]{this, profileObj});
                        } else if (profileObj != null) {
                            UserIdentityObject uIO = UserIdentityObject.getUserIdentityObject(profileObj);
                            Map<String, String> args = new HashMap<>();
                            args.put("uid", Long.toString(uIO.uid));
                            SpmTracker.c().ctrlClicked("meeting_creat_from_singlechat", args);
                            Bundle extra = new Bundle();
                            extra.putString("conversation_id", conversationId);
                            BizCallStarter.P().b0(activity, uIO, TelQuickStartSource.MSG_CHAT, extra);
                        }
                    }

                    @Override // com.alibaba.android.dingtalkbase.rpc.ApiEventListener
                    public void onException(String error, String reason) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-1309791504")) {
                            ipChange.ipc$dispatch("-1309791504", new Object[]{this, error, reason});
                            return;
                        }
                        Logger4.f("tele_conf", TelConfInterfaceImpl.TAG, "create Conference error in get user profile, code " + error + ", reason " + reason);
                        // A failed profile lookup is logged and shown as a creation failure, and
                        // no call starts.
                        ToastUtils.l1(ResourceIds.conf_txt_create_failed_toast);
                    }

                    @Override // com.alibaba.android.dingtalkbase.rpc.ApiEventListener
                    public void onProgress(Object obj, int progress) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1306187029")) {
                            ipChange.ipc$dispatch("1306187029", new Object[]{this, obj, Integer.valueOf(progress)});
                        }
                    }
                });
            }
        }
    }

    @Override // com.alibaba.dingtalk.telebase.TelConfInterface
    public void startCallToUser(Context context, long uid, String from) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1855108000")) {
            ipChange.ipc$dispatch("-1855108000", new Object[]{this, context, Long.valueOf(uid), from});
        } else if (context != null && uid > 0) {
            List<Long> invitee = new ArrayList<>();
            invitee.add(Long.valueOf(uid));
            startCallSelection(context, invitee, from);
        }
    }

    @Override // com.alibaba.dingtalk.telebase.TelConfInterface
    public boolean isTeleNotificationEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "242808556")) {
            return ((Boolean) ipChange.ipc$dispatch("242808556", new Object[]{this})).booleanValue();
        }
        // When no setting was assigned, a default one is created once and kept for later calls.
        if (this.teleConfSetting == null) {
            this.teleConfSetting = new DefaultTeleConfSetting();
        }
        return this.teleConfSetting.getTeleNotificationSetting();
    }

    @Override // com.alibaba.dingtalk.telebase.TelConfInterface
    public void openConfDetailPage(Context context, String confId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-59805466")) {
            ipChange.ipc$dispatch("-59805466", new Object[]{this, context, confId});
        } else if (context != null && !TextUtils.isEmpty(confId)) {
            // This is the same as the flagged variant with isBizGroupConf false.
            ConfCallHelper.B(context, confId, false);
        }
    }

    @Override // com.alibaba.dingtalk.telebase.TelConfInterface
    public void openConfDetailPageWithFlag(Context context, String confId, boolean isBizGroupConf) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1853923666")) {
            ipChange.ipc$dispatch("-1853923666", new Object[]{this, context, confId, Boolean.valueOf(isBizGroupConf)});
        } else if (context != null && !TextUtils.isEmpty(confId)) {
            ConfCallHelper.B(context, confId, isBizGroupConf);
        }
    }

    @Override // com.alibaba.dingtalk.telebase.TelConfInterface
    public Map<String, String> getThirdPartyAppConfData(String appId, String bizKey) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "744195915")) {
            return (Map) ipChange.ipc$dispatch("744195915", new Object[]{this, appId, bizKey});
        } else if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(bizKey)) {
            logTeleConfMessage("getThirdPartyAppConfCustomData miss param appId " + TextUtils.isEmpty(appId));
            return null;
        } else {
            IConfSession session = ConfEngine.o().l();
            if (session == null) {
                logTeleConfMessage("getThirdPartyAppConfCustomData no confSession");
                return null;
            }
            // The first entry matching both appId and bizKey wins. No session or no match returns
            // null, and a match gives a one-entry map under "confCustomData".
            for (ThirdPartyConfSetting thirdPartyConfSetting : session.getConfInfo().G()) {
                if (appId.equals(thirdPartyConfSetting.b()) && bizKey.equals(thirdPartyConfSetting.a())) {
                    Map<String, String> result = new HashMap<>();
                    result.put("confCustomData", thirdPartyConfSetting.d());
                    return result;
                }
            }
            return null;
        }
    }

    @Override // com.alibaba.dingtalk.telebase.TelConfInterface
    public Map<String, String> getThirdPartyAppUserData(String appId, String bizKey) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2038780356")) {
            return (Map) ipChange.ipc$dispatch("2038780356", new Object[]{this, appId, bizKey});
        } else if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(bizKey)) {
            logTeleConfMessage("getThirdPartyAppUserCustomData miss param appId " + TextUtils.isEmpty(appId));
            return null;
        } else {
            IConfSession session = ConfEngine.o().l();
            if (session == null) {
                logTeleConfMessage("getThirdPartyAppUserCustomData no confSession");
                return null;
            }
            // This reads the current user's own app settings, with the same first-match rule, and
            // the result goes under "userCustomData".
            for (ThirdPartyUserSetting thirdPartyUserSetting : session.getSelf().getThirdPartyAppSettings()) {
                if (appId.equals(thirdPartyUserSetting.b()) && bizKey.equals(thirdPartyUserSetting.a())) {
                    Map<String, String> result = new HashMap<>();
                    result.put("userCustomData", thirdPartyUserSetting.c());
                    return result;
                }
            }
            return null;
        }
    }

    public final void createCloudCall(final Function1<Long, Boolean> action, final long uid, final Map<String, String> params, final String from, final Callback<String> callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1608164783")) {
            ipChange.ipc$dispatch("1608164783", new Object[]{this, action, Long.valueOf(uid), params, from, callback});
            return;
        }
        // With the cloud-call flag off, the action runs at once, skips the pre-check, and the
        // callback is never called.
        boolean isCloudCallEnabled = ConferenceFlags.W5();
        if (!isCloudCallEnabled) {
            action.invoke(Long.valueOf(uid));
            return;
        }
        MoziCloudCallService service = ServiceLocator.a(MoziCloudCallService.class);
        // Without the service, only a log line is written. Neither the action nor the callback
        // runs, so the caller gets no reply.
        if (service == null) {
            logTeleConfMessage("createCloudCallInternal no service");
            return;
        }
        CloudCallCheckRequestModel request = new CloudCallCheckRequestModel();
        // params must not be null here. The biz number is derived from the "extInfo" entry, not
        // from "bizNumber".
        request.bizNumber = getBizNumber(params.get("extInfo"));
        MoziConfUserModel e = new MoziConfUserModel();
        e.userId = String.valueOf(uid);
        // A single callee is sent, built only from uid.
        request.calleeList = Collections.singletonList(e);
        request.extInfo = buildCallExtInfo(params, from);
        service.preCheckCloudCall(request, new RequestCallback<CloudCallCheckResultModel>() {
            private static transient IpChange $ipChange;

            @Override // com.alibaba.android.mozisdk.utils.RequestCallback
            public void onLoadSuccess(CloudCallCheckResultModel model) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "283158882")) {
                    ipChange.ipc$dispatch("283158882", new Object[]{this, model});
                    return;
                }
                TelConfInterfaceImpl.logTeleConfMessageStatic(TelConfInterfaceImpl.this, "preCheckCloudCall success");
                // The code is compared as text, so only a code that prints exactly as "0" lets the
                // call go ahead. Any other code stops it and goes to the callback.
                String code = String.valueOf(model.code);
                if ("0".equals(code)) {
                    action.invoke(Long.valueOf(uid));
                    return;
                }
                // msg stays "" when popUpMsg is not valid JSON or has no "msg" field. The raw
                // popUpMsg is still passed to reportError.
                String msg = "";
                String json = model.popUpMsg;
                try {
                    msg = new JSONObject(json).optString("msg");
                } catch (JSONException e) {
                    TelConfInterfaceImpl.logTeleConfMessageStatic(TelConfInterfaceImpl.this, "preCheckCloudCall json exception " + e);
                }
                // mobileUrl wins whenever it is non-empty, and url is only the fallback.
                String url = !TextUtils.isEmpty(model.mobileUrl) ? model.mobileUrl : model.url;
                TelConfInterfaceImpl.reportError(TelConfInterfaceImpl.this, code, NumberUtils2.i(model.alertType), url, json);
                callback.onException(code, msg);
            }

            @Override // com.alibaba.android.mozisdk.utils.RequestCallback
            public void onException(@Nullable String code, @Nullable String reason, @Nullable Throwable e) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1299849371")) {
                    ipChange.ipc$dispatch("1299849371", new Object[]{this, code, reason, e});
                    return;
                }
                TelConfInterfaceImpl.logTeleConfMessageStatic(TelConfInterfaceImpl.this, "preCheckCloudCall failure code=" + code + " reason=" + reason);
                // A request failure is handed to the callback unchanged, and the action is not
                // run.
                callback.onException(code, reason);
            }
        });
    }

    public final String buildCallExtInfo(Map<String, String> params, String from) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "249170438")) {
            return (String) ipChange.ipc$dispatch("249170438", new Object[]{this, params, from});
        }
        // The copy keeps the caller's map unchanged. params must not be null, because the HashMap
        // copy constructor throws on null.
        Map<String, String> temp = new HashMap<>(params);
        // "biz_number" is copied from "bizNumber" and becomes null if that key is absent. Both put
        // calls overwrite any entries already using "biz_number" or "from".
        temp.put("biz_number", params.get("bizNumber"));
        temp.put("from", from);
        return LicenseCodec.f(temp);
    }

    @Override // com.alibaba.dingtalk.telebase.TelConfInterface
    public void startCallToUserObject(Context context, UserIdentityObject user) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-970003200")) {
            ipChange.ipc$dispatch("-970003200", new Object[]{this, context, user});
        } else if (context != null && user != null) {
            List<UserIdentityObject> inviteList = new ArrayList<>();
            inviteList.add(user);
            inviteUsers(context, inviteList);
        }
    }

    @Override // com.alibaba.dingtalk.telebase.TelConfInterface
    public void createVideoCall(Context context, List<Long> userIds, Bundle bundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "729816308")) {
            ipChange.ipc$dispatch("729816308", new Object[]{this, context, userIds, bundle});
            return;
        }
        // A null bundle is replaced. Otherwise the caller's bundle is changed in place by the puts
        // below.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // "video_conf" goes to a conference, anything else to a one-to-one call
        if ("video_conf".equals(bundle.getString("bizType"))) {
            logTeleConfMessage("createVideoCall conf");
            // Type 1 marks the conference path and 0 the one-to-one path. The value travels inside
            // the same bundle that is passed on.
            bundle.putInt("conf_video_to_user_type", 1);
            startVideoConf(context, userIds, bundle);
        } else {
            logTeleConfMessage("createVideoCall p2p");
            bundle.putInt("conf_video_to_user_type", 0);
            startP2PVideoCall(context, userIds, bundle);
        }
    }
}
