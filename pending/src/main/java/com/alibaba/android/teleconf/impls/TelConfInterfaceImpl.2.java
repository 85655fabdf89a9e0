package com.alibaba.android.teleconf.impls;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.flash.record.FlashRecordState;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziSoundModel;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.teleconf.mozi.biz.minutes.ConfMinutesWebBridge;
import com.alibaba.android.teleconf.mozi.sound.SoundManager;
import com.alibaba.android.teleconf.operation.TeleConfConfigCenter;
import com.alibaba.android.teleconf.operation.ConfStateHelper;
import com.alibaba.android.teleconf.operation.ConfCapacityConfig;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.dingtalk.runtimebase.web.WebViewWrapper;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.dingtalk.telebase.models.TelBizNumInfo;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.im.Conversation;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import unnamed.ConfCallHelper;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;
import unnamed.MainHandler4;
import unnamed.Logger4;
import unnamed.RingtoneQuery;
import unnamed.CallStateManager;
import unnamed.ApiError;
import unnamed.ResourceIds;
import unnamed.TeleAiAgentBridge;
import unnamed.ConfMediaStatus;
import unnamed.ConfStringRes;
import unnamed.DialogUtils;
import unnamed.FlashRecordSession;
import unnamed.ContactManager;
import unnamed.RingtoneItem;
import unnamed.ConferenceFlags;
import unnamed.ConversationUtils5;
import unnamed.ActivityUtils;

/**
 * Registered as plugin "module_teleConf_impl". This class implements the TelConfInterface entry
 * points for calls, camera state, biz-number dialogs, web view bridges and ringtones.
 */
@RegisterPlugin("module_teleConf_impl")
public class TelConfInterfaceImpl extends TelConfInterface {

    public static final String TAG = "TelConfInterfaceImpl";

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
        if (context == null || uids == null || uids.isEmpty()) {
            return;
        }

        if (!ToastUtils.isNetworkAvailable(context)) {
            ConfCallHelper.showNetworkError(context);
            return;
        }

        ContactManager.fetchUserProfiles(uids, new ApiEventListener<List<UserProfileObject>>() {

            @Override
            public void onDataReceived(List<UserProfileObject> profileObjects) {
                if (profileObjects == null || profileObjects.size() == 0) {
                    return;
                }

                // Null profiles are skipped. If every entry is null, startVideoCall still runs
                // with an empty list.
                List<UserIdentityObject> models = new ArrayList<>();
                for (UserProfileObject profileObject : profileObjects) {
                    if (profileObject == null) {
                        continue;
                    }
                    models.add(UserIdentityObject.getUserIdentityObject(profileObject));
                }

                TelConfInterfaceImpl.this.startVideoCall(context, models, args);
            }

            @Override
            public void onProgress(Object data, int progress) {

            }

            @Override
            public void onException(String errorCode, String reason) {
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
        if (context == null || uids == null || uids.isEmpty()) {
            return;
        }
        if (!ToastUtils.isNetworkAvailable(context)) {
            ConfCallHelper.showNetworkError(context);
            return;
        }

        // Long.valueOf makes this call List.remove(Object), so the current user's uid is removed
        // by value, not by index. It changes the caller's list, which must be mutable, and it
        // removes only the first match. If only the current user was listed, the fetch still runs
        // with an empty list.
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

                // Two or more profiles start a group VOIP call and one starts a direct call. Zero,
                // when every fetched profile was null, starts nothing.
                int size = models.size();
                if (size > 1) {
                    startGroupVoipCall(context, models, args);
                } else if (size == 1){
                    UserIdentityObject identity = models.get(0);
                    final ConfCallHelper.CallRequest callRequest = new ConfCallHelper.CallRequest(identity);
                    // When args is null, both flags default to false and the conversation id stays
                    // null.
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
                // The callback is posted to the main handler whether the toggle succeeds or fails,
                // so the caller always continues.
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
                // The media status is saved as soon as the toggle is issued, without waiting for
                // its result. This marks the camera state for restoreCameraState even if the
                // toggle later fails.
                ConfMediaStatus mediaStatus = new ConfMediaStatus();
                mediaStatus.setCameraSaved(true);
                mediaStatus.setCameraOperationId(session.getMediaControl().getCameraOprationId());
                session.saveMediaStatus(mediaStatus);
                // restoreCameraState only restores when this flag is set.
                cameraStateSaved = true;
            } else {
                // Every branch posts the callback, so it always runs on the main handler, even
                // when no camera change was needed.
                MainHandler4.getHandler().post(callback);
            }
        } else { // 没有会议正在进行
            MainHandler4.getHandler().post(callback);
        }
    }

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

        args.putBoolean("conf_video_auto", true);
        args.putBoolean("conf_video_3g_remind_flag", true);

        // Only the first target's uid is used. The other targets and the prepared args are not
        // passed on.
        ConfCallHelper.startSingleVideoCall(context, targets.get(0).uid);
    }

    /**
     * 恢复摄像头状态
     */
    @Override
    public void restoreCameraState() {
        IConfSession session = ConfEngine.getInstance().getCurrentSession();
        // Restores only a state saved by closeCameraThen, and only while the camera is still
        // closed. An open camera leaves the flag set for a later call.
        if (session != null && cameraStateSaved && !session.isCameraOpen()) {
            // The flag is cleared before restoring, so one save leads to at most one restore.
            cameraStateSaved = false;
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
        if (context == null || uids == null || uids.isEmpty()) {
            return;
        }

        if (!ToastUtils.isNetworkAvailable(context)) {
            ConfCallHelper.showNetworkError(context);
            return;
        }

        uids.remove(Long.valueOf(ContactManager.getCurrentUid())); // 从列表中删除自己

        ContactManager.fetchUserProfiles(uids, new ApiEventListener<List<UserProfileObject>>() {
            @Override
            public void onDataReceived(List<UserProfileObject> profileObjects) {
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

                // Unlike createAVideoCall, this goes through startUserCall with this instance and
                // the filtered identities.
                startUserCall(TelConfInterfaceImpl.this, context, models, args);
            }

            @Override
            public void onProgress(Object o, int i) {

            }

            @Override
            public void onException(String code, String msg) {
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
        // Only positive uids with a non-null info open the dialog. Other input is ignored
        // silently.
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
        // The minutes bridge and the AI agent bridge are looked up separately from the current
        // session. Either may be null, and each is notified independently.
        ConfMinutesWebBridge confMinutesWebBridge = ConfMinutesWebBridge.fromSession(ConfEngine.getInstance().getCurrentSession());
        if (confMinutesWebBridge != null) {
            confMinutesWebBridge.onWebViewActivityCreate(activity, mainWebView, dataFromActivity);
        }

        TeleAiAgentBridge teleAiAgentBridge = TeleAiAgentBridge.fromSession(ConfEngine.getInstance().getCurrentSession());
        if (teleAiAgentBridge != null) {
            teleAiAgentBridge.onWebViewActivityCreate(activity, mainWebView, dataFromActivity);
        }
    }

    public final String getBizNumber(String bizInfoStr) {
        if(TextUtils.isEmpty(bizInfoStr))
            return "";

        String bizNumber = "";
        try {
            JSONObject jsonObject = new JSONObject(bizInfoStr);
            // optString returns "" for a missing key, so the snake_case key is tried first and the
            // camelCase key is the fallback.
            bizNumber = jsonObject.optString("biz_number");
            if (TextUtils.isEmpty(bizNumber)) {
                bizNumber = jsonObject.optString("bizNumber");
            }
        }catch (JSONException e){
            // Malformed JSON is logged and the method returns "". Null or empty input also gives
            // "", so callers never get null.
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
        // Both bridges are looked up again from the current session at destroy time, matching the
        // lookups done at create time.
        ConfMinutesWebBridge confMinutesWebBridge = ConfMinutesWebBridge.fromSession(ConfEngine.getInstance().getCurrentSession());
        if (confMinutesWebBridge != null) {
            confMinutesWebBridge.onWebViewActivityDestroy(webViewActivity);
        }

        TeleAiAgentBridge teleAiAgentBridge = TeleAiAgentBridge.fromSession(ConfEngine.getInstance().getCurrentSession());
        if (teleAiAgentBridge != null) {
            teleAiAgentBridge.onWebViewActivityDestroy(webViewActivity);
        }
    }

    /**
     * 查询VOIP和会议的铃声设置
     */
    public final void queryRingtoneSettings(RingtoneQuery query, Callback<List<RingtoneItem>> callback) {
        List<RingtoneItem> items = new LinkedList<>();
        SoundManager soundManager = SoundManager.INSTANCE;
        // getSound(true) supplies the VOIP ringtone, which is listed as type 0. getSound(false)
        // below supplies the meeting ringtone, listed as type 1.
        MoziSoundModel voipSound = soundManager.getSound(true);
        if (voipSound != null) {
            RingtoneItem item = new RingtoneItem();
            item.type = 0;
            item.title = ResourceUtils.getString(ConfStringRes.dt_conf_ringtone_voip);
            item.description = ResourceUtils.getString(ConfStringRes.dt_conf_ringtone_voip_detail);
            // A default sound is shown with the localized default label instead of its own name.
            if (soundManager.isDefaultSound(voipSound)) {
                item.soundName = ResourceUtils.getString(ResourceIds.dt_conf_ringtone_default);
            } else {
                item.soundName = voipSound.soundName;
            }
            items.add(item);
        }
        MoziSoundModel meetingSound = soundManager.getSound(false);
        if (meetingSound != null) {
            RingtoneItem item = new RingtoneItem();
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
        // Success is always reported, even with an empty list when neither sound is available.
        CallbackUtils.onSuccess(callback, items);
    }

    /**
     * 从单聊会话发起业务通话
     */
    @Override
    public void createBizCallFromConversation(Activity activity, Conversation conversation, String bizInfoStr, int callType) {
        // Only single chats with non-empty biz info start a call. Everything else is logged and
        // dropped.
        if (activity != null && conversation != null && !TextUtils.isEmpty(bizInfoStr) && conversation.isSingleChat()) {
            createBizCallFromMicroApp(activity, bizInfoStr, ConversationUtils5.getCid(conversation), callType);
            return;
        }
        Logger4.log("tele_conf", TAG, "Invalid param for create biz-call from conv");
    }

    /**
     * 用户扩展信息变化后刷新会议配置与铃声
     */
    @Override
    public void onUserProfileExtensionChanged(UserProfileExtensionObject dingCallExtension) {
        if (ConferenceFlags.isDelayedRefreshEnabled()) {
            // With delayed refresh enabled, the config refresh waits 60000 ms, which is 60 s. The
            // sync and sound refresh below still run immediately.
            TeleConfConfigCenter.getInstance().refreshConfigDelayed(60000L);
        } else {
            TeleConfConfigCenter.getInstance().refreshConfig();
        }
        TeleConfConfigCenter.getInstance().syncConfig(true, null);
        SoundManager.INSTANCE.refreshSounds();
    }

    public final void handleNoticeFlags(String confId, int flags, String url, String msg) {
        // Zero means there is nothing to show.
        if (flags == 0) {
            // nothing to handle
            return;
        }

        // Each flag is checked on its own, so both the error dialog and the web page can be shown
        // for one notice.
        if (hasFlag(flags, 1)) {
            ApiError error = ApiError.create("10000", msg);
            DialogUtils.showErrorDialog(ActivityUtils.getTopActivity(), error, null, null);
        }

        // The web page opens only when a non-empty url is given.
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
        // With bizType "2", args is passed on with that bizType. Any other value, or null args,
        // marks the call with user type 2 instead. The caller's bundle is modified in both cases.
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
        if (ConversationUtils5.getCid(conversation) == TeleConfConfigCenter.COMMUNICATION_ASSISTANT_CID) {
            return true;
        }
        return false;
    }

    /**
     * 暂停正在录制的闪记
     */
    @Override
    public void pauseFlashMinutes(String uuid, ApiEventListener<Object> listener) {
        FlashRecordSession recordSession = CallStateManager.getInstance().getCurrentRecorder();
        if (recordSession == null) {
            // listener must be non-null. Both the missing-recorder case and the not-running case
            // report error code 16301.
            listener.onException(String.valueOf(16301), "no flash minutes");
            return;
        }
        if (recordSession.getState() != FlashRecordState.Running) {
            listener.onException(String.valueOf(16301), "flash minutes is not recording");
            return;
        }
        logTeleConfMessage("pauseFlashMinutes, uuid: " + uuid);
        // pause is called without a callback, and success is reported at once instead of when the
        // pause completes. uuid is only logged.
        recordSession.pause(null);
        listener.onDataReceived(null);
    }

    @Deprecated
    @Override
    public boolean isCommunicationAssistantConvId(String conversationId) {
        if (TextUtils.isEmpty(conversationId)) {
            return false;
        }

        // Empty ids return false before the cid lookup.
        return ConversationUtils5.getCidByConversationId(conversationId) == TeleConfConfigCenter.COMMUNICATION_ASSISTANT_CID;
    }

    /**
     * 清理会话相关的会议状态
     *
     * @param gid
     * @param tagConvId
     */
    @Override
    public void resetConversationState(long gid, boolean tagConvId) {
        // Both the conference state and the capacity cache are dropped for this gid.
        ConfStateHelper.getInstance().clearState(gid);
        ConfCapacityConfig.getInstance().clearCache(gid);
    }
}
