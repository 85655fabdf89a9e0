package com.alibaba.android.teleconf.impls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalkbase.models.AddAppModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.teleconf.mozi.ConfMemberCallback;
import com.alibaba.android.teleconf.operation.BaseFloatingManager;
import com.alibaba.android.teleconf.operation.BizCallStarter;
import com.alibaba.android.teleconf.operation.ConfCapacityConfig;
import com.alibaba.android.teleconf.operation.ConfJoinHelper;
import com.alibaba.android.teleconf.operation.ITeleConfSetting;
import com.alibaba.android.teleconf.operation.TeleConfConfigCenter;
import com.alibaba.android.teleconf.operation.TeleConfDingSimCardHelper;
import com.alibaba.android.teleconf.operation.TeleConfVoipHelper;
import com.alibaba.android.teleconf.operation.TeleFloatingConfManager;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.dingtalk.telebase.TeleConfCommonConsts$VoipStateType;
import com.alibaba.dingtalk.telebase.api.ScreenShareObserver;
import com.alibaba.dingtalk.telebase.models.TelBizNumInfo;
import com.alibaba.dingtalk.telebase.models.TelQuickStartSource;
import com.alibaba.dingtalk.telebase.models.TeleConfHeaderObject;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import owt.base.OWT;

import unnamed.ConfActionHelper;
import unnamed.ConfActionRequest;
import unnamed.ConfCallHelper;
import unnamed.ConfConfigFetcher;
import unnamed.ConfInitConfig;
import unnamed.ConfInitHelper;
import unnamed.ConfInviteRequest;
import unnamed.ConfQueryService;
import unnamed.ConfQuickStartResult;
import unnamed.ConfResourceManager;
import unnamed.ConfServiceHolder;
import unnamed.ConfStartParam;
import unnamed.ConversationHelper;
import unnamed.ConversationUtils3;
import unnamed.ApiError;
import unnamed.AppContextHolder2;
import unnamed.CallManager;
import unnamed.CallStateManager;
import unnamed.ConferenceFlags;
import unnamed.EfficiencyIslandTaskManager;
import unnamed.IntentChecker;
import unnamed.InviteService;
import unnamed.MemberPickerLauncher;
import unnamed.ResourceIds;
import unnamed.ScreenShareService;
import unnamed.TeleConfEnabledChecker;
import unnamed.ToastUtils;
import unnamed.VoipStateMapper;
import unnamed.ServiceLocator2;

/**
 * Plugin registered under "module_teleConf_impl". Nearly every method hands off to a helper or
 * singleton, so behaviour lives there and this class adds only null guards, fixed arguments and
 * intent tweaks.
 */
@RegisterPlugin("module_teleConf_impl")
public class TelConfInterfaceImpl extends TelConfInterface {
    public ITeleConfSetting teleConfSetting;

    @Override
    public void startWithIds(Context context, List<Long> list) {
        // Same as startWithIdsAndExtras with no extras.
        startWithIdsAndExtras(context, list, null);
    }

    @Override
    public boolean checkConversation(Conversation conversation) {
        return ConversationHelper.check(conversation);
    }

    public void joinConference(Activity activity, long id, String code, String password) {
        // Same join as joinConferenceQuiet except for the last flag: false here, true there. Only
        // the quiet variant returns the helper's result.
        ConfJoinHelper.join(activity, id, null, code, password, false);
    }

    @Override
    public void queryWithCallback(String key, String value, Callback<String> callback) {
        ServiceLocator2.getInstance().getService(ConfQueryService.class).query(key, value, callback);
    }

    @Override
    public void fetchConfigMap(JSONObject params, final ApiEventListener<Map<String, String>> eventListener) throws JSONException {
        ConfConfigFetcher.fetch(params, new DDCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> result) {
                // A null listener is allowed. The fetched map is then discarded.
                if (eventListener != null) {
                    eventListener.onDataReceived(result);
                }
            }

            @Override
            public void onFail(ApiError error) {
                // A failure with a null listener is dropped without any trace.
                if (eventListener != null) {
                    eventListener.onException(error.getCode(), error.getMessage());
                }
            }
        });
    }

    @Override
    public AddAppModel createAddAppModel(Context context, boolean isVoip, View.OnClickListener listener) {
        AddAppModel model;
        // The icon is the same in both modes. Only the title resource switches on isVoip.
        return model = new AddAppModel(context, ResourceIds.icon_conf_video_fill,
                isVoip ? ResourceIds.dt_conference_start_btntitle_voip_ext : ResourceIds.dt_conf_video_conf_simplified, false, listener, null);
    }

    @Override
    public void startMeeting(Activity activity, String code, long appId) {
        // Forwards code and appId unchanged, together with the fixed value 10100.
        createBizCallFromMicroApp(activity, code, appId, 10100);
    }

    @Override
    public int getCallStatus() {
        return ConfCapacityConfig.getInstance().getCallStatus();
    }

    @Override
    public TeleConfCommonConsts$VoipStateType toVoipState(int state) {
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
     * True when any bit of flag is set in value, not all of them. With value 0b0110, flag 0b0100
     * gives true and flag 0b1001 gives false. A flag of 0 always gives false.
     */
    public final boolean hasFlag(int value, int flag) {
        return (value & flag) != 0;
    }

    @Override
    public void inviteUsers(Context context, List<UserIdentityObject> users) {
        // Invites with null extras. Use inviteWithBundle to attach context such as a conversation
        // id.
        ConfCallHelper.invite(context, users, null);
    }

    public final void switchToMeeting() {
        EfficiencyIslandTaskManager.getInstance().switchTo("meeting");
    }

    @Override
    public void startConversationCall(Activity activity, Conversation conversation) {
        // VoIP needs both the global switch and a VoIP-capable conversation. Otherwise the call
        // starts as non-VoIP.
        boolean isVoip = ConferenceFlags.isConversationVoipEnabled() && ConversationUtils3.isVoipConversation(conversation);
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
        // Stops the service bound to the holder's context rather than to any caller context, so it
        // can run without an Activity.
        ConfServiceHolder.from(AppContextHolder2.getInstance().getContext()).stop();
    }

    @Override
    public void checkConfigFlag(String key, ApiEventListener<Boolean> listener) {
        TeleConfConfigCenter.getInstance().checkConfigFlag(key, listener);
    }

    @Override
    public void registerScreenShare(ScreenShareObserver observer) {
        ServiceLocator2.getInstance().getService(ScreenShareService.class).registerObserver(observer);
    }

    @Override
    public boolean isSupportedDevice() {
        return ConferenceFlags.isSupportedDevice();
    }

    @Override
    public void joinByCode(Activity activity, String code, String password) {
        // Joins by code with id 0L, so only the code and password are passed on.
        joinConference(activity, 0L, code, password);
    }

    @Override
    public boolean isSimCardEntranceShown() {
        return TeleConfDingSimCardHelper.getInstance().isShowDingSimCardEntrance();
    }

    public final void showMemberPicker(final Activity activity, final Conversation conversation) {
        // conversation must be non-null, because conversationId() is read before the picker opens
        // and again in the callback.
        MemberPickerLauncher.launch(activity, conversation.conversationId(), 99, new ConfMemberCallback() {
            @Override
            public void onMemberListResult(@NonNull ConfMemberCallback.MemberListResult result) {
                List<UserIdentityObject> members = result.members;
                // A null or empty selection invites nobody, so cancelling the picker is a no-op.
                if (members != null && !members.isEmpty()) {
                    Bundle bundle = new Bundle();
                    // The source conversation id goes along with the invite under
                    // "conversation_id".
                    bundle.putString("conversation_id", conversation.conversationId());
                    ConfCallHelper.inviteWithExtras(activity, result.members, bundle);
                }
            }
        });
    }

    @Override
    public boolean joinConferenceQuiet(Activity activity, long id, String code, String password) {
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
        // Quiet counterpart of joinByCode. Also uses id 0L and returns whether the join helper
        // reported success.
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
        ServiceLocator2.getInstance().getService(InviteService.class).send(context, request, callback);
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

    /**
     * This implementation always reports itself as available.
     */
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void startCallWithUser(Activity activity, UserIdentityObject userObj, TelQuickStartSource source) {
        // A missing activity or user returns without starting a call or reporting anything.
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
        TeleFloatingConfManager.getInstance().showFloating(BaseFloatingManager.FloatingType.FLOATING_CONF);
    }

    @Override
    public void loadAction(ConfActionRequest request, Callback<String> callback) {
        ConfActionHelper.load(request, callback);
    }

    @Override
    public boolean supportsFeature() {
        // Always true here. Support is not checked per device; use isSupportedDevice for that.
        return true;
    }

    @Override
    public boolean isConfIntent(Intent intent) {
        return IntentChecker.INSTANCE.isConfIntent(intent);
    }

    @Override
    public boolean canShowFloating() {
        // Always true, with no check of call state or permissions.
        return true;
    }

    @Override
    public void releaseResources() {
        ConfResourceManager.getInstance().release();
    }

    @Override
    public void openReservation(final Context context, final String reservationId) {
        // A null context ends the call silently: no navigation happens and the caller gets no
        // signal.
        if (context == null) {
            return;
        }
        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context)
                .to("https://qr.teleconf.example/page/businessConference", new IntentRewriter() {
                    @Override
                    public Intent onIntentRewrite(Intent intent) {
                        // reservationId goes into the extra as given, including null. The page
                        // must cope with a missing id.
                        intent.putExtra("conf_reservation_id", reservationId);
                        // FLAG_ACTIVITY_NEW_TASK is needed when not started from an Activity
                        if (!(context instanceof Activity)) {
                            // 268435456 is 0x10000000, the value of Intent.FLAG_ACTIVITY_NEW_TASK.
                            // An Activity context already has a task, so the flag is added only
                            // for other contexts.
                            intent.addFlags(268435456);
                        }
                        return intent;
                    }
                });
    }

    @Override
    public void restartService() {
        // Restarts the service through the same holder-provided context as stopService.
        ConfServiceHolder.from(AppContextHolder2.getInstance().getContext()).restart();
    }

    @Override
    public void fetchBizNumInfo(ApiEventListener<TelBizNumInfo> listener) {
        TeleConfConfigCenter.getInstance().fetchBizNumInfo(false, listener);
    }

    @Override
    public void showTerminatedToast(Context context, String text) {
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
}
