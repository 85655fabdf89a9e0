package com.alibaba.android.teleconf.impls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.ControlService;
import com.alibaba.android.mozisdk.conf.service.confrpc.RpcHelper;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfQueryResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.ScheduleConfInfoByLInkIdQuery;
import com.alibaba.android.mozisdk.mozi.idl.models.ScheduleConfInfoQuery;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.android.teleconf.mozi.activity.TeleRingtoneSettingsActivity;
import com.alibaba.android.teleconf.operation.ITeleConfSetting;
import com.alibaba.android.teleconf.operation.TeleConfConfigCenter;
import com.alibaba.android.teleconf.operation.BizCallStarter;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.dingtalk.telebase.models.ConfMuteRequest;
import com.alibaba.dingtalk.telebase.models.NavToJoinConfRoomCodeParams;
import com.alibaba.dingtalk.telebase.models.TelQuickStartSource;
import com.alibaba.wireless.security.aopsdk.replace.android.os.Build;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.im.Conversation;
import java.util.List;
import java.util.Map;
import unnamed.ResourceUtils;
import unnamed.PreJoinConfManager;
import unnamed.ScreencastLauncher;
import unnamed.ToastUtils;
import unnamed.Logger4;
import unnamed.ConfSessionHelper;
import unnamed.StringUtils2;
import unnamed.ApiError;
import unnamed.CorpPrompt;
import unnamed.AppContextHolder2;
import unnamed.ResourceIds;
import unnamed.JoinConfNavigator;
import unnamed.LicenseCodec;
import unnamed.SpeakingMemberFinder;
import unnamed.StringRes4;
import unnamed.ConfSessionUtils;
import unnamed.ServiceLocator;
import unnamed.AudioHelper;
import unnamed.NumberUtils2;
import unnamed.JoinConfParamsConverter;
import unnamed.SpmTracker;
import unnamed.ContactManager;
import unnamed.RingtoneInfo;
import unnamed.ConferenceFlags;
import unnamed.ActivityUtils;
import unnamed.CustomToast;
import unnamed.DeviceModeUtils;

/**
 * Implementation of TelConfInterface, registered as a plugin under the key "module_teleConf_impl".
 */
@RegisterPlugin("module_teleConf_impl")
public class TelConfInterfaceImpl extends TelConfInterface {
    public static final String TAG;

    @Override
    public void navToJoinConfRoomCode(@Nullable Activity activity, @Nullable NavToJoinConfRoomCodeParams params,
                                      @Nullable Bundle extInfo) {
        // A null params object is ignored without logging or a callback.
        if (params == null) {
            return;
        }
        // An inactive activity cannot host the next screen, so the request is only logged and
        // dropped.
        if (!ToastUtils.isActivityActive(activity)) {
            // 说明当前公共逻辑已经不适合使用活动窗口了，do nothing
            DDLog.e(TAG, "navToJoinConfRoomCode activity is not active");
            return;
        }

        // The pre-join manager is used whenever login-free use is enabled, or when the caller
        // marks the source as no-login and pre-join is enabled. Every other case goes through the
        // older navigator with the converted params and the extra bundle.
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
        // A configured help URL takes priority. The built URL is used only when the resource is
        // empty.
        String url = ResourceUtils.getString(ResourceIds.keep_alive_help_url);
        if (!TextUtils.isEmpty(url)) {
            return url;
        } else {
            String url2 = "https://tms.help.example/markets/app/android/msg/help?";
            // Device brand, model, OS, ROM and locale are added as query parameters on the
            // fallback URL.
            return Uri.parse(url2).buildUpon()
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
        // Type 0 is treated as the talk ringtone, so "talk_or_conf" is true only for type 0. Every
        // other type opens the settings screen in its conference mode.
        boolean isTalkRingtone = (info.type == 0);
        Intent intent = new Intent(context, TeleRingtoneSettingsActivity.class);
        intent.putExtra("talk_or_conf", isTalkRingtone);
        context.startActivity(intent);
    }

    @Override
    public void navToJoinConfByLinkId2(@NonNull Context context, @NonNull String linkId,
                                       ApiEventListener<Void> listener) {
        DDLog.e(TAG, StringUtils.concat("navToJoinConfByLinkId() navToJoinConfByLinkId = ", linkId));
        // An empty link id is treated like an ended conference. The same toast is shown, no query
        // is sent, and the listener is not called.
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
                        // A successful response with no body is reported to the listener as a
                        // failure, after a timeout toast.
                        if (confInfo == null) {
                            DDLog.print(TAG, "navToJoinConfByLinkId: resultModel is null");
                            ToastUtils.showToastRes(ResourceIds.dt_error_lwp_timeout);
                            if (listener != null) {
                                listener.onException("-1,", "confInfo is null");
                            }
                            return;
                        }
                        // A missing or non-numeric status becomes -1 and falls into the ended
                        // branch. Status 1 joins without a room id. Status 0 joins the scheduled
                        // room through its virtualRoomId.
                        int roomStatus = NumberUtils2.parseInt(confInfo.roomStatus, -1);
                        DDLog.e(TAG, "navToJoinConfByLinkId with room status: " + roomStatus + ", linkId: "
                                + linkId);
                        if (roomStatus == 1) {
                            joinScheduledConf(context, confInfo, null, null, linkId, null, listener);
                        } else if (roomStatus == 0) {
                            DDLog.e(TAG, "navToJoinConfByLinkId with schedule room");
                            joinScheduledConf(context, confInfo, confInfo.virtualRoomId, null, linkId, null, listener);
                        } else {
                            // For an ended room only a toast is shown, and the listener receives
                            // no callback.
                            DDLog.e(TAG, "navToJoinConfByLinkId with end room");
                            CustomToast.show(context,
                                    ResourceUtils.getString(ResourceIds.dt_mozi_conf_join_failed_ended));
                        }
                    }

                    @Override
                    public void onException(@Nullable String code, @Nullable String msg, @Nullable Throwable ex) {
                        // The server message is copied into the error detail as well as the
                        // message before the error is shown and forwarded.
                        ApiError apiError = ApiError.create(code, msg);
                        apiError.setDetail(msg);
                        DDLog.print(TAG, StringUtils2.concat("navToJoinScheduledConf onFail by queryScheduleConfInfo: ",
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
        // The calendar id stays null when it is empty or not a valid long, for example "abc". The
        // query is still sent with only the logical room id.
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
                        DDLog.e(TAG, "queryScheduleConfInfo onSuccess");
                        if (confInfo == null) {
                            DDLog.print(TAG, "queryScheduleConfInfo: resultModel is null");
                            ToastUtils.showToastRes(ResourceIds.dt_error_lwp_timeout);
                            if (listener != null) {
                                listener.onException("-1,", "confInfo is null");
                            }
                            return;
                        }
                        joinScheduledConf(context, confInfo, confId, calendarScheduleId, linkId, confExtInfo,
                                listener);
                    }

                    @Override
                    public void onException(@Nullable String code, @Nullable String msg, @Nullable Throwable ex) {
                        ApiError apiError = ApiError.create(code, msg);
                        DDLog.print(TAG, StringUtils2.concat("navToJoinScheduledConf onFail by queryScheduleConfInfo: ",
                                ApiError.toLogString(apiError)));
                        ConfSessionUtils.showError(apiError, ResourceIds.dt_error_lwp_timeout);
                        if (listener != null) {
                            // The listener always receives a code and a message, with "-1" and
                            // "unknown error" used if no ApiError was created.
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
            // When sharing is limited to the host, anyone else is refused with code 401 and the
            // forbidden-tips text.
            if (ConfSessionHelper.isScreenShareHostOnly(session)) {
                if (!session.getSelf().isHost(true)) {
                    CallbackUtils.onException(callback, String.valueOf(401),
                            ResourceUtils.getContext().getString(ResourceIds.dt_mozi_screen_share_forbidden_tips));
                    return;
                }
            }
            ScreencastLauncher.startScreencast(ActivityUtils.getTopActivity(), session);
            // Success is reported as soon as the launch is requested from the top activity, not
            // when sharing has actually begun.
            CallbackUtils.onSuccess(callback, null);
        } else {
            // Stopping when nothing is being shared also succeeds without any action.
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
        AudioHelper.toggleSubtitle(ActivityUtils.getTopActivity(), session, toDDCallback(callback));
    }

    @Override
    public void confToggleStickyNote(boolean sticky, Callback callback) {
        final IConfSession session = getConfSession(callback);
        if (session == null) {
            DDLog.print(TAG, "[confToggleStickyNote] failed: no session");
            return;
        }
        // Sticky notes can only be turned on. A request to close one is always rejected with code
        // 401.
        if (!sticky) {
            DDLog.print(TAG, "[confToggleStickyNote] failed: not support");
            CallbackUtils.onException(callback, "401", "not support close");
            return;
        }
        DDLog.print(TAG, "[confToggleStickyNote]");
        AudioHelper.toggleStickyNote(ActivityUtils.getTopActivity(), session, toDDCallback(callback));
    }

    @Override
    public void confToggleMute(ConfMuteRequest muteRequest, Callback callback) {
        final IConfSession session = getConfSession(callback);
        if (session == null) {
            DDLog.print(TAG, "[confToggleMute] failed: no session");
            return;
        }
        Activity activity = ActivityUtils.getTopActivity();
        // Changing your own mute state needs no host rights. The call receives the inverse of the
        // mute flag and reports success at once.
        if (muteRequest.memberType == ConfMuteRequest.MemberType.Self) {
            DDLog.print(TAG, "[confToggleMute] self success");
            AudioHelper.setSelfMute(session, !muteRequest.mute, activity);
            CallbackUtils.onSuccess(callback, null);
            return;
        }
        // Muting anyone other than yourself is host-only. Non-hosts get 401 with the host-only
        // text.
        if (!session.getSelf().isHost(true)) {
            CallbackUtils.onException(callback, String.valueOf(401),
                    ResourceUtils.getContext().getString(StringRes4.dt_conf_live_host_only));
            return;
        }
        final ControlService controlService = session.getAPI(ControlService.class);
        if (muteRequest.memberType == ConfMuteRequest.MemberType.All) {
            // 禁言全部
            if (muteRequest.mute) {
                // Muting all members passes false as the first argument, and the result goes to
                // the caller's callback.
                controlService.muteAll(false, toDDCallback(callback));
            } else {
                controlService.unMuteAll(toDDCallback(callback));
            }
        } else if (muteRequest.memberType == ConfMuteRequest.MemberType.SpeakingMember) {
            ConfMember confMember = SpeakingMemberFinder.INSTANCE.findSpeakingMember(session);
            if (confMember != null) {
                controlService.mute(confMember.getAgent(), muteRequest.mute, toDDCallback(callback));
            } else {
                CallbackUtils.onSuccess(callback, null);
            }
        } else if (muteRequest.memberType == ConfMuteRequest.MemberType.Uid) {
            // Uids with no matching member are skipped. Each mute is sent without a callback, so
            // success is reported no matter how the individual requests turn out.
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
        // Returns null if there is no current session, conference info or license. Otherwise the
        // id is read from the decoded license map under "chat_conversation_id".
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
        // A null first argument requests the ringtone list with no filter from the caller.
        getRingtoneList(null, callback);
    }

    public void startBizCall(Activity activity, String corpId, long uid, int bizType) {
        // A call needs an activity, a non-empty corp id and a positive uid. Anything else is only
        // logged.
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

    private void openReservationFromView(String url, View view) {
        openReservation(view.getContext(), url);
    }

    private void logTeleConfMessage(String message) {
        Logger4.log("tele_conf", TAG, message);
    }

    public ITeleConfSetting teleConfSetting;
}
