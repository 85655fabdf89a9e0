package com.alibaba.android.teleconf.impls;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.annotation.Nullable;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.flash.home.FlashHomeActivity;
import com.alibaba.android.flash.voice.FlashVoicePrintRecordActivity;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.virtualbg.VirtualBackgroundService;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.teleconf.activities.TeleConfSettingActivityV2;
import com.alibaba.android.teleconf.mozi.dialog.ShareConfSelectDialogWrapper;
import com.alibaba.android.teleconf.mozi.utils.ConfMemberUtils;
import com.alibaba.android.teleconf.operation.ITeleConfSetting;
import com.alibaba.android.teleconf.operation.TeleConfConfigCenter;
import com.alibaba.android.teleconf.operation.TeleConfDingSimCardHelper;
import com.alibaba.android.teleconf.operation.TeleConfPhoneHelper;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.dingtalk.telebase.api.ScreenShareObserver;
import com.alibaba.dingtalk.telebase.api.ScreenShareState;
import com.alibaba.dingtalk.telebase.models.DingSimCardBaseSetting;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;
import com.alibaba.dingtalk.telebase.models.TelBizNumInfo;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import unnamed.ConfSessionListener;
import unnamed.ConfInitHelper;
import unnamed.ShareConfRequest;
import unnamed.MeetingRouter;
import unnamed.ShareConfSelection;
import unnamed.ConfInviteService;
import unnamed.Logger4;
import unnamed.ConfInviteRequest;
import unnamed.FlashLogger;
import unnamed.ConfServiceHolder;
import unnamed.StringUtils2;
import unnamed.ApiError;
import unnamed.AppContextHolder2;
import unnamed.ScreenShareService;
import unnamed.FlashDetailManager;
import unnamed.ConfCreateParams;
import unnamed.VirtualBgParams;
import unnamed.ConfJoinService;
import unnamed.ConfInviteResult;
import unnamed.MainHandler5;
import unnamed.ServiceLocator2;
import unnamed.VirtualBgHelper;

@RegisterPlugin(value="module_teleConf_impl")
public class TelConfInterfaceImpl extends TelConfInterface {

    public static final String TAG;

    public ITeleConfSetting teleConfSetting;

    @Override
    public void init(Application app) {
        Logger4.log("tele_conf", TAG, StringUtils.concat("init ", String.valueOf(android.os.Process.myPid())));
    }

    @Override
    public void openTeleConfSetting(@Nullable Activity activity) {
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
        // Runs on the main handler, so the callback is always answered later, never inside this
        // call. Only switching the background off is supported; asking to switch it on always
        // fails with code 402.
        MainHandler5.post(new Runnable() {
            @Override
            public void run() {
                // The callback is handed to getSession; this branch itself only logs and sends
                // nothing to the callback.
                IConfSession session = TelConfInterfaceImpl.getSession(TelConfInterfaceImpl.this, callback);
                if (session == null) {
                    DDLog.info(TelConfInterfaceImpl.TAG, "[confToggleVirtualBackground] failed: no session");
                } else {
                    final VirtualBackgroundService api = session.getAPI(VirtualBackgroundService.class);
                    if (api == null) {
                        DDLog.info(TelConfInterfaceImpl.TAG, "[confToggleVirtualBackground] failed: no service");
                        // Code 401 means the session has no VirtualBackgroundService;
                        // confSetVirtualBackground uses the same code for the same case.
                        CallbackUtils.onException(callback, "401", "no service");
                    } else if (!on) {
                        DDLog.info(TelConfInterfaceImpl.TAG, "[confToggleVirtualBackground] close");
                        // 关闭
                        api.setSelectedVirtualBg("");
                        api.saveSelectedVirtualBg("");
                        CallbackUtils.onSuccess(callback, null);
                    } else {
                        DDLog.info(TelConfInterfaceImpl.TAG, "[confToggleVirtualBackground] open not support");
                        // Code 402 is also used by confSetVirtualBackground when saving the image
                        // fails, so only the reason text tells the two apart.
                        CallbackUtils.onException(callback, "402", "not support");
                    }
                }
            }
        });
    }

    @Override
    public void confSetVirtualBackground(final VirtualBgParams params, final Callback callback) {
        // Runs on the main handler, so the callback is answered after this method returns. Success
        // is reported only after the image has been stored and applied.
        MainHandler5.post(new Runnable() {
            @Override
            public void run() {
                IConfSession session = TelConfInterfaceImpl.getSession(TelConfInterfaceImpl.this, callback);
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
                                // A save that reports success but returns an empty path still
                                // counts as a failure, and the background is left untouched.
                                if (!TextUtils.isEmpty(saveUrl)) {
                                    DDLog.debug(TelConfInterfaceImpl.TAG, "[confSetVirtualBackground] success:" + saveUrl);
                                    // The stored copy's path is used, not the original image URL,
                                    // for both the active and the saved selection.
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
                                // The save error's code and reason are passed on unchanged, so
                                // callers can see codes other than 401 and 402 here.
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
        return ConfMemberUtils.getMemberInfoMap();
    }

    @Override
    public void requestConfInvite(ConfInviteRequest invReq, Callback<ConfInviteResult> callback) {
        ServiceLocator2.getInstance().getService(ConfInviteService.class).invite(invReq, callback);
    }

    @Override
    public void navToConferenceList(Context context, Bundle bundle) {
        // A null context does nothing and gives no error.
        if (context != null) {
            Navigator navigator = (Navigator)Doraemon.getArtifact("NAVIGATOR");
            navigator.from(context).to("https://qr.dingtalk.com/page/confenencelist", new IntentRewriter() {
                @Override
                public Intent onIntentRewrite(Intent intent) {
                    if (!(context instanceof Activity)) {
                        // FLAG_ACTIVITY_NEW_TASK, which Android needs when an activity is started
                        // from a context that is not an Activity.
                        intent.addFlags(268435456);
                    }

                    // FLAG_ACTIVITY_CLEAR_TOP, so an existing list screen in the task is brought
                    // forward instead of being stacked again.
                    intent.addFlags(67108864);
                    // The caller's extras are added after the flags and may be absent.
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
        // Same as navToConferenceList with no extras.
        this.navToConferenceList(context, null);
    }

    @Override
    public void navToJoinScheduledConf(Context context, String userId, String joinConfCode, ApiEventListener<Void> listener) {
        // Same as the password variant with a null password.
        this.navToJoinScheduledConfWithPassword(context, userId, joinConfCode, null, listener);
    }

    @Override
    public void navToJoinScheduledConfWithPassword(Context context, String userId, String joinConfCode, String confPasswd, ApiEventListener<Void> listener) {
        // Both the password and the fifth argument may be null; all join entry points end up in
        // navToJoinScheduledConf2.
        this.navToJoinScheduledConf2(context, userId, joinConfCode, confPasswd, null, listener);
    }

    @Override
    public void navToMeeting(Context context, String userId) {
        MeetingRouter.getInstance().openMeeting(context, userId);
    }

    @Override
    public void navToConferenceListV2(Context context, Bundle bundle) {
        // Same flow as navToConferenceList, but it opens the v2 list page.
        if (context != null) {
            Navigator navigator = (Navigator)Doraemon.getArtifact("NAVIGATOR");
            navigator.from(context).to("https://qr.dingtalk.com/page/confenencelistv2", new IntentRewriter() {
                @Override
                public Intent onIntentRewrite(Intent intent) {
                    if (!(context instanceof Activity)) {
                        intent.addFlags(268435456);
                    }

                    intent.addFlags(67108864);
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
        ConfInitHelper.addSessionListener(listener);
    }

    @Override
    public void queryBizNumInfo(String bizNum, ApiEventListener<TelBizNumInfo> listener) {
        TeleConfConfigCenter.getInstance().getBizNumInfo(bizNum, listener);
    }

    @Override
    public String getConfDisplayName(UserProfileObject userProfile) {
        if (null == userProfile) {
            // A null profile returns null without asking the config center.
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
        return ServiceLocator2.getInstance().getService(ScreenShareService.class).getState();
    }

    @Override
    public void registerScreenShareObserver(ScreenShareObserver observer) {
        ServiceLocator2.getInstance().getService(ScreenShareService.class).addObserver(observer);
    }

    @Override
    public void refreshConfService() {
        ConfServiceHolder holder = ConfServiceHolder.getInstance(AppContextHolder2.getInstance().getContext());
        holder.refresh();
    }

    @Override
    public void confInvite(Activity activity, ShareConfRequest request, final ApiEventListener apiListener) {
        // The selection is passed to the listener as it is. With a null listener the dialog still
        // shows, but the result is dropped.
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
                // Failures are logged even when there is no listener to tell.
                DDLog.info(TelConfInterfaceImpl.TAG, StringUtils2.concat("confInvite failed, code: ", code, ", reason: ", reason));
                if (apiListener != null) {
                    apiListener.onException(code, reason);
                }

            }
        });
    }

    @Override
    public void joinConf(Activity activity, Bundle bundle, Callback callback) {
        ServiceLocator2.getInstance().getService(ConfJoinService.class).join(activity, bundle, callback);
    }

    @Override
    public void createMoziConf(@Nullable ConfCreateParams params, @Nullable Callback<MoziConfInfoObject> callback) {
        ConfInitHelper.createConf(params, callback);
    }

    @Override
    public JSONObject getFlashDetailJson() throws JSONException {
        return FlashDetailManager.getInstance().toJson();
    }

    /**
     * Turns a Callback into a DDCallback: an ApiError becomes its code and reason, and a success
     * result is passed through unchanged.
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
