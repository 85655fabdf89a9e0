/*
 * Connects the host app's tele-conference plugin interface to the conference engine, the call
 * starters, the flash-recording state and page navigation. Most conference operations take the
 * live IConfSession from ConfEngine through getConfSession, check host rights or the current
 * state, and hand the work to a helper; wrapCallback turns the helper's DDCallback result back
 * into the caller's Callback. Call-start methods fetch user profiles asynchronously, turn them
 * into UserIdentityObject lists and route them to VoIP, video, system or cloud call starters. The
 * instance keeps little state: a lazily created notification setting and a flag that
 * closeCameraThen sets and restoreCameraState clears. Many methods first offer the call to
 * $ipChange and skip their own body when it accepts.
 */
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
import com.alibaba.dingtalk.telebase.TeleConfCommonConsts;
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
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziSoundModel;
import com.alibaba.android.teleconf.mozi.biz.minutes.ConfMinutesWebBridge;
import com.alibaba.android.teleconf.mozi.sound.SoundManager;
import com.alibaba.android.teleconf.operation.ConfStateHelper;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.dingtalk.runtimebase.web.WebViewWrapper;
import com.alibaba.dingtalk.telebase.models.TelBizNumInfo;
import java.util.LinkedList;
import unnamed.ResourceUtils;
import unnamed.MainHandler4;
import unnamed.RingtoneQuery;
import unnamed.TeleAiAgentBridge;
import unnamed.ConfMediaStatus;
import unnamed.ConfStringRes;
import unnamed.DialogUtils;
import android.content.ContextWrapper;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.bizframework.ipc.IApiEventListener;
import com.alibaba.android.dingtalkbase.bizframework.ipc.IpcResult;
import com.alibaba.android.mozisdk.conf.ConfType;
import com.alibaba.android.teleconf.mozi.activity.CreateConfIntent;
import com.alibaba.android.teleconf.operation.TeleConfPhoneHelper;
import com.alibaba.android.teleconf.operation.TeleConfVoipHelper;
import com.alibaba.android.teleconf.operation.TeleConfCallHelper;
import com.alibaba.android.teleconf.operation.ConfJoinHelper;
import com.alibaba.android.teleconf.sdk.idl.model.ExtensionNumModel;
import com.alibaba.android.teleconf.sdk.observers.ConfObserverCenter;
import com.alibaba.dingtalk.telebase.TelPhoneContactInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import unnamed.CollaborativeContextParser;
import unnamed.ConfLauncher;
import unnamed.ConfServiceProvider;
import unnamed.ConfSessionHolder;
import unnamed.IdListUtils;
import unnamed.ImMessageSender;
import unnamed.JsonMapUtils;
import unnamed.TeleLogger;
import android.content.DialogInterface;
import android.text.SpannableString;
import com.alibaba.android.dingtalk.userbase.UserEngineInterface;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandCategory;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandTask;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.flash.idl.model.MinutesDetailRequestV2;
import com.alibaba.android.flash.idl.model.MinutesTaskDetailModelV2;
import com.alibaba.android.flash.idl.model.PortalTaskModel;
import com.alibaba.android.flash.idl.service.PortalMinutesI;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfQueryResultModel;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.teleconf.dialog.StartCallDialog;
import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;
import com.alibaba.android.teleconf.mozi.activity.TeleConfMultiClientCheckActivity;
import com.alibaba.android.teleconf.mozi.manager.OnceSystemMessageHandlerImpl;
import com.alibaba.android.teleconf.operation.RequestType;
import com.alibaba.android.teleconf.operation.TeleConfMenuManager;
import com.alibaba.android.teleconf.operation.TeleFlavorConfigUtils;
import com.alibaba.android.teleconf.widget.MenuDialog;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;
import com.alibaba.wukong.settings.CloudSetting;
import java.util.Arrays;
import java.util.Objects;
import unnamed.AlertUtils;
import unnamed.ConfInfoConverter;
import unnamed.ConfPermissionUtils;
import unnamed.ConfSessionHelper;
import unnamed.ConfSessionManager;
import unnamed.ConfSessionUtils;
import unnamed.ConfUserConverter;
import unnamed.ConversationParam;
import unnamed.ConfConversationUtils;
import unnamed.ConfCollectionUtils;
import unnamed.EfficiencyIslandTaskManager;
import unnamed.ExtInfoChecker;
import unnamed.JoinConfParams;
import unnamed.JoinIntentHelper;
import unnamed.MinutesShareHelper;
import unnamed.NetworkUtils;
import unnamed.QuickFlags;
import unnamed.SystemMessagePayload;
import unnamed.TeleConfEnabledChecker;
import unnamed.TeleConfOperator;
import unnamed.UtTracker;
import com.alibaba.android.mozisdk.conf.service.CaptureService;
import com.alibaba.android.mozisdk.conf.service.NetworkQualityService;
import com.alibaba.android.teleconf.mozi.biz.beautify.BeautifyViewContext;
import com.alibaba.android.teleconf.mozi.biz.talkposter.AudioTalkPosterHelper;
import com.alibaba.android.teleconf.mozi.biz.videoeffect.VideoEffectType;
import com.alibaba.android.teleconf.operation.TeleConfDingSimCardHelper;
import com.alibaba.android.teleconf.sdk.idl.model.GetCloudCallInfoRspModel;
import com.alibaba.android.teleconf.sdk.idl.model.GetCloudCallListReqModel;
import com.alibaba.android.teleconf.sdk.idl.model.GetCloudCallListRspModel;
import com.alibaba.android.teleconf.sdk.idl.service.FusionCloudCallJsapiService;
import com.alibaba.dingtalk.telebase.models.ConfNetworkQuality;
import com.alibaba.dingtalk.telebase.models.TeleConfHeaderObject;
import unnamed.TalkPosterGate;
import unnamed.ConfInviteHelper;
import unnamed.ConfInitHelper;
import unnamed.ConfRouter;
import unnamed.InviteRequest;
import unnamed.ClassroomParams;
import unnamed.JsonUtils;
import unnamed.CalleeListWrapper;
import unnamed.TeleConfToast;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import com.alibaba.android.flash.home.tabapp.FlashMinutesHomeContainerFragment;
import com.alibaba.android.flash.record.FlashRecordActivity;
import com.alibaba.android.teleconf.fragment.TeleMyConfMiniAppFragment;
import com.alibaba.android.teleconf.home.ui.ConfHomeEmbeddedFragment;
import com.alibaba.android.teleconf.mozi.live.LiveManager;
import com.alibaba.android.teleconf.mozi.panel.settings.MoziVideoConfRunningLiveContainerFragment;
import com.alibaba.android.teleconf.operation.TeleConfFavoritesHelper;
import com.alibaba.android.teleconf.operation.TeleConfInitHelper;
import com.alibaba.android.teleconf.service.incoming.AliveForegroundService;
import com.alibaba.android.teleconf.service.incoming.TeleBackgroundIncomingService;
import com.alibaba.android.teleconf.service.incoming.TeleBackgroundIncomingServiceV2;
import com.alibaba.android.teleconf.utils.ApplicationStateUtil;
import com.alibaba.dingtalk.flashminiutesinterface.FlashMinutesInterface;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.dingtalk.telebase.models.BaseTeleEmbeddedFragment;
import com.alibaba.wukong.im.ConversationChangeListener;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import unnamed.IncomingServiceRegistry;
import unnamed.HostOptionSwitcher;
import unnamed.HostOptionState;
import unnamed.ConfResourceInitializer;
import unnamed.ConfNavigator;
import unnamed.NoticeUtils;
import unnamed.CollectionUtils4;
import unnamed.ConfStringUtils;
import unnamed.ConfFeatureToggle;
import unnamed.CreateConfParams;
import unnamed.ConfExtInfoChecker;
import unnamed.AppStartHelper;
import unnamed.StringRes4;
import unnamed.DingPasswordNavigator;
import unnamed.DoraemonEnvironment;
import unnamed.ShareUploadManager;
import unnamed.FeatureAction;
import unnamed.TeleDataInitializer;
import unnamed.ConfModuleInitializer;
import unnamed.TeleDataPrefetcher;
import android.net.Uri;
import android.view.View;
import com.alibaba.android.mozisdk.conf.service.ControlService;
import com.alibaba.android.mozisdk.conf.service.confrpc.RpcHelper;
import com.alibaba.android.mozisdk.mozi.idl.models.ScheduleConfInfoByLInkIdQuery;
import com.alibaba.android.mozisdk.mozi.idl.models.ScheduleConfInfoQuery;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.teleconf.mozi.activity.TeleRingtoneSettingsActivity;
import com.alibaba.dingtalk.telebase.models.ConfMuteRequest;
import com.alibaba.dingtalk.telebase.models.NavToJoinConfRoomCodeParams;
import com.alibaba.wireless.security.aopsdk.replace.android.os.Build;
import unnamed.PreJoinConfManager;
import unnamed.ScreencastLauncher;
import unnamed.CorpPrompt;
import unnamed.JoinConfNavigator;
import unnamed.SpeakingMemberFinder;
import unnamed.JoinConfParamsConverter;
import unnamed.RingtoneInfo;
import unnamed.CustomToast;
import unnamed.DeviceModeUtils;
import com.alibaba.android.dingtalkbase.models.AddAppModel;
import com.alibaba.android.teleconf.mozi.ConfMemberCallback;
import com.alibaba.dingtalk.telebase.api.ScreenShareObserver;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.doraemon.navigator.Navigator;
import owt.base.OWT;
import unnamed.ConfActionHelper;
import unnamed.ConfActionRequest;
import unnamed.ConfConfigFetcher;
import unnamed.ConfInitConfig;
import unnamed.ConfInviteRequest;
import unnamed.ConfQueryService;
import unnamed.ConfQuickStartResult;
import unnamed.ConfResourceManager;
import unnamed.ConfStartParam;
import unnamed.ConversationHelper;
import unnamed.IntentChecker;
import unnamed.InviteService;
import unnamed.MemberPickerLauncher;
import unnamed.ScreenShareService;
import unnamed.VoipStateMapper;
import unnamed.ConfServiceLocator;
import android.app.Application;
import com.alibaba.android.flash.home.FlashHomeActivity;
import com.alibaba.android.flash.voice.FlashVoicePrintRecordActivity;
import com.alibaba.android.mozisdk.conf.virtualbg.VirtualBackgroundService;
import com.alibaba.android.teleconf.activities.TeleConfSettingActivityV2;
import com.alibaba.android.teleconf.mozi.dialog.ShareConfSelectDialogWrapper;
import com.alibaba.android.teleconf.mozi.utils.ConfMemberUtils;
import com.alibaba.dingtalk.telebase.api.ScreenShareState;
import com.alibaba.dingtalk.telebase.models.DingSimCardBaseSetting;
import unnamed.ConfSessionListener;
import unnamed.ShareConfRequest;
import unnamed.MeetingRouter;
import unnamed.ShareConfSelection;
import unnamed.ConfInviteService;
import unnamed.FlashLogger;
import unnamed.FlashDetailManager;
import unnamed.ConfCreateParams;
import unnamed.VirtualBgParams;
import unnamed.ConfJoinService;
import unnamed.ConfInviteResult;
import unnamed.ConfMainHandler;
import unnamed.VirtualBgHelper;

/**
 * Apart from a few instance fields, the conference methods below read the session from ConfEngine
 * at the moment they are called. Their outcome therefore depends on whether a conference is
 * running at that time, not on anything cached in this object; the camera flag set by
 * closeCameraThen is the one piece of call state kept here.
 */
@RegisterPlugin("module_teleConf_impl")
public class TelConfInterfaceImpl extends TelConfInterface {
    /**
     * Dispatch hook checked at the top of many methods. When AndroidInstantRuntime.support accepts
     * the method's key, ipc$dispatch gets this object and the arguments, its result is returned
     * (cast where the method has a return value), and the body below is skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * Log tag shared by this class and by its anonymous callbacks, which reach it as
     * TelConfInterfaceImpl.TAG, so all log lines from this bridge can be filtered together.
     */
    public static final String TAG = "TelConfInterfaceImpl";

    public ITeleConfInjectedInterface injectedInterface;

    /**
     * Notification setting store. isTeleNotificationEnabled or updateTeleNotificationSetting
     * create it as a DefaultTeleConfSetting on first use, so it stays null until one of them runs.
     * Both check for null and then create it without any locking.
     */
    public ITeleConfSetting teleConfSetting;

    public boolean statusFlag = false;

    /**
     * Returns the value NumberUtils2.y gives for the member's userId when that value is above
     * zero, and null otherwise. A list mapped through this method, as navToPreJoinConf does with a
     * join list, can therefore hold null entries where a member had no usable id.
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
        // getConfSession has already passed "400"/"no conf" to CallbackUtils.onException for this
        // callback when no conference runs, so a null session here needs only an early return and
        // no second error report.
        IConfSession session = getConfSession(callback);
        if (session == null) {
            return;
        }
        // AudioHelper switches the speaker route for this session. wrapCallback relays the
        // helper's success result, or its ApiError code and reason, to the caller's Callback.
        AudioHelper.setSpeakerOn(ActivityUtils.d(), session, speakerOn, wrapCallback(callback));
    }

    /**
     * Fetches profiles for the given uids and opens the call start flow with them. A null context,
     * a null list or an empty list makes it do nothing, and the profile fetch runs asynchronously,
     * so the call flow starts later on the listener.
     */
    public void startCallSelection(final Context context, List<Long> userIds, final String from) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "574816880")) {
            ipChange.ipc$dispatch("574816880", new Object[]{this, context, userIds, from});
        } else if (context != null && userIds != null && !userIds.isEmpty()) {
            // The profiles arrive on this listener. If the fetch fails, only a log line is written
            // and no call flow is started, so the user sees no feedback from this path.
            ContactManager.fetchUserProfiles(userIds, new ApiEventListener<List<UserProfileObject>>() {
                private static transient IpChange $ipChange;

                @Override // com.alibaba.android.dingtalkbase.rpc.ApiEventListener
                public void onDataReceived(List<UserProfileObject> userProfileObjectList) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1361321059")) {
                        ipChange.ipc$dispatch("-1361321059", new Object[]{this, userProfileObjectList});
                    } else if (userProfileObjectList != null && !userProfileObjectList.isEmpty()) {
                        // Null profiles are dropped during conversion. The identity list can
                        // therefore be shorter than the uid list, and it is empty if every entry
                        // was null; ConfCallHelper.startCall still receives it in that case.
                        List<UserIdentityObject> identityObjectList = new ArrayList<>();
                        for (UserProfileObject profileObject : userProfileObjectList) {
                            if (profileObject != null) {
                                identityObjectList.add(UserIdentityObject.getUserIdentityObject(profileObject));
                            }
                        }
                        Logger4.info("tele_conf", TelConfInterfaceImpl.TAG, "Go to selection for call");
                        ConfCallHelper.startCall(context, identityObjectList, null);
                    }
                }

                @Override // com.alibaba.android.dingtalkbase.rpc.ApiEventListener
                public void onException(String code, String reason) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1376695384")) {
                        ipChange.ipc$dispatch("1376695384", new Object[]{this, code, reason});
                        return;
                    }
                    // A failed profile fetch is only logged with its code and reason; nothing is
                    // shown to the user and no call starts.
                    Logger4.info("tele_conf", TelConfInterfaceImpl.TAG, StringUtils.concat("Create call get user error ", code, reason));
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
        // Same no-session handling as in setCallAudioState: the callback already holds the "400"
        // error, so the method just returns.
        IConfSession session = getConfSession(callback);
        if (session == null) {
            return;
        }
        // Only the host may switch host-only audio. isHost(true) guards it, and a non-host gets
        // code "401" with an empty reason while the conference state is left unchanged.
        if (!session.getSelf().isHost(true)) {
            CallbackUtils.onException(callback, String.valueOf(401), "");
            return;
        }
        AudioHelper.setHostOnlyAudio(session, enabled, wrapCallback(callback));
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
            // The recording session arrives asynchronously on this callback. A null session is
            // reported as code 16101 "session null" and no state listener is registered.
            CallStateManager.i().v(params, context, new DDCallback<FlashRecordSession>() {
                private static transient IpChange $ipChange;

                @Override // com.alibaba.android.mozisdk.utils.DDCallback
                public void onSuccess(FlashRecordSession sessionVar) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-407541062")) {
                        ipChange.ipc$dispatch("-407541062", new Object[]{this, sessionVar});
                    } else if (sessionVar == null) {
                        listener.onException(String.valueOf(16101), "session null");
                    } else {
                        // The state listener decides what the caller hears. For recordType "2" it
                        // reports both the start and the end of recording; for any other
                        // recordType it reports only the uuid once recording is Running and then
                        // detaches.
                        sessionVar.registerStateListener(new IFlashRecordStateListener() {
                            private static transient IpChange $ipChange;

                            @Override // com.alibaba.android.flash.record.IFlashRecordStateListener
                            public void onStateChange(@NonNull FlashRecordState oldState, @NonNull FlashRecordState newState) {
                                IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange, "513421859")) {
                                    ipChange.ipc$dispatch("513421859", new Object[]{this, oldState, newState});
                                } else if (TextUtils.equals(params != null ? params.get("recordType") : "", "2")) {
                                    // Running in recordType "2" mode sends {"uuid": ..., "status":
                                    // "start"} and keeps the listener registered, so the end of
                                    // the same recording can still be reported.
                                    if (newState == FlashRecordState.Running) {
                                        JSONObject jsonObject = new JSONObject();
                                        try {
                                            jsonObject.put("uuid", sessionVar.getUuid());
                                            jsonObject.put("status", "start");
                                            listener.onDataReceived(jsonObject.toString());
                                        } catch (JSONException e) {
                                            listener.onException(String.valueOf(16101), "json error");
                                        }
                                    } else if (newState == FlashRecordState.Ended) {
                                        JSONObject jsonObject = new JSONObject();
                                        try {
                                            // An end type of "cancel" yields only
                                            // {"status":"cancel"} without a uuid; any other end
                                            // type yields the uuid together with "status":"end". A
                                            // JSONException is reported as code 16101 "json
                                            // error".
                                            if ("cancel".equals(sessionVar.getEndType())) {
                                                jsonObject.put("status", "cancel");
                                            } else {
                                                jsonObject.put("uuid", sessionVar.getUuid());
                                                jsonObject.put("status", "end");
                                            }
                                            listener.onDataReceived(jsonObject.toString());
                                        } catch (JSONException e) {
                                            listener.onException(String.valueOf(16101), "json error");
                                        }
                                        // Detaches after the end report, so no further callbacks
                                        // reach the caller. Any state change other than Running or
                                        // Ended leaves the listener registered and sends nothing.
                                        sessionVar.unregisterStateListener(this);
                                    }
                                } else if (newState == FlashRecordState.Running) {
                                    // Non-"2" record types report a bare {"uuid": ...} as soon as
                                    // recording is Running.
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("uuid", sessionVar.getUuid());
                                        listener.onDataReceived(jsonObject.toString());
                                    } catch (JSONException e) {
                                        listener.onException(String.valueOf(16101), "json error");
                                    }
                                    // Detaching here means this mode produces at most one data
                                    // callback or one json error for the caller, however the
                                    // recording continues afterwards.
                                    sessionVar.unregisterStateListener(this);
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
                        // The failure is passed on with error.b() as the code and error.c() as the
                        // reason of the listener's onException.
                        listener.onException(error.b(), error.c());
                    }
                }
            });
        }
    }

    /**
     * Starts a call from a chat. Group chats: if a conference is already running, the user is told
     * so and that conference is brought to the front with its floating window; otherwise the call
     * menu or the member picker opens. Single chats: the peer's profile is fetched and a call is
     * started with it. A null activity does nothing; isFromFeed is passed to showCallMenu as its
     * showLiveEntry argument.
     */
    public final void startCallFromConversation(final Activity activity, Conversation conversation, boolean isFromFeed) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18690760")) {
            ipChange.ipc$dispatch("18690760", new Object[]{this, activity, conversation, Boolean.valueOf(isFromFeed)});
        } else if (activity != null) {
            // Only this holder's isInConf() is consulted, to block a second conference while one
            // is running.
            ConfStateHolder deviceManager = CallManager.getInstance().getStateHolder();
            if (conversation.isGroupChat()) {
                // With a conference running, the toast, bringToFront(true) and the floating window
                // replace any new call; the method returns before the click is tracked.
                if (deviceManager.isInConf()) {
                    ToastUtils.l1(ResourceIds.dt_conference_current_conf_ongoing);
                    ConfServiceHolder.getInstance(AppContextHolder2.getInstance().getContext()).bringToFront(true);
                    TeleFloatingConfManager.getInstance().showFloating(BaseFloatingManager.FloatingType.FLOATING_CONF);
                    return;
                }
                SpmTracker.c().ctrlClicked("meeting_creat_from_group_click");
                // When ConferenceFlags.N3() returns true, the call menu with the VoIP conference
                // item enabled replaces the direct member picker below.
                if (ConferenceFlags.N3()) {
                    showCallMenu(activity, conversation, true, isFromFeed);
                    return;
                }
                String dialogTitle = activity.getResources().getString(ResourceIds.dt_conference_make_call);
                String dialogHint = activity.getResources().getString(ResourceIds.conf_txt_conference_launch_text);
                // The picker limit is the larger of the config center's max member count and the
                // capacity config. For example, a max of 30 and a capacity of 50 give 50, while a
                // max of 100 and a capacity of 50 keep 100.
                int selectMaxCount = TeleConfConfigCenter.getInstance().getMaxConfMemberCount();
                int capacity = ConfCapacityConfig.getInstance().getCapacity();
                if (capacity > selectMaxCount) {
                    selectMaxCount = capacity;
                }
                // Arguments map to chooseConfMembers by position: the title and hint fill its uids
                // and title parameters, and the conversation id fills agnetKey, which must be
                // non-empty for the picker to open.
                chooseConfMembers(activity, dialogTitle, dialogHint, selectMaxCount, conversation.conversationId(), "ACTIVITY_IDENTIFY_CONFERENCE");
            } else if (conversation.isSingleChat()) {
                final long calleeUid = ConversationUtils5.getPeerUid(conversation);
                // The peer uid must be above zero and differ from the current user. Calling
                // oneself shows the call-myself prompt; a uid of zero or below ends silently with
                // nothing shown.
                if (calleeUid <= 0 || calleeUid == AppContextHolder2.getInstance().getUserContext().getCurrentUid()) {
                    if (calleeUid == AppContextHolder2.getInstance().getUserContext().getCurrentUid()) {
                        ToastUtils.showToast(AppContextHolder2.getInstance().getContext().getString(ResourceIds.conf_txt_call_myself_prompt));
                        return;
                    }
                    return;
                }
                // The conversation id is captured before the asynchronous profile fetch, so the
                // started call can still be linked back to this chat.
                final String conversationId = conversation.conversationId();
                ContactManager.getUserProfile(calleeUid, new ApiEventListener<UserProfileObject>() {
                    private static transient IpChange $ipChange;

                    @Override // com.alibaba.android.dingtalkbase.rpc.ApiEventListener
                    public void onDataReceived(UserProfileObject profileObj) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-789719419")) {
                            ipChange.ipc$dispatch("-789719419", new Object[]{this, profileObj});
                        } else if (profileObj != null) {
                            // The peer's uid goes into the click tracking args, and the
                            // conversation id into the extras bundle, before the call starts with
                            // the MSG_CHAT quick-start source.
                            UserIdentityObject uIO = UserIdentityObject.getUserIdentityObject(profileObj);
                            Map<String, String> args = new HashMap<>();
                            args.put("uid", Long.toString(uIO.uid));
                            SpmTracker.c().ctrlClicked("meeting_creat_from_singlechat", args);
                            Bundle extra = new Bundle();
                            extra.putString("conversation_id", conversationId);
                            BizCallStarter.getInstance().startCallWithUser(activity, uIO, TelQuickStartSource.MSG_CHAT, extra);
                        }
                    }

                    @Override // com.alibaba.android.dingtalkbase.rpc.ApiEventListener
                    public void onException(String error, String reason) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-1309791504")) {
                            ipChange.ipc$dispatch("-1309791504", new Object[]{this, error, reason});
                            return;
                        }
                        // A failed profile fetch is logged with its code and reason and shown as
                        // the create-failed toast; no call starts.
                        Logger4.info("tele_conf", TelConfInterfaceImpl.TAG, "create Conference error in get user profile, code " + error + ", reason " + reason);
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
            ConfCallHelper.openConfDetail(context, confId, false);
        }
    }

    @Override // com.alibaba.dingtalk.telebase.TelConfInterface
    public void openConfDetailPageWithFlag(Context context, String confId, boolean isBizGroupConf) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1853923666")) {
            ipChange.ipc$dispatch("-1853923666", new Object[]{this, context, confId, Boolean.valueOf(isBizGroupConf)});
        } else if (context != null && !TextUtils.isEmpty(confId)) {
            ConfCallHelper.openConfDetail(context, confId, isBizGroupConf);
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
            IConfSession session = ConfEngine.getInstance().getCurrentSession();
            if (session == null) {
                logTeleConfMessage("getThirdPartyAppConfCustomData no confSession");
                return null;
            }
            // The first matching setting wins; later settings with the same appId and bizKey are
            // never reached.
            for (ThirdPartyConfSetting thirdPartyConfSetting : session.getConfInfo().getThirdPartyConfSettings()) {
                if (appId.equals(thirdPartyConfSetting.getAppId()) && bizKey.equals(thirdPartyConfSetting.getBizKey())) {
                    Map<String, String> result = new HashMap<>();
                    result.put("confCustomData", thirdPartyConfSetting.getCustomData());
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
            IConfSession session = ConfEngine.getInstance().getCurrentSession();
            if (session == null) {
                logTeleConfMessage("getThirdPartyAppUserCustomData no confSession");
                return null;
            }
            // As in the conference-level lookup, the first setting matching both appId and bizKey
            // decides the result.
            for (ThirdPartyUserSetting thirdPartyUserSetting : session.getSelf().getThirdPartyAppSettings()) {
                if (appId.equals(thirdPartyUserSetting.getAppId()) && bizKey.equals(thirdPartyUserSetting.getBizKey())) {
                    Map<String, String> result = new HashMap<>();
                    result.put("userCustomData", thirdPartyUserSetting.getCustomData());
                    return result;
                }
            }
            return null;
        }
    }

    /**
     * Gate in front of a cloud call. When ConferenceFlags.W5() is false, the action runs at once
     * with the uid. Otherwise the server pre-check must answer with code 0 before the action runs;
     * any other code shows notices according to alertType and fails the callback with that code
     * and the popup message.
     */
    public final void createCloudCall(final Function1<Long, Boolean> action, final long uid, final Map<String, String> params, final String from, final Callback<String> callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1608164783")) {
            ipChange.ipc$dispatch("1608164783", new Object[]{this, action, Long.valueOf(uid), params, from, callback});
            return;
        }
        boolean isCloudCallEnabled = ConferenceFlags.W5();
        if (!isCloudCallEnabled) {
            action.invoke(Long.valueOf(uid));
            return;
        }
        MoziCloudCallService service = ServiceLocator.a(MoziCloudCallService.class);
        if (service == null) {
            logTeleConfMessage("createCloudCallInternal no service");
            return;
        }
        CloudCallCheckRequestModel request = new CloudCallCheckRequestModel();
        // The business number comes from the JSON in params["extInfo"] through getBizNumber.
        // params must not be null here, since get is called on it directly.
        request.bizNumber = getBizNumber(params.get("extInfo"));
        // The callee list for the pre-check holds just the one uid, written as a string.
        MoziConfUserModel e = new MoziConfUserModel();
        e.userId = String.valueOf(uid);
        request.calleeList = Collections.singletonList(e);
        // The extInfo sent to the pre-check is the same LicenseCodec-encoded map that
        // buildCallExtInfo produces for the conference itself, with "biz_number" and "from" added.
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
                TelConfInterfaceImpl.this.logTeleConfMessage("preCheckCloudCall success");
                // The numeric code is compared as a string, so a code of 0 becomes "0" and lets
                // the call proceed.
                String code = String.valueOf(model.code);
                if ("0".equals(code)) {
                    action.invoke(Long.valueOf(uid));
                    return;
                }
                String msg = "";
                // popUpMsg is parsed as JSON for its "msg" field. A parse failure is logged and
                // leaves msg empty, but the notice handling and the error callback below still
                // run.
                String json = model.popUpMsg;
                try {
                    msg = new JSONObject(json).optString("msg");
                } catch (JSONException e) {
                    TelConfInterfaceImpl.this.logTeleConfMessage("preCheckCloudCall json exception " + e);
                }
                // mobileUrl is preferred; url is the fallback when mobileUrl is empty.
                String url = !TextUtils.isEmpty(model.mobileUrl) ? model.mobileUrl : model.url;
                // alertType is turned into an int and used as a bit set by handleNoticeFlags. For
                // example, alertType 3 shows the error dialog with the popup JSON and also opens
                // the chosen url.
                TelConfInterfaceImpl.this.handleNoticeFlags(code, NumberUtils2.toInt(model.alertType), url, json);
                callback.onException(code, msg);
            }

            @Override // com.alibaba.android.mozisdk.utils.RequestCallback
            public void onException(@Nullable String code, @Nullable String reason, @Nullable Throwable e) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1299849371")) {
                    ipChange.ipc$dispatch("1299849371", new Object[]{this, code, reason, e});
                    return;
                }
                TelConfInterfaceImpl.this.logTeleConfMessage("preCheckCloudCall failure code=" + code + " reason=" + reason);
                // A transport or server failure of the pre-check goes to the callback as it is,
                // and the action is not run.
                callback.onException(code, reason);
            }
        });
    }

    /**
     * Copies params, adds "biz_number" taken from the "bizNumber" entry and adds "from", then
     * encodes the map with LicenseCodec. The caller's map is not changed. For example, {bizNumber:
     * "8001"} with from "chat" becomes {bizNumber: "8001", biz_number: "8001", from: "chat"}
     * before encoding.
     */
    public final String buildCallExtInfo(Map<String, String> params, String from) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "249170438")) {
            return (String) ipChange.ipc$dispatch("249170438", new Object[]{this, params, from});
        }
        Map<String, String> temp = new HashMap<>(params);
        temp.put("biz_number", params.get("bizNumber"));
        temp.put("from", from);
        return LicenseCodec.encode(temp);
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
        if (bundle == null) {
            bundle = new Bundle();
        }
        // "video_conf" goes to a conference, anything else to a one-to-one call
        if ("video_conf".equals(bundle.getString("bizType"))) {
            logTeleConfMessage("createVideoCall conf");
            // The chosen route is written into the bundle as conf_video_to_user_type 1, which
            // openVideoConf then keeps instead of applying its default.
            bundle.putInt("conf_video_to_user_type", 1);
            createAVideoCall(context, userIds, bundle);
        } else {
            logTeleConfMessage("createVideoCall p2p");
            // Type 0 marks the one-to-one route. createAVideoCallExcludingSelf removes the current
            // user from the caller's uid list before fetching profiles.
            bundle.putInt("conf_video_to_user_type", 0);
            createAVideoCallExcludingSelf(context, userIds, bundle);
        }
    }

    /** 摄像头状态是否被保存・*/
    public boolean cameraStateSaved = false;

    /**
     * 创建音视频通话
     *
     * @param context
     * @param uids
     * @param args
     */
    public final void createAVideoCall(final Context context, final List<Long> uids, final Bundle args) {
        // Null or empty inputs end here. Without network it shows the network error instead of
        // fetching any profiles.
        if (context == null || uids == null || uids.isEmpty()) {
            return;
        }

        if (!ToastUtils.isNetworkAvailable(context)) {
            ConfCallHelper.showNetworkError(context);
            return;
        }

        // Profiles are fetched for all uids, including the current user if the list contains them,
        // and the converted identities go to openVideoConf.
        ContactManager.fetchUserProfiles(uids, new ApiEventListener<List<UserProfileObject>>() {

            @Override
            public void onDataReceived(List<UserProfileObject> profileObjects) {
                // An empty or null result ends silently; null entries are skipped, so
                // openVideoConf can receive a shorter list.
                if (profileObjects == null || profileObjects.size() == 0) {
                    return;
                }

                List<UserIdentityObject> models = new ArrayList<>();
                for (UserProfileObject profileObject : profileObjects) {
                    if (profileObject == null) {
                        continue;
                    }
                    models.add(UserIdentityObject.getUserIdentityObject(profileObject));
                }

                TelConfInterfaceImpl.this.openVideoConf(context, models, args);
            }

            @Override
            public void onProgress(Object data, int progress) {

            }

            @Override
            public void onException(String errorCode, String reason) {
                // A failed fetch is only logged; no call is opened.
                Logger4.log("tele_conf", TAG, StringUtils.concat(
                        "createAVideoCall get user profile fail", errorCode, reason));
            }
        });
    }

    /**
     * 创建VOIP语音通话
     *
     * @param context
     * @param uids
     * @param args
     */
    @Override
    public void createVoipCall(final Context context, final List<Long> uids, final Bundle args) {
        // Starts a VoIP call or VoIP conference for the given uids. Null or empty input ends here,
        // and missing network shows the network error without fetching anything.
        if (context == null || uids == null || uids.isEmpty()) {
            return;
        }
        if (!ToastUtils.isNetworkAvailable(context)) {
            ConfCallHelper.showNetworkError(context);
            return;
        }

        // The caller's list is changed in place. The last argument of the fetch, uids.size() == 1,
        // is evaluated after this removal, so it reflects the list without the current user.
        uids.remove(Long.valueOf(ContactManager.getCurrentUid())); // 从列表中删除自己
        ContactManager.fetchUserProfilesWithOption(uids, new ApiEventListener<List<UserProfileObject>>() {

            @Override
            public void onDataReceived(List<UserProfileObject> profileObjects) {
                if (profileObjects == null || profileObjects.isEmpty()) {
                    return;
                }

                List<UserIdentityObject> models = new ArrayList<>();
                for (UserProfileObject profileObject : profileObjects) {
                    if (profileObject == null) {
                        continue;
                    }
                    models.add(UserIdentityObject.getUserIdentityObject(profileObject));
                }

                Logger4.log("tele_conf", TAG, "Goto voip direct.");
                String conversationId = null;
                if (args != null) {
                    conversationId = args.getString("conversation_id", null);
                }

                // Two or more identities go to a VoIP conference. Exactly one becomes a direct
                // VoIP call carrying the PSTN and robot flags and the conversation id from args.
                // Zero, after null entries are dropped, does nothing.
                int size = models.size();
                if (size > 1) {
                    openVoipConf(context, models, args);
                } else if (size == 1){
                    UserIdentityObject identity = models.get(0);
                    final ConfCallHelper.CallRequest callRequest = new ConfCallHelper.CallRequest(identity);
                    // Both flags default to false when args is null; the conversation id then
                    // stays null.
                    callRequest.callToPstn = args != null && args.getBoolean("conf_voip_call_to_pstn");
                    callRequest.callToRobot = args != null && args.getBoolean("conf_voip_call_to_robot");
                    callRequest.conversationId = conversationId;

                    ConfCallHelper.startVoipCall(context, callRequest);
                }
            }

            @Override
            public void onProgress(Object data, int progress) {

            }

            @Override
            public void onException(String errorCode, String reason) {
                Logger4.log("tele_conf", TAG, StringUtils.concat(
                        "createAVoIPCall get user profile fail", errorCode, reason));
            }
        }, uids.size() == 1);
    }

    /**
     * 关掉摄像头
     * @param callback 关掉摄像头的回调
     */
    @Override
    public void closeCameraThen(Runnable callback) {
        IConfSession session = ConfEngine.getInstance().getCurrentSession();
        if (session != null) {
            if (session.isCameraOpen()) {
                session.toggleCamera(false, ConfMember.StateCause.Unknown, new DDCallback() {
                    @Override
                    public void onFail(ApiError apiError) {
                        MainHandler4.getHandler().post(callback);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        MainHandler4.getHandler().post(callback);
                    }
                });
                // The media status and cameraStateSaved are set right after the toggle request is
                // issued, without waiting for its result, so restoreCameraState sees the saved
                // state as soon as this method returns.
                ConfMediaStatus mediaStatus = new ConfMediaStatus();
                mediaStatus.setCameraSaved(true);
                mediaStatus.setCameraOperationId(session.getMediaControl().getCameraOprationId());
                session.saveMediaStatus(mediaStatus);
                // Read and cleared by restoreCameraState, which uses it to tell whether this
                // method closed the camera.
                cameraStateSaved = true;
            } else {
                MainHandler4.getHandler().post(callback);
            }
        } else { // 没有会议正在进行
            MainHandler4.getHandler().post(callback);
        }
    }

    /**
     * Fills video defaults into args, then starts a one-to-one video call with the first target's
     * uid; further targets in the list are ignored. Null or empty input does nothing.
     */
    public final void gotoVideoTalk(final Context context, final List<UserIdentityObject> targets, Bundle args){
        if (context == null || targets == null || targets.isEmpty()){
            return;
        }
        Logger4.log("tele_conf", TAG, "Goto video talk direct.");
        if (args == null) {
            args = new Bundle();
        }
        // 未指定用户类型时默认为 1
        if (args.getInt("conf_video_to_user_type", -1) == -1) {
            args.putInt("conf_video_to_user_type", 1);
        }

        // These two flags are forced on whatever the caller passed; the user-type default above
        // applies only when the key is absent.
        args.putBoolean("conf_video_auto", true);
        args.putBoolean("conf_video_3g_remind_flag", true);

        ConfCallHelper.startSingleVideoCall(context, targets.get(0).uid);
    }

    /**
     * 恢复摄像头状态
     */
    @Override
    public void restoreCameraState() {
        // Restores only when closeCameraThen saved the state and the camera is still off. The flag
        // is cleared first, so a second call does nothing until the camera is closed again through
        // closeCameraThen.
        IConfSession session = ConfEngine.getInstance().getCurrentSession();
        if (session != null && cameraStateSaved && !session.isCameraOpen()) {
            cameraStateSaved = false;
            // The session is fetched again from ConfEngine instead of reusing the one checked
            // above.
            ConfEngine.getInstance().getCurrentSession().restoreSaveStatus();
        }
    }

    /**
     * 创建音视频通话，需要过滤掉自己
     *
     * @param context
     * @param uids
     * @param args
     */
    public final void createAVideoCallExcludingSelf(final Context context, final List<Long> uids, final Bundle args) {
        // Same guards as createAVideoCall: null or empty input returns, missing network shows the
        // network error.
        if (context == null || uids == null || uids.isEmpty()) {
            return;
        }

        if (!ToastUtils.isNetworkAvailable(context)) {
            ConfCallHelper.showNetworkError(context);
            return;
        }

        // Removes the current user from the caller's list in place before the fetch, so the
        // one-to-one talk goes to the other party.
        uids.remove(Long.valueOf(ContactManager.getCurrentUid())); // 从列表中删除自己

        ContactManager.fetchUserProfiles(uids, new ApiEventListener<List<UserProfileObject>>() {
            @Override
            public void onDataReceived(List<UserProfileObject> profileObjects) {
                // A null or empty profile list ends silently; null entries are skipped before
                // gotoVideoTalk picks the first identity.
                if (profileObjects == null || profileObjects.size() == 0) {
                    return;
                }

                List<UserIdentityObject> models = new ArrayList<>();
                for (UserProfileObject profileObject : profileObjects) {
                    if(profileObject == null){
                        continue;
                    }
                    models.add(UserIdentityObject.getUserIdentityObject(profileObject));
                }

                // Unlike createAVideoCall, this starts a one-to-one video talk with the filtered
                // identities.
                gotoVideoTalk(context, models, args);
            }

            @Override
            public void onProgress(Object o, int i) {

            }

            @Override
            public void onException(String code, String msg) {
                // A failed fetch is only logged; no video talk is started.
                Logger4.log("tele_conf", TAG, StringUtils.concat("createAVideoCall get user profile fail", code, msg));
            }
        });
    }

    /**
     * 显示号码软询问窗口
     * @param context the context to use
     * @param uid the user id
     * @param info information to display in the dialog
     */
    @Override
    public void showBizNumDialogForUid(Context context, Long uid, final TelBizNumInfo info) {
        // The dialog is shown only for a positive uid and a non-null info; otherwise the request
        // is dropped silently.
        if (uid != null && uid > 0 && info != null) {
            ConfCallHelper.showBizNumDialog(context, uid, info, null);
        }
    }

    /**
     * WebViewActivity创建时，将WebView交给会议相关的 bridge
     *
     * @param activity         WebView所在Activity
     * @param mainWebView      主要WebView
     * @param dataFromActivity 上一个页面传递到WebViewActivity的数据
     */
    @Override
    public void onWebViewActivityCreate(Activity activity, WebViewWrapper mainWebView, String dataFromActivity) {
        // Both bridges are looked up from the current session, which may be null. Each bridge that
        // exists receives the WebView, so either, both or none may attach.
        ConfMinutesWebBridge confMinutesWebBridge = ConfMinutesWebBridge.fromSession(ConfEngine.getInstance().getCurrentSession());
        if (confMinutesWebBridge != null) {
            confMinutesWebBridge.onWebViewActivityCreate(activity, mainWebView, dataFromActivity);
        }

        // The AI agent bridge gets the same activity, WebView and data as the minutes bridge.
        TeleAiAgentBridge teleAiAgentBridge = TeleAiAgentBridge.getBridge(ConfEngine.getInstance().getCurrentSession());
        if (teleAiAgentBridge != null) {
            teleAiAgentBridge.onWebViewActivityCreate(activity, mainWebView, dataFromActivity);
        }
    }

    /**
     * Reads the business number from a JSON string, trying "biz_number" first and "bizNumber"
     * second. Empty input, bad JSON or neither key gives an empty string. For example,
     * {"bizNumber":"95"} gives "95", because optString returns "" for the missing snake_case key
     * and the fallback runs.
     */
    public final String getBizNumber(String bizInfoStr) {
        if(TextUtils.isEmpty(bizInfoStr))
            return "";

        String bizNumber = "";
        try {
            JSONObject jsonObject = new JSONObject(bizInfoStr);
            bizNumber = jsonObject.optString("biz_number");
            if (TextUtils.isEmpty(bizNumber)) {
                bizNumber = jsonObject.optString("bizNumber");
            }
        }catch (JSONException e){
            // A parse failure is logged and the empty default is returned, so callers never
            // receive null.
            logTeleConfMessage("getBizNumber exception "+e.getMessage());
        }
        return bizNumber;
    }

    /**
     * 显示号码软询问窗口
     * @param context the context to use
     * @param userRole the user role
     * @param info information to display in the dialog
     */
    @Override
    public void showBizNumDialogForRole(Context context, String userRole, final TelBizNumInfo info) {
        // The dialog is shown only with a context, a non-empty role and non-null info; otherwise
        // nothing happens.
        if (context != null && !TextUtils.isEmpty(userRole) && info != null) {
            ConfCallHelper.showBizNumDialogByRole(context, userRole, info, null);
        }
    }

    /**
     * WebViewActivity销毁的时候关闭bridge
     * @param webViewActivity
     */
    @Override
    public void onWebViewActivityDestroy(Activity webViewActivity) {
        // Mirrors onWebViewActivityCreate: each bridge found on the current session is told that
        // the WebView activity is gone.
        ConfMinutesWebBridge confMinutesWebBridge = ConfMinutesWebBridge.fromSession(ConfEngine.getInstance().getCurrentSession());
        if (confMinutesWebBridge != null) {
            confMinutesWebBridge.onWebViewActivityDestroy(webViewActivity);
        }

        TeleAiAgentBridge teleAiAgentBridge = TeleAiAgentBridge.getBridge(ConfEngine.getInstance().getCurrentSession());
        if (teleAiAgentBridge != null) {
            teleAiAgentBridge.onWebViewActivityDestroy(webViewActivity);
        }
    }

    /**
     * 查询VOIP和会议的铃声设置
     */
    public final void queryRingtoneSettings(RingtoneQuery query, Callback<List<RingtoneInfo>> callback) {
        // Builds up to two entries: type 0 for VoIP calls, then type 1 for meetings, each present
        // only when SoundManager has a sound for it. A default sound shows the localized default
        // name instead of its own soundName. The callback receives the list even when it is empty.
        List<RingtoneInfo> items = new LinkedList<>();
        SoundManager soundManager = SoundManager.INSTANCE;
        // getSound(true) feeds the VoIP entry and getSound(false) the meeting entry;
        // openRingtoneSettings later reads type 0 as the talk ringtone.
        MoziSoundModel voipSound = soundManager.getSound(true);
        if (voipSound != null) {
            RingtoneInfo item = new RingtoneInfo();
            item.type = 0;
            item.title = ResourceUtils.getString(ConfStringRes.dt_conf_ringtone_voip);
            item.description = ResourceUtils.getString(ConfStringRes.dt_conf_ringtone_voip_detail);
            if (soundManager.isDefaultSound(voipSound)) {
                item.soundName = ResourceUtils.getString(ResourceIds.dt_conf_ringtone_default);
            } else {
                item.soundName = voipSound.soundName;
            }
            items.add(item);
        }
        MoziSoundModel meetingSound = soundManager.getSound(false);
        if (meetingSound != null) {
            RingtoneInfo item = new RingtoneInfo();
            item.type = 1;
            item.title = ResourceUtils.getString(ConfStringRes.dt_conf_ringtone_meeting);
            item.description = ResourceUtils.getString(ConfStringRes.dt_conf_ringtone_meeting_detail);
            if (soundManager.isDefaultSound(meetingSound)) {
                item.soundName = ResourceUtils.getString(ResourceIds.dt_conf_ringtone_default);
            } else {
                item.soundName = meetingSound.soundName;
            }
            items.add(item);
        }
        CallbackUtils.onSuccess(callback, items);
    }

    /**
     * 从单聊会话发起业务通话
     */
    @Override
    public void createBizCallFromConversation(Activity activity, Conversation conversation, String bizInfoStr, int callType) {
        // Only single chats with non-empty biz info qualify. Anything else, including a group chat
        // or a null conversation, is logged and dropped.
        if (activity != null && conversation != null && !TextUtils.isEmpty(bizInfoStr) && conversation.isSingleChat()) {
            // The conversation's cid travels along only so that a bad biz info string can be
            // logged with it.
            createBizCallFromMicroApp(activity, bizInfoStr, ConversationUtils5.getCid(conversation), callType);
            return;
        }
        Logger4.log("tele_conf", TAG, "Invalid param for create biz-call from conv");
    }

    /** A business call described by the biz info of a chat: its organisation and callee. */
    private void createBizCallFromMicroApp(Activity activity, String bizInfoStr, String cid, int callType) {
        // corpId and uid come from the JSON. Missing keys give "" and 0, which startBizCall
        // rejects as invalid parameters.
        try {
            JSONObject bizInfo = new JSONObject(bizInfoStr);
            startBizCall(activity, bizInfo.optString("corpId"), bizInfo.optLong("uid"), callType);
        } catch (JSONException e) {
            logTeleConfMessage("createBizCallFromMicroApp bad biz info in " + cid);
        }
    }

    /**
     * 用户扩展信息变化后刷新会议配置与铃声
     */
    @Override
    public void onUserProfileExtensionChanged(UserProfileExtensionObject dingCallExtension) {
        // With delayed refresh enabled, the config reload is scheduled 60000 ms (one minute)
        // later; otherwise it runs now. The config sync and the sound refresh run in both cases.
        if (ConferenceFlags.isDelayedRefreshEnabled()) {
            TeleConfConfigCenter.getInstance().refreshConfigDelayed(60000L);
        } else {
            TeleConfConfigCenter.getInstance().refreshConfig();
        }
        TeleConfConfigCenter.getInstance().syncConfig(true, null);
        SoundManager.INSTANCE.refreshSounds();
    }

    /**
     * Treats flags as a bit set. Bit 1 shows an error dialog built from msg with code "10000" on
     * the top activity; bit 2 opens url in a web view when url is non-empty. Both may fire: flags
     * 3 shows the dialog and then opens the page, while flags 2 with an empty url does nothing.
     */
    public final void handleNoticeFlags(String confId, int flags, String url, String msg) {
        if (flags == 0) {
            // nothing to handle
            return;
        }

        if (hasFlag(flags, 1)) {
            ApiError error = ApiError.create("10000", msg);
            DialogUtils.showErrorDialog(ActivityUtils.getTopActivity(), error, null, null);
        }

        // The url is passed in a bundle under "url" to the light-app runtime, which opens its
        // common web view over the top activity.
        if (hasFlag(flags, 2) && !TextUtils.isEmpty(url)) {
            Activity activity = ActivityUtils.getTopActivity();
            Bundle parameterBundle = new Bundle();
            parameterBundle.putString("url", url);
            LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(activity, parameterBundle);
        }
    }

    /**
     * 按业务类型或用户类型 2 创建音视频通话
     *
     * @param context
     * @param uids
     * @param args
     */
    @Override
    public void  createProjectVideoCall(Context context, List<Long> uids, Bundle args) {
        // A bizType of "2" is kept as "2" and the bundle is passed on as it is. Any other case
        // sets conf_video_to_user_type 2 in a new or given bundle. Both routes end in
        // createAVideoCall.
        if (args != null && String.valueOf(2).equalsIgnoreCase(args.getString("bizType"))) {
            args.putString("bizType", String.valueOf(2));
            createAVideoCall(context, uids, args);
        } else {
            if (args == null) {
                args = new Bundle();
            }
            args.putInt("conf_video_to_user_type", 2);
            createAVideoCall(context, uids, args);
        }
    }

    /**
     * 判断当前的Conversation是否为通信助手
     *
     * @param conversation 当前会话信息
     * @return boolean
     */
    @Override
    public boolean isCommunicationAssistant(Conversation conversation) {
        // Compares the conversation's cid with the fixed communication assistant cid from the
        // config center.
        if (TextUtils.equals(ConversationUtils5.getCid(conversation), TeleConfConfigCenter.COMMUNICATION_ASSISTANT_CID)) {
            return true;
        }
        return false;
    }

    /**
     * 暂停正在录制的闪记
     */
    @Override
    public void pauseFlashMinutes(String uuid, ApiEventListener<Object> listener) {
        // Pauses only a Running recorder; no recorder, or any other state, fails with code 16301.
        // Success is reported at once with null data, because the pause itself receives a null
        // callback and its result is not waited for.
        FlashRecordSession recordSession = CallStateManager.getInstance().getCurrentRecorder();
        if (recordSession == null) {
            listener.onException(String.valueOf(16301), "no flash minutes");
            return;
        }
        if (recordSession.getState() != FlashRecordState.Running) {
            listener.onException(String.valueOf(16301), "flash minutes is not recording");
            return;
        }
        logTeleConfMessage("pauseFlashMinutes, uuid: " + uuid);
        recordSession.pause(null);
        listener.onDataReceived(null);
    }

    @Deprecated
    @Override
    public boolean isCommunicationAssistantConvId(String conversationId) {
        // An empty id returns false before any cid lookup; otherwise the cid derived from the id
        // is compared with the assistant cid.
        if (TextUtils.isEmpty(conversationId)) {
            return false;
        }

        return TextUtils.equals(ConversationUtils5.getCidByConversationId(conversationId), TeleConfConfigCenter.COMMUNICATION_ASSISTANT_CID);
    }

    /**
     * 清理会话相关的会议状态
     *
     * @param gid
     * @param tagConvId
     */
    @Override
    public void resetConversationState(long gid, boolean tagConvId) {
        // Clears the per-group conference state and the capacity cache for this gid; the tagConvId
        // flag does not change what is cleared.
        ConfStateHelper.getInstance().clearState(gid);
        ConfCapacityConfig.getInstance().clearCache(gid);
    }

    @Override
    public void pullConfConfig() {
        // Refreshes conference config and server settings. When audio recording is allowed, the
        // number info request is skipped and only a log line is written; otherwise it is fetched
        // now.
        Logger4.info("tele_conf", TAG, "pullConfConfig");
        TeleConfConfigCenter.getInstance().pullConfConfig();
        TeleConfConfigCenter.getInstance().pullServerSettings();
        if (ConferenceFlags.isAudioRecordAllowed()) {
            Logger4.info("tele_conf", TAG, "opt getNumberInfo rpc");
        } else {
            TeleConfConfigCenter.getInstance().getNumberInfo(true, null);
        }

        TelPhoneContactInterface.getInstance().onApplicationCreate();
        // syncConfig runs on its own thread and its exceptions are only logged. The helper
        // initialisation that follows does not wait for the sync to finish.
        ToastUtils.newThread(TAG).start(new Runnable() {
            @Override
            public void run() {
                try {
                    TeleConfConfigCenter.getInstance().syncConfig();
                } catch (Exception e) {
                    TeleLogger.error(TAG, e);
                }
            }
        });
        // The VoIP and phone helpers are initialised and the phone listener registered;
        // resetConfHelpers undoes these steps.
        TeleConfVoipHelper.getInstance().init();
        TeleConfPhoneHelper.getInstance().init();
        TeleConfPhoneHelper.getInstance().registerListener();
        com.alibaba.android.teleconf.service.incoming.IncomingCallManager.getInstance().init();
    }

    @Override
    public void startConversationCallByCid(Activity activity, String cid) {
        // Fetches the conversation by cid through a callback wrapped by the event butler together
        // with the activity. Only a non-null result starts the call; a failure is ignored without
        // feedback.
        ImMessageSender.getConversation(((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new Callback<Conversation>() {
            @Override
            public void onProgress(Conversation conversation, int i) {

            }

            @Override
            public void onSuccess(Conversation conversation) {
                if (null != conversation) {
                    startConversationCall(activity, conversation);
                }
            }

            @Override
            public void onException(String reason, String message) {
            }
        }, Callback.class, activity), cid);
    }

    @Override
    public void createCloudCall(Activity activity, final String reqSource, final String cloudCallConversationCid, final Callback<String> callback) {
        if (TextUtils.isEmpty(cloudCallConversationCid)) {
            callback.onException("408", "Invalid params");
            return;
        }
        // The whole argument is parsed as a JSON map, and its keys drive everything below.
        final Map<String, String> params = JsonMapUtils.toMap(cloudCallConversationCid);
        final String extraInfoCid = params.get("appExtInfo");
        final String corpId = params.get("corpId");
        final String bizNumberCid = params.get("calleeNumber");
        // The corp id string is resolved to an org id, which the extension-number lookup needs.
        final long corpIdLong = ContactManager.getOrgIdByCorpId(corpId);
        // With the JSAPI switch on, attribute_info's own JSON entries are merged into params at
        // top level and the nested key is removed. For example, attribute_info {"a":"1"} adds a =
        // "1" to params.
        if (ConferenceFlags.isJsapiCreateConfSwitchEnabled() && params.containsKey("attribute_info")) {
            params.putAll(JsonMapUtils.toMap(params.get("attribute_info")));
            params.remove("attribute_info");
        }
        // 根据被叫uid发起云呼叫
        Function1<Long, Boolean> funStartCloudCallForUid = new Function1<Long, Boolean>() {
            @Override
            public Boolean invoke(Long calleeNumberLong) {

                // extMap is copied before "from" is added to params on the next line, so the
                // plain-JSON extInfo lacks "from", while buildCallExtInfo sees it both in params
                // and as reqSource.
                Map<String, String> extMap = new HashMap<String, String>(params);
                extMap.put("biz_number", params.get("bizNumber"));

                // 添加callee的调用入口
                params.put("from", reqSource);

                // Without an activity the application context starts the conference.
                ContextWrapper context = activity;
                if (context == null) {
                    context = AppContextHolder2.getInstance().getApplication();
                }
                CreateConfIntent createConfIntent = new CreateConfIntent();
                createConfIntent.confType = ConfType.VideoConf.name();
                createConfIntent.bizType = "cloud_call";
                // extInfo is LicenseCodec-encoded when the cloud-call API flag is on, and plain
                // JSON of extMap otherwise.
                createConfIntent.extInfo = ConferenceFlags.isCloudCallApiEnabled() ? TelConfInterfaceImpl.this.buildCallExtInfo(params, reqSource) : JsonMapUtils.toJson(extMap);
                // The resolved uid is the single callee of the new conference.
                createConfIntent.calleeList = Collections.singletonList(calleeNumberLong);
                createConfIntent.startSource = reqSource;
                createConfIntent.createCallback = new IApiEventListener.Adapter() {
                    @Override
                    public void onException(final String code, final String message) {
                        Logger4.info("tele_conf", TAG, "createCloudCall, failed: " + code);
                        callback.onException(code, message);
                    }

                    @Override
                    public void onDataReceived(IpcResult ipcResult) {
                        // Success is reported as JSON {"code":"200","sessionId":...} built from
                        // the IPC result's value; a null result yields onSuccess(null).
                        if (null != ipcResult) {
                            Map<String, String> successMap = new HashMap<String, String>();
                            successMap.put("code", "200");
                            successMap.put("sessionId", (String) ipcResult.getValue());
                            Logger4.info("tele_conf", TAG, "createCloudCall, success: " + ipcResult.getValue());
                            callback.onSuccess(JsonMapUtils.toJson(successMap));
                        } else {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onProgress(IpcResult ipcResult, int i) {

                    }
                };
                ConfLauncher.getInstance().startConf(context, createConfIntent);
                return true;
            }
        };
        // A callee number takes precedence over appExtInfo and is resolved to a uid on the server
        // side.
        if (!TextUtils.isEmpty(bizNumberCid)) {
            ConfServiceProvider.getService().getExtensionCallNum(corpIdLong, bizNumberCid, new ConfObserverCenter.OperConfObserver<ExtensionNumModel>() {
                @Override
                public void onOperSuccess(ExtensionNumModel uid) {
                    // A null model or a uid of 0 counts as not found and fails with "408" "No
                    // invalid uid".
                    if (null != uid && uid.uid.longValue() != 0) {
                        Logger4.info("tele_conf", TAG, "createCloudCall, getExtensionCallNum success");
                        createCloudCall(funStartCloudCallForUid, uid.uid, params, reqSource, callback);
                    } else {
                        callback.onException("408", "No invalid uid");
                        Logger4.info("tele_conf", TAG, "createCloudCall, getExtensionCallNum empty");
                    }
                }

                @Override
                public void onOperFailed(String s, String s1, Throwable throwable) {
                    Logger4.info("tele_conf", TAG, "createCloudCall, getExtensionCallNum failed: " + s + " " + s1);
                    // A failed lookup forwards the server's code and message to the callback
                    // unchanged.
                    callback.onException(s, s1);
                }
            });
        } else {
            // 无被叫号码时从扩展字段获取被叫uid
            if (!TextUtils.isEmpty(extraInfoCid)) {
                // Fallback: calleeUid inside appExtInfo's JSON. A value that parses to 0 falls
                // through to the "408" error below.
                Map<String, String> extraInfoMap = JsonMapUtils.toMap(extraInfoCid);
                String calleeUidValue = extraInfoMap.get("calleeUid");
                long calleeNumberLong = NumberUtils2.parseLong(calleeUidValue);
                if (0 != calleeNumberLong) {
                    createCloudCall(funStartCloudCallForUid, calleeNumberLong, params, reqSource, callback);
                    return;
                }
            }

            Logger4.info("tele_conf", TAG, "createCloudCall failed, no invalid params");
            callback.onException("408", "No invalid params");
        }
    }

    /**
     * Launches a pre-created video conference. isSound sets biz type "audio_conf" and otherwise
     * leaves it null. From the bundle it copies the conversation id, the title and the uid list,
     * and builds extInfo JSON from four fixed keys plus optional collaborative context and, under
     * the JSAPI switch, agent_id and attribute_info. A null bundle launches with defaults.
     */
    public final void createVideoConf(Activity activity, Bundle bundle, boolean isSound) {
        ContextWrapper context = activity;
        if (activity == null) {
            context = AppContextHolder2.getInstance().getApplication();
        }
        CreateConfIntent createConfIntent = new CreateConfIntent();
        createConfIntent.confType = ConfType.VideoConf.name();
        createConfIntent.needPreCreate = true;
        createConfIntent.bizType = isSound ? "audio_conf" : null;
        if (bundle != null) {
            createConfIntent.fromCid = bundle.getString("conversation_id");
            createConfIntent.confTitle = bundle.getString("title");
            List<Long> uids = IdListUtils.parseUidList(bundle.getString("user_id"));
            // The four fixed keys are put even when the bundle lacks them, so their values in the
            // map may be null.
            Map<String, String> ext= new HashMap<String, String>();
            ext.put("save_replay", bundle.getString("save_replay"));
            ext.put("subject_code", bundle.getString("subject_code"));
            ext.put("subject_name", bundle.getString("subject_name"));
            ext.put("ui_template", bundle.getString("ui_template"));

            String collaborativeContext = bundle.getString("collaborative_context");
            if (!TextUtils.isEmpty(collaborativeContext)) {
                // Entries parsed from the collaborative context are merged into the same extInfo
                // map and override same-named keys put above.
                Map<String, String> collaborativeContextMap = CollaborativeContextParser.parse(collaborativeContext);
                ext.putAll(collaborativeContextMap);
            }

            if (ConferenceFlags.isJsapiCreateConfSwitchEnabled()) {
                if (bundle.containsKey("agent_id")) {
                    ext.put("agent_id", bundle.getString("agent_id"));
                }

                if (bundle.containsKey("attribute_info")) {
                    Map<String, String> attributeInfoMap = JsonMapUtils.toMap(bundle.getString("attribute_info"));
                    ext.putAll(attributeInfoMap);
                    ext.remove("attribute_info");
                }
            }

            createConfIntent.extInfo = JsonMapUtils.toJson(ext);
            createConfIntent.calleeList = uids;
        }
        // ConfLauncher receives the intent with or without the bundle's data; without a bundle no
        // callees or extInfo are set.
        ConfLauncher.getInstance().startConf(context, createConfIntent);
    }

    @Override
    public void createSystemCall(final Activity activity, long uid) {
        if (activity != null && uid > 0) {
            if (activity instanceof DingtalkBaseActivity) {
                ((DingtalkBaseActivity) activity).showLoadingDialog(ResourceIds.conf_txt_call_checking_permission_tip);
            }
            // 需要时先拉取用户资料再发起系统呼叫
            if (ToastUtils.shouldLoadProfile(null)) {
                // The profile path turns the fetched profile into a full identity; a null profile
                // only dismisses the dialog.
                ContactManager.getUserProfile(uid, new ApiEventListener<UserProfileObject>() {

                    @Override
                    public void onDataReceived(UserProfileObject userProfileObject) {
                        if (userProfileObject == null) {
                            if (activity instanceof DingtalkBaseActivity) {
                                ((DingtalkBaseActivity) activity).dismissLoadingDialog();
                            }
                            return;
                        }
                        Logger4.info("tele_conf", TAG, "Goto systemCall direct.");
                        ConfJoinHelper.startSystemCall(activity, UserIdentityObject.getUserIdentityObject(userProfileObject), new ConfObserverCenter.OperConfObserver<Boolean>() {
                            @Override
                            public void onOperSuccess(Boolean result) {
                                Logger4.info("tele_conf", TAG, "Create systemCall success.");
                                if (activity instanceof DingtalkBaseActivity) {
                                    ((DingtalkBaseActivity) activity).dismissLoadingDialog();
                                }
                            }

                            @Override
                            public void onOperFailed(String code, String message, Throwable throwable) {
                                Logger4.info("tele_conf", TAG, "Create systemCall fail.");
                                if (activity instanceof DingtalkBaseActivity) {
                                    ((DingtalkBaseActivity) activity).dismissLoadingDialog();
                                }
                            }
                        });
                    }


                    @Override
                    public void onException(String errCode, String errMsg) {
                        Logger4.info("tele_conf", TAG, StringUtils.concat("createSystemCall ", errCode, errMsg));
                        if (activity instanceof DingtalkBaseActivity) {
                            ((DingtalkBaseActivity) activity).dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onProgress(Object o, int i) {

                    }
                });
            } else {
                Logger4.info("tele_conf", TAG, "Goto systemCall direct.");
                // Only uid is set on this identity; every other field keeps its default.
                UserIdentityObject identity = new UserIdentityObject();
                identity.uid = uid;
                ConfJoinHelper.startSystemCall(activity, identity, new ConfObserverCenter.OperConfObserver<Boolean>() {
                    @Override
                    public void onOperSuccess(Boolean result) {
                        Logger4.info("tele_conf", TAG, "Create systemCall success.");
                        if (activity instanceof DingtalkBaseActivity) {
                            ((DingtalkBaseActivity) activity).dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onOperFailed(String code, String message, Throwable throwable) {
                        Logger4.info("tele_conf", TAG, "Create systemCall fail.");
                        if (activity instanceof DingtalkBaseActivity) {
                            ((DingtalkBaseActivity) activity).dismissLoadingDialog();
                        }
                    }
                });
            }
        }
    }

    /**
     * Opens the contact picker in choose mode 0 with a count limit, listing the current user as
     * unchecked so they cannot be picked. agnetKey, actionId and uids must be non-empty and limit
     * at least 0; otherwise nothing opens.
     */
    public final void chooseConfMembers(Activity activity, String uids, String title, int limit, String agnetKey, String actionId) {
        if (!TextUtils.isEmpty(agnetKey) && limit >= 0 && !TextUtils.isEmpty(actionId) && !TextUtils.isEmpty(uids)) {
            Bundle bundle = new Bundle();
            bundle.putInt("choose_mode", 0);
            bundle.putInt("count_limit", limit);
            bundle.putString("activity_identify", actionId);
            bundle.putInt("count_limit_tips", ResourceIds.conference_choose_limit);
            ArrayList<UserIdentityObject> disableUids = new ArrayList<UserIdentityObject>();
            // The current user's profile is wrapped as the only disabled entry.
            disableUids.add(UserIdentityObject.getUserIdentityObject(ContactManager.getCurrentUserProfile()));
            bundle.putParcelableArrayList("unchecked_users", disableUids);
            ImMessageSender.startContactPicker(activity, agnetKey, uids, title, bundle);
        }
    }

    @Override
    public void resetConfHelpers() {
        TeleConfVoipHelper.release();
        TeleConfPhoneHelper.getInstance().unregisterListener();
        TeleConfPhoneHelper.getInstance().release();
        ConfCapacityConfig.getInstance().reset();
        TeleConfCallHelper.getInstance().release();
        TeleConfConfigCenter.getInstance().clear();
        ConfSessionHolder.clear();
    }

    @Override
    public void resumeFlashMinutes(String callUuid, final ApiEventListener<Object> listener) {
        FlashRecordSession session = CallStateManager.getInstance().getFlashSession();
        if (session == null) {
            listener.onException(String.valueOf(16301), "no flash minutes");
            return;
        }

        FlashRecordState state = session.getState();
        if (state != FlashRecordState.Paused) {
            listener.onException(String.valueOf(16301), "flash minutes is not paused");
            return;
        }

        logTeleConfMessage("resumeFlashMinutes, uuid: " + callUuid);
        session.resume(null);
        listener.onDataReceived(null);
    }

	/**
	 * Decides where a scheduled-conference query result leads, in priority order: a waiting reason
	 * code opens the waiting room, a server system message is shown, invalid ext info ends with an
	 * error, the user already present on another client opens the multi-client check, and
	 * otherwise the pre-join page or a join without preview follows. Early exits report to the
	 * listener with code "-1,".
	 */
	public final void navToPreJoinConf(final Context context, MoziScheduleConfQueryResultModel model, final String logicConfId, final String calendarScheduleId, final String linkId, Map<String, String> extParam, final ApiEventListener<Void> listener) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "629203238")) {
			change.ipc$dispatch("629203238", new Object[]{this, context, model, logicConfId, calendarScheduleId, linkId, extParam, listener});
			return;
		}
		// A missing or unparsable reason code counts as 0.
		final int reasonCode = NumberUtils2.toIntOrDefault(model.systemMsgReasonCode, 0);
		if (QuickFlags.isScheduleWaitingCode(reasonCode)) {
			JoinConfIntent intent = new JoinConfIntent();
			intent.scheduleWaitingType = "schedule_waiting_type_calendar_id_join";
			intent.confTitle = model.title;
			intent.logicConfId = logicConfId;
			intent.calendarScheduleId = calendarScheduleId;
			intent.startTime = NumberUtils2.toLong(model.startTime);
			TeleConfOperator.getInstance().navToWaitingRoom(context, intent);
			if (listener != null) {
				// The listener gets an exception here even though the waiting room opened; the
				// message states the case was handled by the schedule waiting flow.
				listener.onException("-1,", "handle by schedule waiting");
			}
			return;
		}

		// A server system message is shown through a one-time handler, and the join stops with an
		// exception to the listener.
		if (model.moziSystemMsgPushModel != null) {
			DDLog.info(TAG, "navToPreJoinConfInner with server error");
			SystemMessagePayload payload = new SystemMessagePayload();
			payload.type = NumberUtils2.toInt(model.moziSystemMsgPushModel.type);
			payload.msg = model.moziSystemMsgPushModel.msg;
			payload.extInfo = model.moziSystemMsgPushModel.extInfo;
			new OnceSystemMessageHandlerImpl().handle(payload, null);
			if (listener != null) {
				listener.onException("-1,", "handle by server error");
			}
			return;
		}

		// The raw conference info and the schedule info are cached before the null check, whether
		// or not the conversion succeeded.
		MoziConfInfoObject mozi = ConfInfoConverter.toMoziConfInfoObject(model.confInfo);
		ConfSessionUtils.cacheConfInfo(model.confInfo);
		ConfSessionUtils.cacheScheduleInfo(ConfUserConverter.convert(model));
		// Without converted conference info a minimal object is built from logicConfId, the title
		// and the join list's uids through parseUserId, which may put nulls in the list.
		if (mozi == null) {
			mozi = new MoziConfInfoObject();
			mozi.confId = logicConfId;
			mozi.title = model.title;
			if (!ConfCollectionUtils.isEmpty(model.joinList)) {
				mozi.activeConfMembers = model.joinList.stream().map(TelConfInterfaceImpl::parseUserId).collect(java.util.stream.Collectors.toList());
			}
		}
		// The check runs on whichever object was produced; a failure triggers onConfInfoInvalid
		// and passes the internal-error text to the listener.
		if (!ExtInfoChecker.isValid(mozi.extInfo)) {
			ConfSessionUtils.onConfInfoInvalid();
			if (listener != null) {
				listener.onException("-1,", ResourceUtils.getString(ResourceIds.dt_conf_internal_conf_error_tips));
			}
			return;
		}
		JoinConfParams joinParams = new JoinConfParams();

		// Without confInfo the waiting-room need comes from the object; otherwise it comes from
		// the server status for the current uid, where only status 1 requires the waiting room.
		if (model.confInfo == null) {
			joinParams.needWaitingRoom = mozi.isWaitingRoomEnabled;
		} else {
			joinParams.needWaitingRoom = QuickFlags.getWaitingRoomStatus(ConfPermissionUtils.getSelfUid(), model.confInfo) == 1;
		}
		joinParams.fromSchedule = true;
		joinParams.logicConfId = logicConfId;
		joinParams.calendarScheduleId = calendarScheduleId;
		joinParams.linkId = linkId;
		// The host nick and the schedule info are added only when the host-nick flag is on.
		if (ConferenceFlags.isHostNickEnabled()) {
			MoziConfUserModel chairman = ConfPermissionUtils.getHost(model.confInfo);
			if (chairman != null) {
				joinParams.hostNick = chairman.nick;
			}
			joinParams.scheduleInfo = ConfSessionHelper.buildScheduleInfo(model, true);
		}
		if (ConferenceFlags.isExtParamsEnabled() && extParam != null) {
			joinParams.extParams = extParam;
		}

		// the current user already in this conf on another client
		MoziConfUserModel user = ConfPermissionUtils.findSelfInOtherClient(model.joinList, context);
		// The multi-client check screen receives the same room, schedule and link ids plus the
		// licenses, so it can continue the join itself; the listener is told of success at once.
		if (user != null) {
			JoinConfIntent intent = new JoinConfIntent();
			intent.confId = logicConfId;
			intent.licenseMap = model.confInfo.licenseMap;
			intent.supportMultiClient = ConfPermissionUtils.supportMultiClient(model.confInfo, user);
			intent.needWaitingRoom = joinParams.needWaitingRoom;
			intent.logicConfId = joinParams.logicConfId;
			intent.calendarScheduleId = joinParams.calendarScheduleId;
			intent.linkId = joinParams.linkId;
			JoinIntentHelper.fillConfInfo(intent, mozi);
			TeleConfMultiClientCheckActivity.launch(context, intent);
			if (listener != null) {
				listener.onDataReceived(null);
			}
			return;
		}

		// With ext params enabled, "preview" set to "false" joins directly and leaves the listener
		// to joinWithoutPreview. Every other case opens the pre-join page and reports success at
		// once.
		if (ConferenceFlags.isExtParamsEnabled()
				&& joinParams.extParams != null
				&& Objects.equals(joinParams.extParams.get("preview"), "false")) {
			TeleConfOperator.getInstance().joinWithoutPreview(context, logicConfId, listener, joinParams);
		} else {
			TeleConfOperator.getInstance().navToPreJoin(context, joinParams, mozi, null);
			if (listener != null) {
				listener.onDataReceived(null);
			}
		}
	}

	@Override
	public void updateTeleNotificationSetting(boolean enabled, Callback<CloudSetting> cb) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-1660387799")) {
			change.ipc$dispatch("-1660387799", new Object[]{this, enabled, cb});
			return;
		}
		// Creates the default setting store on first use, as isTeleNotificationEnabled does, and
		// passes the new value and callback to it.
		if (teleConfSetting == null) {
			teleConfSetting = new DefaultTeleConfSetting();
		}
		teleConfSetting.setTeleNotificationSetting(enabled, cb);
	}

	/**
	 * Builds and shows the call chooser for a chat. Group chats get video and audio items unless
	 * call entries are hidden for the user, an optional tele-conference item and an optional live
	 * item. Single chats get voice and video items titled with the peer's nick. A flag decides
	 * whether StartCallDialog or the menu manager shows the items.
	 */
	public final void showCallMenu(final Activity activity, final Conversation conversation, boolean enableVoipConf, final boolean showLiveEntry) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "1132666155")) {
			change.ipc$dispatch("1132666155", new Object[]{this, activity, conversation, enableVoipConf, showLiveEntry});
			return;
		}
		if (activity == null || conversation == null) {
			return;
		}

		if (conversation.isGroupChat()) {
			// A config update check is requested with 120000 ms (two minutes) before the menu is
			// built.
			TeleConfConfigCenter.getInstance().checkConfigUpdate(120000L);
			SpmTracker.getInstance().ctrlClicked("chat_calllist_button_click");
			TeleConfMenuManager menuManager = new TeleConfMenuManager(activity);
			List<MenuDialog.MenuWrapper> callElementList = new ArrayList<>();
			MenuDialog.MenuWrapper groupVideoWrapper = menuManager.createGroupVideoItem(new GroupVideoClickListener(this, conversation, activity));
			MenuDialog.MenuWrapper groupAudioWrapper = menuManager.createGroupAudioItem(new GroupAudioClickListener(this, conversation, activity), false, true);

			// The restriction applies only when its flag is on and IM reports the call entry
			// hidden for the current uid; it also suppresses the tele-conference item below.
			boolean isInvisibleToUser = ConferenceFlags.isCallEntryRestrictionEnabled() && IMInterface.getInstance().isCallEntryHidden(conversation, UserEngineInterface.getInstance().getCurrentUid());
			if (!isInvisibleToUser) {
				callElementList.add(groupVideoWrapper);
				callElementList.add(groupAudioWrapper);
			}
			// The tele-conference item needs enableVoipConf, a visible call entry and flavor
			// support.
			if (enableVoipConf && !isInvisibleToUser && TeleFlavorConfigUtils.isTeleConfSupported()) {
				MenuDialog.MenuWrapper teleElement = menuManager.createTeleConfItem(new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						IpChange innerChange = $ipChange;
						if (AndroidInstantRuntime.support(innerChange, "1503649379")) {
							innerChange.ipc$dispatch("1503649379", new Object[]{this, dialog, which});
							return;
						}
						// Network, then an ongoing call, are checked before any picker opens; each
						// failure stops the click.
						if (!NetworkUtils.isNetworkAvailable()) {
							AlertUtils.showAlert(activity, ResourceUtils.getString(ResourceIds.dt_conf_network_not_reachable_alert));
							return;
						}
						if (ConfCallHelper.interceptIfInCall(activity, RequestType.REQUEST_CONF_VIDEO, null)) {
							return;
						}

						String title = activity.getResources().getString(ResourceIds.dt_conference_start_btntitle_voipconf);
						String text = activity.getResources().getString(ResourceIds.conf_txt_conference_launch_text);
						int maxCount = TeleConfConfigCenter.getInstance().getMaxConfMemberCount();
						// The start-call-in-conversation flag chooses between the contact picker
						// limited to the max member count and the conversation member picker.
						if (!ConferenceFlags.isStartCallInConversationEnabled()) {
							TelConfInterfaceImpl.this.chooseConfMembers(activity, title, text, maxCount, conversation.conversationId(), "ACTIVITY_IDENTIFY_TELE_CONFERENCE");
						} else {
							TelConfInterfaceImpl.this.showMemberPicker(activity, conversation);
						}

						UtTracker.clickEvent("a21hs.b45805089", "createTeleMeeting");
						SpmTracker.getInstance().ctrlClicked(null, "chat_calllist_telconf_click", null);
					}
				});
				callElementList.add(teleElement);
			}

			// The live item is added last and checks for an ongoing call before creating a group
			// live for this conversation.
			if (showLiveEntry) {
				MenuDialog.MenuWrapper live = new MenuDialog.MenuWrapper(ResourceIds.icon_live, ResourceIds.dt_common_group_create_live);
				live.setOnClickListener(new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						IpChange innerChange = $ipChange;
						if (AndroidInstantRuntime.support(innerChange, "-820378460")) {
							innerChange.ipc$dispatch("-820378460", new Object[]{this, dialog, which});
							return;
						}
						SpmTracker.getInstance().ctrlClicked(null, "chat_calllist_grouplive_click", null);
						UtTracker.clickEvent("a21hs.b45805089", "createLive");

						if (ConfCallHelper.interceptIfInCall(activity, RequestType.REQUEST_CONF_VIDEO, null)) {
							return;
						}
						ConfConversationUtils.createGroupLive(activity, conversation.conversationId());
					}
				});

				callElementList.add(live);

			}

			// The menu title switches to the conference-or-live text when the live item is shown.
			String title = ResourceUtils.getString(showLiveEntry ? ResourceIds.dt_tips_start_conf_or_live
					: ResourceIds.dt_conference_callcenter_startconference);
			TeleConfMenuManager.MenuParams params = new TeleConfMenuManager.MenuParams();
			params.title = title;
			params.items = callElementList;
			params.tag = "Meeting_ActionSheet";
			params.spmCode = "a21hs.b45805089";
			params.handler = new ConversationParam(conversation.conversationId());

			// params, including the handler and SPM code, is used only by the menu-manager path;
			// the dialog gets just the title and the items.
			if(ConferenceFlags.isStartCallDialogEnabled()){
				StartCallDialog dialog = new StartCallDialog(activity);
				dialog.setTitle(title);
				dialog.setItems(callElementList);
				dialog.showWithSource(TelQuickStartSource.MSG_CHAT);
			} else {
				menuManager.showMenu(params, TelQuickStartSource.MSG_CHAT);
			}

		} else if (conversation.isSingleChat()) {
			SpmTracker.getInstance().ctrlClicked("chat_videocall_dropdowns");
			long uid = ConversationUtils5.getPeerUid(conversation);
			// The peer must be positive and not the current user. The self case shows the
			// call-myself prompt; other invalid uids show nothing.
			if (uid > 0 && uid != ContactManager.getMyUid()) {
				TeleConfMenuManager menuManager = new TeleConfMenuManager(activity);
				List<MenuDialog.MenuWrapper> callElementList = new ArrayList<>();
				// Both items reuse the same uid list and the extras holding the conversation id.
				final List<Long> uidList = Arrays.asList(uid);
				final Bundle extras = new Bundle();
				extras.putString("conversation_id", conversation.conversationId());
				MenuDialog.MenuWrapper audio = menuManager.createVoiceCallItem(new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						IpChange innerChange = $ipChange;
						if (AndroidInstantRuntime.support(innerChange, "1150560997")) {
							innerChange.ipc$dispatch("1150560997", new Object[]{this, dialog, which});
							return;
						}
						SpmTracker.getInstance().ctrlClicked("chat_videocall_audio_clicks");
						UtTracker.clickEvent("a21hs.b61652198", "makeVoiceCall");
						TelConfInterfaceImpl.this.createVoipCall(activity, uidList, extras);
					}
				});
				audio.setTag("voip");
				callElementList.add(audio);

				MenuDialog.MenuWrapper video = menuManager.createVideoCallItem(new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						IpChange innerChange = $ipChange;
						if (AndroidInstantRuntime.support(innerChange, "-1173466842")) {
							innerChange.ipc$dispatch("-1173466842", new Object[]{this, dialog, which});
							return;
						}
						SpmTracker.getInstance().ctrlClicked("chat_videocall_video_clicks");
						UtTracker.clickEvent("a21hs.b61652198", "makeVideoCall");
						TelConfInterfaceImpl.this.createVideoCall(activity, uidList, extras);
					}
				});
				video.setTag("video");
				callElementList.add(video);

				String title = AppContextHolder2.getInstance().getContext().getString(ResourceIds.dt_conf_callselect_btn_make_call);
				// The title gets the peer's nick appended when the cached profile has one; a base
				// title T and nick N give "T N".
				UserProfileObject user = ContactManager.getUserProfile(uid);
				if (user != null) {
					TextUtils.isEmpty(user.alias);
					String nick = user.nick;
					if (!TextUtils.isEmpty(nick)) {
						title = StringUtils.concat(title, " ", nick);
					}
				}

				TeleConfMenuManager.MenuParams params = new TeleConfMenuManager.MenuParams();
				params.title = title;
				params.items = callElementList;
				params.tag = "Call_ActionSheet";
				params.spmCode = "a21hs.b61652198";

				if(ConferenceFlags.isStartCallDialogEnabled()){
					StartCallDialog dialog = new StartCallDialog(activity);
					dialog.setTitle(title);
					dialog.setItems(callElementList);
					dialog.showWithSource(TelQuickStartSource.MSG_CHAT);
				} else {
					menuManager.showActionSheet(title, callElementList, TelQuickStartSource.MSG_CHAT);
				}
				// Quick start is attached to the same menu manager and items after the chooser is
				// shown.
				BizCallStarter.getInstance().attachQuickStart(TelQuickStartSource.MSG_CHAT, menuManager, callElementList, null);
			} else if (uid == AppContextHolder2.getInstance().getAccountInfo().getCurrentUid()) {
				ToastUtils.showToast(AppContextHolder2.getInstance().getContext().getString(ResourceIds.conf_txt_call_myself_prompt));
			}
		}
	}

	@Override
	public boolean hasActiveConf() {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-2038797173")) {
			return (Boolean) change.ipc$dispatch("-2038797173", new Object[]{this});
		} else {
			return ConfSessionManager.getInstance().hasActiveSession() || ConfEngine.getInstance().getCurrentSession() != null;
		}
	}

	@Override
	public void setUserPreferCameraEnabled2(boolean enabled) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "577433830")) {
			change.ipc$dispatch("577433830", new Object[]{this, enabled});
			return;
		}
		// Logs and stores the user's camera preference through TeleConfEnabledChecker.
		Logger4.log("tele_conf", TAG, "setUserPreferCameraEnabled() called with: enabled = [" + enabled + "]");
		TeleConfEnabledChecker.setUserPreferCameraEnabled(enabled);
	}

	/**
	 * Returns the engine's current session, or passes "400"/"no conf" to CallbackUtils.onException
	 * and returns null. Callers therefore return on null without reporting a second error.
	 */
	public final IConfSession getConfSession(Callback callback) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-1838469759")) {
			return (IConfSession) change.ipc$dispatch("-1838469759", new Object[]{this, callback});
		} else {
			IConfSession confSession = ConfEngine.getInstance().getCurrentSession();
			if (confSession == null) {
				CallbackUtils.onException(callback, "400", "no conf");
				return null;
			}
			return confSession;
		}
	}

	@Override
	public void shareConfFlashMinutes(final Context context, final String confId, String minutesUuid) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "1491359697")) {
			change.ipc$dispatch("1491359697", new Object[]{this, context, confId, minutesUuid});
			return;
		}
		DDLog.e(TelConfInterfaceImpl.TAG, "shareConfFlashMinutes , confId:" + confId + ", minutesUuid:" + minutesUuid);

		MinutesDetailRequestV2 request = new MinutesDetailRequestV2();
		request.uuid = minutesUuid;
		PortalMinutesI minutesI = ServiceLocator.get(PortalMinutesI.class);
		minutesI.minutesDetailV2(request, new RequestCallback<MinutesTaskDetailModelV2>() {

			@Override
			public void onLoadSuccess(MinutesTaskDetailModelV2 result) {
				IpChange innerChange = $ipChange;
				if (AndroidInstantRuntime.support(innerChange, "-959221522")) {
					innerChange.ipc$dispatch("-959221522", new Object[]{this, result});
					return;
				}
				// A null result and a result without data are treated alike as no minutes model.
				final PortalTaskModel task = result == null ? null : result.data;
				if (task == null) {
					DDLog.e(TelConfInterfaceImpl.TAG, "shareConfFlashMinutes no minutes model");
					return;
				}
				DDLog.e(TelConfInterfaceImpl.TAG, "minutesDetailV2 success");

				// share
				MinutesShareHelper.share(context, task, confId);
			}

			@Override
			public void onException(@Nullable String code, @Nullable String message, @Nullable Throwable e) {
				IpChange innerChange = $ipChange;
				if (AndroidInstantRuntime.support(innerChange, "392455904")) {
					innerChange.ipc$dispatch("392455904", new Object[]{this, code, message, e});
					return;
				}
				DDLog.e(TelConfInterfaceImpl.TAG, "minutesDetailV2 failed " + code + ", " + message);
			}
		});
	}

	/**
	 * Posts a meeting task to the efficiency island. Its action opens the reservation with scheme
	 * as the reservation id, through openReservationFromView and the clicked view's context;
	 * switchToMeeting removes tasks of this category again.
	 */
	public final void showJoinConfIsland(String text, final String scheme) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-907187565")) {
			change.ipc$dispatch("-907187565", new Object[]{this, text, scheme});
			return;
		}
		TelConfInterfaceImpl impl = this;
		EfficiencyIslandTask currentMeetingTask = EfficiencyIslandTask.newBuilder()
				.setAction(ResourceUtils.getString(ResourceIds.dt_conf_join_conf_efficiency_island))
				.setCategory(EfficiencyIslandCategory.MEETING)
				.setBizId("meeting")
				.setContent(new SpannableString(text))
				.setActionListener(view -> impl.openReservationFromView(scheme, view))
				.build();
		EfficiencyIslandTaskManager.getInstance().postTask(currentMeetingTask);
	}
	

    @Override
    public void openVideoConf(Context context, List<UserIdentityObject> uidList, Bundle inProps) {
        if (context == null || uidList == null || uidList.isEmpty()) {
            return;
        }
        Logger4.log("tele_conf", TAG, "Goto video conf direct.");
        Bundle props = inProps;
        if (props == null) {
            props = new Bundle();
        }
        int toUserType = props.getInt("conf_video_to_user_type", -1);
        if (toUserType == -1) {
            props.putInt("conf_video_to_user_type", 1);
        }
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
        // Finds the first conversation in which a call can be started and, if checkConversation
        // approves it, shows the join-conference island with its header's title and conf id.
        // Otherwise the meeting island tasks are removed. Later conversations are not examined
        // after the first callable one.
        TeleConfHeaderObject headerModel = null;
        boolean needShowHeader = false;
        TelConfInterface teleConfInterface = TelConfInterface.getInstance();
        if(!ConfCollectionUtils.isEmpty(convs) && teleConfInterface != null){
            for(Conversation c : convs){
                if(teleConfInterface.canStartCall(c)){
                    needShowHeader = teleConfInterface.checkConversation(c);
                    headerModel = teleConfInterface.getHeaderObject(c);
                    break;
                }
            }
        }
        // When the check passes but no header object exists, nothing is shown and the existing
        // island tasks are also left in place.
        if (needShowHeader) {
            Logger4.log("tele", "SessionPresenter", "show TeleConfHeader");
            if (headerModel != null) {
                // The conf id is passed as the scheme, which openReservationFromView later hands
                // to openReservation as the reservation id.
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
        if (session == null) {
            callback.onException("16301", "no flash minutes");
            return;
        }
        logTeleConfMessage("finishFlashMinutes, uuid: " + uuid);
        session.stop("normal");
        callback.onDataReceived(null);
    }

    @Override
    public void openConfByUsers(Activity activity, List<UserIdentityObject> userList, Bundle bundle) {
        if (activity == null || userList == null) {
            return;
        }
        String convId = null;
        if (bundle != null) {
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
                jsonObject.put("title", extra.get("title"));
                jsonObject.put("spaceId", extra.get("spaceId"));
                jsonObject.put("dentryId", extra.get("dentryId"));
                jsonObject.put("docExt",extra.get("docExt"));
            }

            IConfSession session = ConfEngine.getInstance().getCurrentSession();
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
        if (TextUtils.isEmpty(jsonString)) {
            callback.onException("408", "Invalid params");
            return;
        }
        final FusionCloudCallJsapiService service = ServiceLocator.get(FusionCloudCallJsapiService.class);
        service.getCloudCallInfo(jsonString, new RequestCallback<GetCloudCallInfoRspModel>() {
            @Override
            public void onLoadSuccess(GetCloudCallInfoRspModel response) {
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

        // For the level: quality level 1 gives Poor and 2 gives Good.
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
        if (request.callees == null || request.callees.isEmpty()) {
            DDLog.info(TAG, "[confInvite] failed: callee empty");
            CallbackUtils.onException(callback, "402", "no callee");
            return;
        }

        DDLog.warn(TAG, "[confInvite]");
        ConfInviteHelper.invite(session, new CalleeListWrapper(request.callees), wrapCallback(callback));
    }

    @Override
    public String getConvTag(Conversation conversation) {
        if (conversation != null && ConferenceFlags.isConversationCellStatusEnabled() &&
                "1".equals(conversation.extension("lippiVideoConfMgrConfStatus"))) {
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
        ContextWrapper ctx = activity;
        if (activity == null) {
            ctx = AppContextHolder2.getInstance().getApplication();
        }
        CreateConfIntent intent = new CreateConfIntent();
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
                    session.getLocalExtension().setProperty("collaborative_doc_room_status_update", content.toString());
            }
        } catch (JSONException ignore) {
        }
    }

    @Override
    public void navToCreateMoziAudioConf(Activity activity, Bundle bundle) {
        DDLog.debug(TAG, "navToCreateMoziAudioConf");
        createVideoConf(activity, bundle, true);
    }

    @Override
    public void setConfConfig(String key, String status) {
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
        if (!session.getSelf().isHost(true)) {
            DDLog.info(TAG, "[confToggleAnnotateLimit] failed: only host");
            CallbackUtils.onException(callback, String.valueOf(401), "");
            return;
        }
        DDLog.info(TAG, "[confToggleAnnotateLimit] failed: only host");
        AudioHelper.setAnnotateLimit(session, isLimit, wrapCallback(callback));
    }

    @Override
    public void setTalkPoster(String url) {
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
        if ((open && isOpened) || (!open && !isOpened)) {
            DDLog.warn(TAG, "[confToggleBeautify] same");
            CallbackUtils.onSuccess(callback, null);
        } else {
            AudioHelper.switchBeautify(session, true);
            CallbackUtils.onSuccess(callback, null);
        }

        // 显示美颜设置
        if (open) {
            Activity currentActivity = ActivityUtils.getCurrentActivity();
            if (currentActivity instanceof BeautifyViewContext) {
                DDLog.warn(TAG, "[confToggleBeautify] show beautify page");
                ((BeautifyViewContext) currentActivity).showBeautifyPage(true, VideoEffectType.Beautify, null);
            }
        }
    }

    @Override
    public String getFlashRecordId() {
        if (CallStateManager.getInstance().getFlashSession() != null) {
            return CallStateManager.getInstance().getFlashSession().getRecordId();
        }
        return null;
    }

    @Override
    public void navToCreateMoziConf(Activity activity, CreateConfParams item) {
        if (item == null) {
            return;
        }
        DDLog.debug(TAG, "navToCreateMoziConf");
        ContextWrapper context = activity == null ? AppContextHolder2.getInstance().getApplication() : activity;
        CreateConfIntent createConfIntent = new CreateConfIntent();
        createConfIntent.confType = ConfType.VideoConf.name();
        createConfIntent.needPreCreate = true;
        createConfIntent.bizType = item.bizType;
        createConfIntent.fromCid = item.fromCid;
        createConfIntent.confTitle = item.title;
        createConfIntent.extInfo = LicenseCodec.mapOf("ui_template", item.uiTemplate);
        createConfIntent.calleeList = item.calleeList;
        createConfIntent.room = item.room;
        createConfIntent.createCallback = item.createCallback;
        createConfIntent.startSource = item.startSource;
        ConfNavigator.getInstance().navToCreateConf(context, createConfIntent);
    }

    @Override
    public void navToCreateMoziVideoConf(Activity activity, Bundle bundle) {
        DDLog.debug(TAG, "navToCreateMoziVideoConf");
        createVideoConf(activity, bundle, false);
    }

    @Override
    public void navToCreateMoziVideoTalk(Activity activity, Bundle bundle) {
        DDLog.debug(TAG, "navToCreateMoziVideoTalk");
        ContextWrapper context = activity == null ? AppContextHolder2.getInstance().getApplication() : activity;
        long callPeerUid = NumberUtils2.parseLong(bundle.getString("user_id"));
        String callPeerName = bundle.getString("title");
        ConfNavigator.getInstance().navToVideoTalk(context, callPeerUid, callPeerName);
    }

    @Override
    public void handleSystemShareUpload(Activity activity, Intent intent) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "system_share_upload");
        FlashMinutesInterface.getInstance().open(activity, bundle);
        ShareUploadManager.Companion.getInstance().handleShareIntent(intent);
    }

    @Override
    public void navToCurrentMinutes(Context context, Map<String, String> map) {
        FlashRecordSession session = CallStateManager.getInstance().getCurrentSession();
        if (session != null) {
            String uuid = null;
            if (map != null) {
                uuid = map.get("uuid");
            }
            logTeleConfMessage("navToCurrentMinutes, session exist!, uuid: " + uuid);
            if (TextUtils.isEmpty(uuid) || TextUtils.equals(uuid, session.getUuid())) {
                FlashRecordActivity.start(context);
            }
        } else {
            logTeleConfMessage("navToCurrentMinutes, session null!");
        }
    }

    @Override
    public BaseTeleEmbeddedFragment getFlashMinutesHomeFragment() {
        FlashMinutesHomeContainerFragment homeFragment = new FlashMinutesHomeContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", "home");
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    public void navToJoinConf(Context context, JoinConfParams data) {
        if (data == null || TextUtils.isEmpty(data.confCode)) {
            DDLog.warn(TAG, "navToJoinConf with illegal arguments");
            return;
        }
        DDLog.info(TAG, "navToJoinConf, continuityVendor = " + data.continuityVendor);
        if (!DoraemonEnvironment.isDoraemonEnabled()) {
            NoticeUtils.show(context, ResourceUtils.getString(ResourceIds.dt_net_unreachable_warning));
            return;
        }
        if (TextUtils.equals(data.source, "dingPassword") && context instanceof AppCompatActivity) {
            boolean canUseWithoutLogin = ConferenceFlags.canUseWithoutLogin();
            DDLog.info(TAG, StringUtils.concatValue("SOURCE_DING_PASSWORD", canUseWithoutLogin));
            if (!canUseWithoutLogin) {
                DingPasswordNavigator.open((AppCompatActivity) context, data.confCode);
                return;
            }
        }
        ConfInitHelper.getJoinConfInfo(data.confCode, false, new DDCallback<MoziConfInfoObject>() {
            @Override
            public void onSuccess(MoziConfInfoObject confInfo) {
                DDLog.info(TAG, "getJoinConfInfo onSuccess");
                if (confInfo == null) {
                    DDLog.log(TAG, "getJoinConfInfo onSuccess: confInfo is null");
                    ToastUtils.showToast(ResourceIds.dt_error_lwp_timeout);
                } else {
                    // Invalid ext info ends in the invalid-conference handling instead of
                    // navigation.
                    if (!ConfExtInfoChecker.isValid(confInfo.extInfo)) {
                        ConfSessionUtils.handleInvalidConf();
                    } else {
                        // joinDirectly skips the join page and opens the conference by its id.
                        if (data.joinDirectly) {
                            ConfNavigator.getInstance().navToConfById(context, confInfo.confId);
                        } else {
                            ConfNavigator.getInstance().navToJoinConf(context, data, confInfo, data.extra);
                        }
                    }
                }
            }

            @Override
            public void onFail(ApiError error) {
                DDLog.log(TAG, ConfStringUtils.concat("getJoinConfInfo onFail: ", ApiError.describe(error)));
                // A failed fetch shows the error, with the timeout text as fallback.
                ConfSessionUtils.showError(error, ResourceIds.dt_error_lwp_timeout);
            }
        });

    }

    @Override
    public void navToJoinConfByCode(Context context, String conferenceCode) {
        if (!StringUtils.isNullOrEmpty(conferenceCode)) {
            JoinConfParams data = new JoinConfParams();
            data.confCode = conferenceCode;
            navToJoinConf(context, data);
        }
    }

    @Override
    public BaseTeleEmbeddedFragment getConfHomeFragment() {
        if (MainModuleInterface.getInstance().isConfHomeEnabled()) {
            return new ConfHomeEmbeddedFragment();
        }
        return new TeleMyConfMiniAppFragment();
    }

    @Override
    public List<FeatureAction> getFeatureActions(String type) {
        List<FeatureAction> list = new LinkedList<>();
        if (TextUtils.equals(type, "flash_minutes")) {
            FeatureAction action = new FeatureAction();
            action.name = "flash_minutes_pause";
            action.type = 1;
        }
        return list;
    }

    @Override
    public void confToggleCamera(boolean enabled, Callback callback) {
        IConfSession session = getConfSession(callback);
        if (session == null) {
            DDLog.log(TAG, "[confToggleCamera] failed: no session");
            return;
        }
        Activity topActivity = ActivityUtils.getTopActivity();
        FragmentActivity fa = null;
        if (topActivity instanceof FragmentActivity) {
            fa = (FragmentActivity) topActivity;
        }
        if (fa == null) {
            DDLog.log(TAG, "[confToggleCamera] failed: no activity");
            CallbackUtils.onException(callback, "401", "no activity");
            return;
        }
        AudioHelper.toggleCamera(session, topActivity, fa.getSupportFragmentManager(), wrapCallback(callback));
    }

    @Override
    public void confToggleForAll(boolean enabled, Callback callback) {
        IConfSession session = getConfSession(callback);
        if (session == null) {
            return;
        }

        if (!session.getSelf().isHost(true)) {
            CallbackUtils.onException(callback, String.valueOf(401), "");
            return;
        }

        if (ConfSessionUtils.isToggledForAll(session) == enabled) {
            CallbackUtils.onSuccess(callback, null);
            return;
        }
        AudioHelper.toggleForAll(session, enabled, true, wrapCallback(callback));

    }

    @Override
    public void confToggleHostOption(boolean enabled, Callback callback) {
        IConfSession session = getConfSession(callback);
        if (session == null) {
            return;
        }
        if (!session.getSelf().isHost(true)) {
            CallbackUtils.onException(callback, String.valueOf(401), "");
            return;
        }
        if (enabled == HostOptionState.isEnabled(session)) {
            CallbackUtils.onSuccess(callback, null);
            return;
        }
        if (enabled) {
            HostOptionSwitcher.enable((FragmentActivity) ActivityUtils.getTopActivity(), session,
                    wrapCallback(callback));
        } else {
            HostOptionSwitcher.disable(session,
                    wrapCallback(callback));
        }
    }

    @Override
    public void confToggleFeature(boolean enabled, Callback callback) {
        IConfSession session = getConfSession(callback);
        if (session == null) {
            return;
        }
        new ConfFeatureToggle();
    }

    @Override
    public void confToggleConfToLive(boolean enabled, Callback callback) {
        IConfSession session = getConfSession(callback);
        if (session == null) {
            DDLog.log(TAG, "[confToggleConfToLive] failed: no session");
            return;
        }

        if (!session.getSelf().isHost(true)) {
            DDLog.log(TAG, "[confToggleConfToLive] failed: only host");
            CallbackUtils.onException(callback, String.valueOf(401), ResourceUtils.getContext().getString(StringRes4.dt_conf_live_host_only));
            return;
        }

        LiveManager liveManager = LiveManager.get(session);
        if (liveManager != null) {
            if (liveManager.isLiving() == enabled) {
                DDLog.log(TAG, "[confToggleConfToLive] same status:" + enabled);
                CallbackUtils.onSuccess(callback, null);
                return;
            }
            FragmentActivity activity = (FragmentActivity)ActivityUtils.getTopActivity();
            if (liveManager.isLiving()) {
                DDLog.log(TAG, "[confToggleConfToLive] stop");
                liveManager.stopLive();
                MoziVideoConfRunningLiveContainerFragment.Companion.show(activity.getSupportFragmentManager());
            } else {
                DDLog.log(TAG, "[confToggleConfToLive] create");
                liveManager.createLive(activity, new DDCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        DDLog.log(TAG, "[confToggleConfToLive] create success");
                        MoziVideoConfRunningLiveContainerFragment.Companion.show(activity.getSupportFragmentManager());
                    }

                    @Override
                    public void onFail(ApiError error) {
                        DDLog.log(TAG, "[confToggleConfToLive] create failed:" + error);
                    }
                });
            }
        }
    }

    @Override
    public void onApplicationCreate() {
        super.onApplicationCreate();
        Logger4.log(
                "tele_conf",
                TAG,
                StringUtils.concat("onApplicationCreate ", String.valueOf(android.os.Process.myPid())));
        ConfServiceHolder.getInstance(AppContextHolder2.getInstance().getApplication()).init();
        ConfResourceInitializer.init(AppContextHolder2.getInstance().getApplication());
        ConfModuleInitializer.init();
        TeleConfVoipHelper.getInstance().init();
        TeleDataInitializer.getInstance().init();
        AliveForegroundService.start(AppContextHolder2.getInstance().getApplication());

        // 后台线程中完成其余初始化
        ToastUtils.newThread(TAG).start(new Runnable() {
            @Override
            public void run() {
                // Errors on the background thread are only logged, so a failing helper does not
                // stop the remaining start-up steps on the main path.
                try {
                    ApplicationStateUtil.init(AppContextHolder2.getInstance().getApplication());
                    TeleConfPhoneHelper.getInstance().init();
                    TeleConfFavoritesHelper.getInstance().init();
                    TeleConfInitHelper.getInstance().init();
                } catch (Exception e) {
                    TeleLogger.error(TAG, e);
                }
            }
        });
        AppStartHelper.start(null);
        TeleDataPrefetcher.getInstance().prefetch();

        // The registry is given both incoming service classes, the first and the V2 one.
        IncomingServiceRegistry.getInstance().serviceClass = TeleBackgroundIncomingService.class;
        IncomingServiceRegistry.getInstance().serviceClassV2 = TeleBackgroundIncomingServiceV2.class;

        //注册会话更改监听
        IMEngine.getIMService(ConversationService.class).addConversationChangeListener(new ConversationChangeListener(){
            // Each extension change refreshes the conference header with a copied list of the
            // changed conversations.
            @Override
            public void onExtensionChanged(List<Conversation> conversations) {
                final List<Conversation> conversationList = CollectionUtils4.toList(conversations);
                refreshConfHeader(conversationList);
            }
        });

        // extension is the config center's conversation id when a setting exists, and null
        // otherwise; getConversation is called with it either way.
        String extension = null;
        if(TeleConfConfigCenter.getSetting() != null){
            extension = TeleConfConfigCenter.getConversationId();
        }
        IMEngine.getIMService(ConversationService.class).getConversation(new Callback<Conversation>() {
            @Override
            public void onProgress(Conversation conversation, int i) {

            }

            @Override
            public void onSuccess(Conversation conversation) {
                // The fetched conversation is refreshed as a one-element list.
                refreshConfHeader(Collections.singletonList(conversation));
            }

            @Override
            public void onException(String s, String s1) {

            }
        }, extension);
    }

    @Override
    public void navToJoinConfRoomCode(@Nullable Activity activity, @Nullable NavToJoinConfRoomCodeParams params,
                                      @Nullable Bundle extInfo) {
        if (params == null) {
            return;
        }
        if (!ToastUtils.isActivityActive(activity)) {
            // 说明当前公共逻辑已经不适合使用活动窗口了，do nothing
            DDLog.e(TAG, "navToJoinConfRoomCode activity is not active");
            return;
        }

        if (ConferenceFlags.canUseWithoutLogin()
                || (NavToJoinConfRoomCodeParams.SOURCE_NO_LOGIN.equals(params.source)
                && ConferenceFlags.isPreJoinConfEnabled())) {
            // 无登录态或者使用新的免登方案，都走到新逻辑
            PreJoinConfManager.getInstance().joinByRoomCode(activity, params.roomCode);
        } else {
            JoinConfNavigator.navToJoinByRoomCode(activity, JoinConfParamsConverter.convert(params), extInfo);
        }
    }

    @Override
    public String getHelpUrl() {
        String url = ResourceUtils.getString(ResourceIds.keep_alive_help_url);
        if (!TextUtils.isEmpty(url)) {
            return url;
        } else {
            String fallbackUrl = "https://tms.help.example/markets/app/android/msg/help?";
            return Uri.parse(fallbackUrl).buildUpon()
                    .appendQueryParameter("brand", android.os.Build.BRAND)
                    .appendQueryParameter("model", Build.getMODEL())
                    .appendQueryParameter("os_version", ToastUtils.getOsVersion())
                    .appendQueryParameter("rom_version", DeviceModeUtils.getRomVersion())
                    .appendQueryParameter("locale", ToastUtils.getLocale())
                    .build()
                    .toString();
        }
    }

    @Override
    public void openRingtoneSettings(Context context, RingtoneInfo info) {
        boolean isTalkRingtone = (info.type == 0);
        Intent intent = new Intent(context, TeleRingtoneSettingsActivity.class);
        intent.putExtra("talk_or_conf", isTalkRingtone);
        context.startActivity(intent);
    }

    @Override
    public void navToJoinConfByLinkId2(@NonNull Context context, @NonNull String linkId,
                                       ApiEventListener<Void> listener) {
        DDLog.e(TAG, StringUtils.concat("navToJoinConfByLinkId() navToJoinConfByLinkId = ", linkId));
        if (TextUtils.isEmpty(linkId)) {
            CustomToast.show(context, ResourceUtils.getString(ResourceIds.dt_mozi_conf_join_failed_ended));
            return;
        }

        MoziConfAppService moziConfAppService = ServiceLocator.get(MoziConfAppService.class);
        ScheduleConfInfoByLInkIdQuery scheduleConfInfoByLInkIdQuery = new ScheduleConfInfoByLInkIdQuery();
        scheduleConfInfoByLInkIdQuery.linkId = linkId;
        scheduleConfInfoByLInkIdQuery.requestId = RpcHelper.generateRequestIdV3();
        moziConfAppService.queryScheduleConfByLinkId(scheduleConfInfoByLInkIdQuery,
                new RequestCallback<MoziScheduleConfQueryResultModel>() {
                    @Override
                    public void onLoadSuccess(MoziScheduleConfQueryResultModel confInfo) {
                        DDLog.e(TAG, "navToJoinConfByLinkId onSuccess");
                        if (confInfo == null) {
                            DDLog.print(TAG, "navToJoinConfByLinkId: resultModel is null");
                            ToastUtils.showToastRes(ResourceIds.dt_error_lwp_timeout);
                            if (listener != null) {
                                listener.onException("-1,", "confInfo is null");
                            }
                            return;
                        }
                        int roomStatus = NumberUtils2.parseInt(confInfo.roomStatus, -1);
                        DDLog.e(TAG, "navToJoinConfByLinkId with room status: " + roomStatus + ", linkId: "
                                + linkId);
                        if (roomStatus == 1) {
                            navToPreJoinConf(context, confInfo, null, null, linkId, null, listener);
                        } else if (roomStatus == 0) {
                            DDLog.e(TAG, "navToJoinConfByLinkId with schedule room");
                            navToPreJoinConf(context, confInfo, confInfo.virtualRoomId, null, linkId, null, listener);
                        } else {
                            DDLog.e(TAG, "navToJoinConfByLinkId with end room");
                            CustomToast.show(context,
                                    ResourceUtils.getString(ResourceIds.dt_mozi_conf_join_failed_ended));
                        }
                    }

                    @Override
                    public void onException(@Nullable String code, @Nullable String msg, @Nullable Throwable ex) {
                        ApiError apiError = ApiError.create(code, msg);
                        // The message is also set as the error detail before the error is logged
                        // and shown.
                        apiError.setDetail(msg);
                        DDLog.print(TAG, ConfStringUtils.concat("navToJoinScheduledConf onFail by queryScheduleConfInfo: ",
                                ApiError.toLogString(apiError)));
                        ConfSessionUtils.showError(apiError, ResourceIds.dt_error_lwp_timeout);
                        if (listener != null) {
                            listener.onException(apiError.getCode(), apiError.getMessage());
                        }
                    }
                });
    }

    @Override
    public void navToJoinScheduledConf2(Context context, String confId, String calendarScheduleId,
                                        String linkId, Map<String, String> confExtInfo,
                                        ApiEventListener<Void> listener) {
        DDLog.e(TAG, StringUtils.concat("navToJoinScheduledConf() called with: confId = [", String.valueOf(confId),
                "], calendarId = [", String.valueOf(calendarScheduleId), "], linkId = [", String.valueOf(linkId),
                "]"));
        MoziConfAppService moziConfAppService = ServiceLocator.get(MoziConfAppService.class);
        ScheduleConfInfoQuery scheduleConfInfoQuery = new ScheduleConfInfoQuery();
        scheduleConfInfoQuery.logicalRoomId = confId;
        Long calenderIdLongValue = null;
        try {
            if (!TextUtils.isEmpty(calendarScheduleId)) {
                calenderIdLongValue = Long.valueOf(calendarScheduleId);
            }
        } catch (NumberFormatException ex) {
            DDLog.e(TAG, StringUtils.concat("navToJoinScheduledConf: no calendarId. e=[", ex.getMessage(), "]"));
        }
        scheduleConfInfoQuery.calendarId = calenderIdLongValue;
        moziConfAppService.queryScheduleConfInfo(scheduleConfInfoQuery,
                new RequestCallback<MoziScheduleConfQueryResultModel>() {
                    @Override
                    public void onLoadSuccess(MoziScheduleConfQueryResultModel confInfo) {
                        // A null result shows the timeout toast and fails the listener; otherwise
                        // navToPreJoinConf decides the route using all the original arguments.
                        DDLog.e(TAG, "queryScheduleConfInfo onSuccess");
                        if (confInfo == null) {
                            DDLog.print(TAG, "queryScheduleConfInfo: resultModel is null");
                            ToastUtils.showToastRes(ResourceIds.dt_error_lwp_timeout);
                            if (listener != null) {
                                listener.onException("-1,", "confInfo is null");
                            }
                            return;
                        }
                        navToPreJoinConf(context, confInfo, confId, calendarScheduleId, linkId, confExtInfo,
                                listener);
                    }

                    @Override
                    public void onException(@Nullable String code, @Nullable String msg, @Nullable Throwable ex) {
                        ApiError apiError = ApiError.create(code, msg);
                        DDLog.print(TAG, ConfStringUtils.concat("navToJoinScheduledConf onFail by queryScheduleConfInfo: ",
                                ApiError.toLogString(apiError)));
                        ConfSessionUtils.showError(apiError, ResourceIds.dt_error_lwp_timeout);
                        if (listener != null) {
                            // Falls back to "-1" and "unknown error" when no ApiError is
                            // available.
                            listener.onException(apiError != null ? apiError.getCode() : "-1",
                                    apiError != null ? apiError.getMessage() : "unknown error");
                        }
                    }
                });
    }

    @Override
    public void toggleScreencast(boolean toBeScreencast, Callback callback) {
        final IConfSession session = getConfSession(callback);
        if (session == null) {
            return;
        }
        if (toBeScreencast) {
            // 如果当前正在屏幕共享, 可直接退出
            if (session.getScreencastService().isScreencasting()) {
                CallbackUtils.onSuccess(callback, null);
                return;
            }
            if (ConfSessionHelper.isScreenShareHostOnly(session)) {
                if (!session.getSelf().isHost(true)) {
                    CallbackUtils.onException(callback, String.valueOf(401),
                            ResourceUtils.getContext().getString(ResourceIds.dt_mozi_screen_share_forbidden_tips));
                    return;
                }
            }
            ScreencastLauncher.startScreencast(ActivityUtils.getTopActivity(), session);
            CallbackUtils.onSuccess(callback, null);
        } else {
            if (!session.getScreencastService().isScreencasting()) {
                CallbackUtils.onSuccess(callback, null);
                return;
            }
            session.getScreencastService().stopScreencast();
            CallbackUtils.onSuccess(callback, null);
        }
    }

    @Override
    public void confToggleSubtitle(boolean subtitle, Callback callback) {
        final IConfSession session = getConfSession(callback);
        if (session == null) {
            DDLog.e(TAG, "[confToggleSubtitle] failed: no session");
            return;
        }
        DDLog.e(TAG, "[confToggleSubtitle]");
        AudioHelper.toggleSubtitle(ActivityUtils.getTopActivity(), session, wrapCallback(callback));
    }

    @Override
    public void confToggleStickyNote(boolean sticky, Callback callback) {
        final IConfSession session = getConfSession(callback);
        if (session == null) {
            DDLog.print(TAG, "[confToggleStickyNote] failed: no session");
            return;
        }
        if (!sticky) {
            DDLog.print(TAG, "[confToggleStickyNote] failed: not support");
            CallbackUtils.onException(callback, "401", "not support close");
            return;
        }
        DDLog.print(TAG, "[confToggleStickyNote]");
        AudioHelper.toggleStickyNote(ActivityUtils.getTopActivity(), session, wrapCallback(callback));
    }

    @Override
    public void confToggleMute(ConfMuteRequest muteRequest, Callback callback) {
        final IConfSession session = getConfSession(callback);
        if (session == null) {
            DDLog.print(TAG, "[confToggleMute] failed: no session");
            return;
        }
        Activity activity = ActivityUtils.getTopActivity();
        if (muteRequest.memberType == ConfMuteRequest.MemberType.Self) {
            DDLog.print(TAG, "[confToggleMute] self success");
            AudioHelper.setSelfMute(session, !muteRequest.mute, activity);
            CallbackUtils.onSuccess(callback, null);
            return;
        }
        if (!session.getSelf().isHost(true)) {
            CallbackUtils.onException(callback, String.valueOf(401),
                    ResourceUtils.getContext().getString(StringRes4.dt_conf_live_host_only));
            return;
        }
        final ControlService controlService = session.getAPI(ControlService.class);
        if (muteRequest.memberType == ConfMuteRequest.MemberType.All) {
            // 禁言全部
            if (muteRequest.mute) {
                // muteAll receives false as its first argument; unmuting goes through unMuteAll.
                controlService.muteAll(false, wrapCallback(callback));
            } else {
                controlService.unMuteAll(wrapCallback(callback));
            }
        } else if (muteRequest.memberType == ConfMuteRequest.MemberType.SpeakingMember) {
            // With no speaking member found, the request succeeds without muting anyone.
            ConfMember confMember = SpeakingMemberFinder.INSTANCE.findSpeakingMember(session);
            if (confMember != null) {
                controlService.mute(confMember.getAgent(), muteRequest.mute, wrapCallback(callback));
            } else {
                CallbackUtils.onSuccess(callback, null);
            }
        } else if (muteRequest.memberType == ConfMuteRequest.MemberType.Uid) {
            // Each uid found in the session is muted with no callback; unknown uids are skipped,
            // and success is reported right away.
            for (String uid : muteRequest.uids) {
                ConfMember confMember = session.getMember(uid);
                if (confMember != null) {
                    controlService.mute(confMember.getAgent(), muteRequest.mute, null);
                }
            }
            CallbackUtils.onSuccess(callback, null);
        }
    }

    @Override
    public String getChatConversationId() {
        final IConfSession session = ConfEngine.getInstance().getCurrentSession();
        if (session != null && session.getConfInfo() != null && session.getConfInfo().getLicense() != null) {
            final Map licenseInfo = LicenseCodec.decode(session.getConfInfo().getLicense());
            return (String) licenseInfo.get("chat_conversation_id");
        }
        return null;
    }

    @Override
    public int getConfConfigIntValue() {
        return TeleConfConfigCenter.getInstance().getConfIntValue();
    }

    @Override
    public String getConfListUrl() {
        return "https://qr.conf.example/page/confenencelist";
    }

    @Override
    public void startConfCall(Activity activity, Conversation conversation) {
        startCallFromConversation(activity, conversation, false);
    }

    @Override
    public void getRingtoneInfos(Callback<List<RingtoneInfo>> callback) {
        DDLog.e(TAG, "getRingtoneInfos directly");
        queryRingtoneSettings(null, callback);
    }

    /**
     * Starts a business call from an activity. It needs the activity, a non-empty corpId and a
     * positive uid; otherwise it logs invalid parameters. A call to the current user shows the
     * call-myself prompt instead of starting.
     */
    public void startBizCall(Activity activity, String corpId, long uid, int bizType) {
        if (activity != null && !TextUtils.isEmpty(corpId) && uid > 0L) {
            long currentUid = ContactManager.getCurrentUid();
            if (uid > 0L && uid != currentUid) {
                if (!TextUtils.isEmpty(corpId)) {
                    BizCallStarter.getInstance().startBizCall(activity, corpId, uid, bizType,
                            TelQuickStartSource.MSG_CHAT);
                } else {
                    Logger4.log("tele_conf", TAG, StringUtils.concat("Invalid corp id with ", String.valueOf(bizType)));
                    if (bizType == 10100) {
                        SpmTracker.getInstance().ctrlClicked("phone_calllist_vip_servicecall_quite_org_click");
                    }
                    CorpPrompt.show(activity);
                }
            } else if (uid == currentUid) {
                // calling oneself is not allowed
                ToastUtils.showToastText(AppContextHolder2.getInstance().getApplication()
                        .getString(ResourceIds.conf_txt_call_myself_prompt));
            }
            return;
        }
        Logger4.log("tele_conf", TAG, "Invalid param for create biz-call from Micro-app");
    }

    /**
     * Used as the island action; the clicked view supplies the context for openReservation.
     */
    private void openReservationFromView(String url, View view) {
        openReservation(view.getContext(), url);
    }

    /**
     * Logs through Logger4 under "tele_conf" with this class's tag.
     */
    private void logTeleConfMessage(String message) {
        Logger4.log("tele_conf", TAG, message);
    }

    @Override
    public void startWithIds(Context context, List<Long> list) {
        // Same as a call selection with no source.
        startCallSelection(context, list, null);
    }

    @Override
    public boolean checkConversation(Conversation conversation) {
        return ConversationHelper.check(conversation);
    }

    /**
     * A non-quiet join with no second id argument; joinConferenceQuiet differs only by passing
     * true.
     */
    public void joinConference(Activity activity, long id, String code, String password) {
        ConfJoinHelper.join(activity, id, null, code, password, false);
    }

    @Override
    public void queryWithCallback(String key, String value, Callback<String> callback) {
        ConfServiceLocator.getInstance().getService(ConfQueryService.class).query(key, value, callback);
    }

    /**
     * Both results are delivered only when a listener is given; a failure forwards the ApiError's
     * code and message.
     */
    @Override
    public void fetchConfigMap(JSONObject params, final ApiEventListener<Map<String, String>> eventListener) throws JSONException {
        ConfConfigFetcher.fetch(params, new DDCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> result) {
                if (eventListener != null) {
                    eventListener.onDataReceived(result);
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (eventListener != null) {
                    eventListener.onException(error.getCode(), error.getMessage());
                }
            }
        });
    }

    /**
     * Builds the add-app entry with the video icon; isVoip picks the VoIP label, otherwise the
     * simplified video conference label.
     */
    @Override
    public AddAppModel createAddAppModel(Context context, boolean isVoip, View.OnClickListener listener) {
        AddAppModel model;
        return model = new AddAppModel(context, ResourceIds.icon_conf_video_fill,
                isVoip ? ResourceIds.dt_conference_start_btntitle_voip_ext : ResourceIds.dt_conf_video_conf_simplified, false, listener, null);
    }

    /**
     * Passes code as startBizCall's corpId and appId as its uid, with biz type 10100.
     */
    @Override
    public void startMeeting(Activity activity, String code, long appId) {
        startBizCall(activity, code, appId, 10100);
    }

    @Override
    public int getCallStatus() {
        return ConfCapacityConfig.getInstance().getCallStatus();
    }

    @Override
    public TeleConfCommonConsts.VoipStateType toVoipState(int state) {
        return VoipStateMapper.toVoipState(state);
    }

    @Override
    public void handleIntent(Intent intent) {
        TeleConfVoipHelper.handleIntent(intent);
    }

    @Override
    public TeleConfHeaderObject getHeaderObject(Conversation conversation) {
        return ConversationHelper.getHeaderObject(conversation);
    }

    /**
     * Bit test for notice flags: value 3 with flag 2 gives true, value 1 with flag 2 gives false.
     */
    public final boolean hasFlag(int value, int flag) {
        return (value & flag) != 0;
    }

    @Override
    public void inviteUsers(Context context, List<UserIdentityObject> users) {
        ConfCallHelper.invite(context, users, null);
    }

    /**
     * Counterpart of showJoinConfIsland: removes every island task in the MEETING category.
     */
    public final void switchToMeeting() {
        EfficiencyIslandTaskManager.getInstance().removeTasksByCategory(EfficiencyIslandCategory.MEETING);
    }

    @Override
    public void startConversationCall(Activity activity, Conversation conversation) {
        // The result is true only when the VoIP flag is on and the conversation is a VoIP
        // conversation.
        boolean isVoip = ConferenceFlags.isConversationVoipEnabled() && ConfConversationUtils.isVoipConversation(conversation);
        startCallFromConversation(activity, conversation, isVoip);
    }

    @Override
    public boolean isInCall() {
        return CallManager.getInstance().isInCall();
    }

    @Override
    public boolean isRunning() {
        return CallStateManager.getInstance().isRunning();
    }

    @Override
    public void stopService() {
        // Stops the conference service held for the application context.
        ConfServiceHolder.getInstance(AppContextHolder2.getInstance().getContext()).stop();
    }

    @Override
    public void checkConfigFlag(String key, ApiEventListener<Boolean> listener) {
        TeleConfConfigCenter.getInstance().checkConfigFlag(key, listener);
    }

    @Override
    public void registerScreenShare(ScreenShareObserver observer) {
        ConfServiceLocator.getInstance().getService(ScreenShareService.class).registerObserver(observer);
    }

    @Override
    public boolean isSupportedDevice() {
        return ConferenceFlags.isSupportedDevice();
    }

    @Override
    public void joinByCode(Activity activity, String code, String password) {
        // Joins by code with id 0 and the given password.
        joinConference(activity, 0L, code, password);
    }

    @Override
    public boolean isSimCardEntranceShown() {
        return TeleConfDingSimCardHelper.getInstance().isShowDingSimCardEntrance();
    }

    /**
     * Opens the conversation member picker with a limit of 99. A non-empty selection is invited
     * with the conversation id in the extras; an empty one does nothing.
     */
    public final void showMemberPicker(final Activity activity, final Conversation conversation) {
        MemberPickerLauncher.launch(activity, conversation.conversationId(), 99, new ConfMemberCallback() {
            @Override
            public void onMemberListResult(@NonNull ConfMemberCallback.MemberListResult result) {
                List<UserIdentityObject> members = result.members;
                if (members != null && !members.isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("conversation_id", conversation.conversationId());
                    ConfCallHelper.inviteWithExtras(activity, result.members, bundle);
                }
            }
        });
    }

    @Override
    public boolean joinConferenceQuiet(Activity activity, long id, String code, String password) {
        // Same as joinConference but with the quiet flag true, and it returns the helper's result.
        return ConfJoinHelper.join(activity, id, null, code, password, true);
    }

    @Override
    public boolean canStartCall(Conversation conversation) {
        return ConversationHelper.canStartCall(conversation);
    }

    @Override
    public void setStartupTime(long time) {
        OWT.getInstance().setProcessStartupTime(time);
    }

    @Override
    public boolean joinByCodeQuiet(Activity activity, String code, String nickname) {
        return joinConferenceQuiet(activity, 0L, code, nickname);
    }

    @Override
    public boolean isEnabled() {
        return TeleConfEnabledChecker.isEnabled();
    }

    @Override
    public void inviteWithBundle(Context context, List<UserIdentityObject> users, Bundle params) {
        ConfCallHelper.inviteWithExtras(context, users, params);
    }

    @Override
    public void sendWithCallback(Context context, ConfInviteRequest request, Callback<String> callback) {
        ConfServiceLocator.getInstance().getService(InviteService.class).send(context, request, callback);
    }

    @Override
    public boolean isVoipActive() {
        return TeleConfVoipHelper.isVoipActive();
    }

    @Override
    public void initWith(ConfInitConfig config) {
        ConfInitHelper.init(config);
    }

    @Override
    public void quickStart(Activity activity, ConfStartParam param, TelQuickStartSource source, final ApiEventListener<ConfQuickStartResult> listener) {
        BizCallStarter.getInstance().quickStart(activity, param, source, listener);
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void startCallWithUser(Activity activity, UserIdentityObject userObj, TelQuickStartSource source) {
        // A null activity or user does nothing; otherwise the business call starter takes the user
        // and source.
        if (activity == null || userObj == null) {
            return;
        }
        BizCallStarter.getInstance().startCallWithUser(activity, userObj, source);
    }

    @Override
    public boolean isLoggedIn() {
        return ConferenceFlags.isLoggedIn();
    }

    @Override
    public void checkStatus(Activity activity, String id, ApiEventListener<Integer> listener) {
        BizCallStarter.getInstance().checkStatus(activity, id, listener);
    }

    @Override
    public void showFloatingConf() {
        // Shows the floating conference window of the conference type.
        TeleFloatingConfManager.getInstance().showFloating(BaseFloatingManager.FloatingType.FLOATING_CONF);
    }

    @Override
    public void loadAction(ConfActionRequest request, Callback<String> callback) {
        ConfActionHelper.load(request, callback);
    }

    @Override
    public boolean supportsFeature() {
        return true;
    }

    @Override
    public boolean isConfIntent(Intent intent) {
        return IntentChecker.INSTANCE.isConfIntent(intent);
    }

    @Override
    public boolean canShowFloating() {
        return true;
    }

    @Override
    public void releaseResources() {
        ConfResourceManager.getInstance().release();
    }

    @Override
    public void openReservation(final Context context, final String reservationId) {
        // A null context ends here. The navigator then opens the reservation page, adding the id
        // as the extra conf_reservation_id.
        if (context == null) {
            return;
        }
        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context)
                .to("https://qr.teleconf.example/page/businessConference", new IntentRewriter() {
                    @Override
                    public Intent onIntentRewrite(Intent intent) {
                        // The reservation id is attached before the task flag is decided.
                        intent.putExtra("conf_reservation_id", reservationId);
                        // FLAG_ACTIVITY_NEW_TASK is needed when not started from an Activity
                        if (!(context instanceof Activity)) {
                            // An Activity context already has a task, so the flag is added only
                            // for other contexts.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        return intent;
                    }
                });
    }

    @Override
    public void restartService() {
        // Restarts the conference service held for the application context.
        ConfServiceHolder.getInstance(AppContextHolder2.getInstance().getContext()).restart();
    }

    @Override
    public void fetchBizNumInfo(ApiEventListener<TelBizNumInfo> listener) {
        // Fetches the business number info with false as the first argument.
        TeleConfConfigCenter.getInstance().fetchBizNumInfo(false, listener);
    }

    @Override
    public void showTerminatedToast(Context context, String text) {
        // Shows the terminated toast from resources.
        ToastUtils.showToast(ResourceIds.conf_txt_terminated);
    }

    @Override
    @Deprecated
    public void legacyNoop() {
    }

    @Override
    public void cleanup() {
        ConfActionHelper.clear();
    }

    @Override
    public void init(Application app) {
        // Logs the current process id.
        Logger4.log("tele_conf", TAG, StringUtils.concat("init ", String.valueOf(android.os.Process.myPid())));
    }

    @Override
    public void openTeleConfSetting(@Nullable Activity activity) {
        // A null activity is ignored; otherwise the settings page opens from that activity.
        if (null != activity) {
            Intent intent = new Intent(activity, TeleConfSettingActivityV2.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public void navToFlashVoicePrintRecord(Context context, Bundle bundle) {
        FlashVoicePrintRecordActivity.start(context, bundle);
    }

    @Override
    public void navToFlashHome(Context context, Bundle bundle) {
        FlashHomeActivity.start(context, bundle);
    }

    @Override
    public void navToFlash(Context context, Bundle bundle) {
        FlashLogger.open(context, bundle);
    }

    @Override
    public List<String> getConfPhoneNumbers() {
        return TeleConfPhoneHelper.getInstance().getPhoneNumbers();
    }

    @Override
    public void confOpenVideo(boolean openVideo, Callback callback) {
    }

    @Override
    public void confCloseVideo(boolean closeVideo, Callback callback) {
    }

    @Override
    public void confUnmuteAudio(boolean audioUnmute, Callback callback) {
    }

    @Override
    public void confMuteAudio(boolean audioMute, Callback callback) {
    }

    @Override
    public void confScreenShare(boolean screenShare, Callback callback) {
    }

    @Override
    public void confToggleVirtualBackground(final boolean on, final Callback callback) {
        // Work is posted to the conference main handler, so the callback fires asynchronously even
        // for errors. Turning off clears the selected and saved background with ""; turning on is
        // not supported and fails with "402".
        ConfMainHandler.post(new Runnable() {
            @Override
            public void run() {
                IConfSession session = TelConfInterfaceImpl.this.getConfSession(callback);
                if (session == null) {
                    DDLog.info(TelConfInterfaceImpl.TAG, "[confToggleVirtualBackground] failed: no session");
                } else {
                    final VirtualBackgroundService api = session.getAPI(VirtualBackgroundService.class);
                    if (api == null) {
                        DDLog.info(TelConfInterfaceImpl.TAG, "[confToggleVirtualBackground] failed: no service");
                        CallbackUtils.onException(callback, "401", "no service");
                    } else if (!on) {
                        DDLog.info(TelConfInterfaceImpl.TAG, "[confToggleVirtualBackground] close");
                        // 关闭
                        api.setSelectedVirtualBg("");
                        api.saveSelectedVirtualBg("");
                        CallbackUtils.onSuccess(callback, null);
                    } else {
                        DDLog.info(TelConfInterfaceImpl.TAG, "[confToggleVirtualBackground] open not support");
                        CallbackUtils.onException(callback, "402", "not support");
                    }
                }
            }
        });
    }

    @Override
    public void confSetVirtualBackground(final VirtualBgParams params, final Callback callback) {
        ConfMainHandler.post(new Runnable() {
            @Override
            public void run() {
                IConfSession session = TelConfInterfaceImpl.this.getConfSession(callback);
                if (session == null) {
                    DDLog.info(TelConfInterfaceImpl.TAG, "[confSetVirtualBackground] failed: no session");
                } else {
                    final VirtualBackgroundService api = session.getAPI(VirtualBackgroundService.class);
                    if (api == null) {
                        DDLog.info(TelConfInterfaceImpl.TAG, "[confSetVirtualBackground] failed: no service");
                        CallbackUtils.onException(callback, "401", "no service");
                    } else {
                        // Save the selected image locally, then apply the saved copy as background
                        VirtualBgHelper.saveImage(VirtualBgHelper.getRootDir(), VirtualBgHelper.getStorageDir(Doraemon.getContext()), params.bgInfo.imageUrl, new DDCallback<String>() {
                            @Override
                            public void onSuccess(String saveUrl) {
                                // An empty saved path counts as a failed save and fails with
                                // "402"; nothing is applied.
                                if (!TextUtils.isEmpty(saveUrl)) {
                                    DDLog.debug(TelConfInterfaceImpl.TAG, "[confSetVirtualBackground] success:" + saveUrl);
                                    api.setSelectedVirtualBg(saveUrl);
                                    api.saveSelectedVirtualBg(saveUrl);
                                    CallbackUtils.onSuccess(callback, null);
                                } else {
                                    DDLog.debug(TelConfInterfaceImpl.TAG, "[confSetVirtualBackground] failed: save img failed " + saveUrl);
                                    CallbackUtils.onException(callback, "402", "save img failed");
                                }

                            }

                            @Override
                            public void onFail(ApiError error) {
                                DDLog.info(TelConfInterfaceImpl.TAG, "[confSetVirtualBackground] failed: " + error);
                                // A failed save forwards the ApiError's code and reason.
                                CallbackUtils.onException(callback, error.getCode(), error.getReason());
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public Map<String, Object> getConfMemberInfo() {
        // Returns the member info map built by ConfMemberUtils.
        return ConfMemberUtils.getMemberInfoMap();
    }

    @Override
    public void requestConfInvite(ConfInviteRequest invReq, Callback<ConfInviteResult> callback) {
        ConfServiceLocator.getInstance().getService(ConfInviteService.class).invite(invReq, callback);
    }

    @Override
    public void navToConferenceList(Context context, Bundle bundle) {
        // Nothing happens without a context. A non-activity context gets FLAG_ACTIVITY_NEW_TASK,
        // CLEAR_TOP is always added, and the bundle's extras are copied when given.
        if (context != null) {
            Navigator navigator = (Navigator)Doraemon.getArtifact("NAVIGATOR");
            navigator.from(context).to("https://qr.dingtalk.com/page/confenencelist", new IntentRewriter() {
                @Override
                public Intent onIntentRewrite(Intent intent) {
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }

                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    if (bundle != null) {
                        intent.putExtras(bundle);
                    }

                    return intent;
                }
            });
        }
    }

    @Override
    public void openConferenceList(Context context) {
        // The same navigation with no extras.
        this.navToConferenceList(context, null);
    }

    @Override
    public void navToJoinScheduledConf(Context context, String userId, String joinConfCode, ApiEventListener<Void> listener) {
        // Same as the password variant with a null password.
        this.navToJoinScheduledConfWithPassword(context, userId, joinConfCode, null, listener);
    }

    @Override
    public void navToJoinScheduledConfWithPassword(Context context, String userId, String joinConfCode, String confPasswd, ApiEventListener<Void> listener) {
        // Arguments pass by position: userId, joinConfCode and confPasswd fill confId,
        // calendarScheduleId and linkId of navToJoinScheduledConf2, with no ext info.
        this.navToJoinScheduledConf2(context, userId, joinConfCode, confPasswd, null, listener);
    }

    @Override
    public void navToMeeting(Context context, String userId) {
        MeetingRouter.getInstance().openMeeting(context, userId);
    }

    @Override
    public void navToConferenceListV2(Context context, Bundle bundle) {
        // Same flag and extras handling as navToConferenceList, for the second list page.
        if (context != null) {
            Navigator navigator = (Navigator)Doraemon.getArtifact("NAVIGATOR");
            navigator.from(context).to("https://qr.dingtalk.com/page/confenencelistv2", new IntentRewriter() {
                @Override
                public Intent onIntentRewrite(Intent intent) {
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }

                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    if (bundle != null) {
                        intent.putExtras(bundle);
                    }

                    return intent;
                }
            });
        }
    }

    @Override
    public void addConfSessionListener(ConfSessionListener listener) {
        // Registers the listener with ConfInitHelper.
        ConfInitHelper.addSessionListener(listener);
    }

    @Override
    public void queryBizNumInfo(String bizNum, ApiEventListener<TelBizNumInfo> listener) {
        TeleConfConfigCenter.getInstance().getBizNumInfo(bizNum, listener);
    }

    @Override
    public String getConfDisplayName(UserProfileObject userProfile) {
        // A null profile returns null; otherwise the display name comes from the config center
        // with false as its second argument.
        if (null == userProfile) {
            return null;
        } else {
            return TeleConfConfigCenter.getInstance().getDisplayName(userProfile, false);
        }
    }

    @Override
    public DingSimCardBaseSetting getDingSimCardSetting() {
        return TeleConfDingSimCardHelper.getInstance().getDingSimCardSetting();
    }

    @Override
    public String getTeleConfConfig() {
        return TeleConfConfigCenter.getConfigValue();
    }

    @Override
    public ScreenShareState getScreenShareState() {
        return ConfServiceLocator.getInstance().getService(ScreenShareService.class).getState();
    }

    @Override
    public void registerScreenShareObserver(ScreenShareObserver observer) {
        ConfServiceLocator.getInstance().getService(ScreenShareService.class).addObserver(observer);
    }

    @Override
    public void refreshConfService() {
        // Refreshes the conference service held for the application context.
        ConfServiceHolder holder = ConfServiceHolder.getInstance(AppContextHolder2.getInstance().getContext());
        holder.refresh();
    }

    @Override
    public void confInvite(Activity activity, ShareConfRequest request, final ApiEventListener apiListener) {
        ShareConfSelectDialogWrapper.show(activity, request, new Callback<ShareConfSelection>() {
            @Override
            public void onSuccess(ShareConfSelection selection) {
                if (apiListener != null) {
                    apiListener.onDataReceived(selection);
                }

            }

            @Override
            public void onProgress(ShareConfSelection selection, int progress) {
            }

            @Override
            public void onException(String code, String reason) {
                DDLog.info(TelConfInterfaceImpl.TAG, ConfStringUtils.concat("confInvite failed, code: ", code, ", reason: ", reason));
                if (apiListener != null) {
                    apiListener.onException(code, reason);
                }

            }
        });
    }

    @Override
    public void joinConf(Activity activity, Bundle bundle, Callback callback) {
        ConfServiceLocator.getInstance().getService(ConfJoinService.class).join(activity, bundle, callback);
    }

    @Override
    public void createMoziConf(@Nullable ConfCreateParams params, @Nullable Callback<MoziConfInfoObject> callback) {
        ConfInitHelper.createConf(params, callback);
    }

    @Override
    public JSONObject getFlashDetailJson() throws JSONException {
        // Serializes the flash detail state to JSON; a JSONException propagates to the caller.
        return FlashDetailManager.getInstance().toJson();
    }

    /**
     * Adapts a helper's DDCallback result to the caller's Callback: a failure becomes
     * CallbackUtils.onException with the ApiError's code and reason, and a success passes the
     * result to CallbackUtils.onSuccess.
     */
    public final DDCallback wrapCallback(final Callback callback) {
        return new DDCallback() {
            @Override
            public void onFail(ApiError error) {
                CallbackUtils.onException(callback, error.getCode(), error.getReason());
            }

            @Override
            public void onSuccess(Object result) {
                CallbackUtils.onSuccess(callback, result);
            }
        };
    }
}
