package com.alibaba.android.teleconf.impls;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.flash.home.tabapp.FlashMinutesHomeContainerFragment;
import com.alibaba.android.flash.record.FlashRecordActivity;
import com.alibaba.android.mozisdk.conf.ConfType;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.teleconf.fragment.TeleMyConfMiniAppFragment;
import com.alibaba.android.teleconf.home.ui.ConfHomeEmbeddedFragment;
import com.alibaba.android.teleconf.mozi.activity.CreateConfIntent;
import com.alibaba.android.teleconf.mozi.live.LiveManager;
import com.alibaba.android.teleconf.mozi.panel.settings.MoziVideoConfRunningLiveContainerFragment;
import com.alibaba.android.teleconf.operation.ITeleConfSetting;
import com.alibaba.android.teleconf.operation.TeleConfConfigCenter;
import com.alibaba.android.teleconf.operation.TeleConfFavoritesHelper;
import com.alibaba.android.teleconf.operation.TeleConfPhoneHelper;
import com.alibaba.android.teleconf.operation.TeleConfVoipHelper;
import com.alibaba.android.teleconf.operation.TeleConfInitHelper;
import com.alibaba.android.teleconf.service.incoming.AliveForegroundService;
import com.alibaba.android.teleconf.service.incoming.TeleBackgroundIncomingService;
import com.alibaba.android.teleconf.service.incoming.TeleBackgroundIncomingServiceV2;
import com.alibaba.android.teleconf.utils.ApplicationStateUtil;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.flashminiutesinterface.FlashMinutesInterface;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.dingtalk.telebase.models.BaseTeleEmbeddedFragment;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationChangeListener;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import unnamed.IncomingServiceRegistry;
import unnamed.HostOptionSwitcher;
import unnamed.HostOptionState;
import unnamed.ConfInitHelper;
import unnamed.ResourceUtils;
import unnamed.ConfResourceInitializer;
import unnamed.ConfNavigator;
import unnamed.NoticeUtils;
import unnamed.ToastUtils;
import unnamed.CollectionUtils4;
import unnamed.Logger4;
import unnamed.TeleLogger;
import unnamed.ConfServiceHolder;
import unnamed.StringUtils2;
import unnamed.CallStateManager;
import unnamed.ApiError;
import unnamed.AppContextHolder2;
import unnamed.ResourceIds;
import unnamed.ConfFeatureToggle;
import unnamed.CreateConfParams;
import unnamed.ConfExtInfoChecker;
import unnamed.AppStartHelper;
import unnamed.LicenseCodec;
import unnamed.StringRes4;
import unnamed.ConfSessionUtils;
import unnamed.DingPasswordNavigator;
import unnamed.AudioHelper;
import unnamed.DoraemonEnvironment;
import unnamed.NumberUtils2;
import unnamed.FlashRecordSession;
import unnamed.ShareUploadManager;
import unnamed.FeatureAction;
import unnamed.ConferenceFlags;
import unnamed.TeleDataInitializer;
import unnamed.ConfModuleInitializer;
import unnamed.TeleDataPrefetcher;
import unnamed.JoinConfParams;
import unnamed.ActivityUtils;

/**
 * Registered as the "module_teleConf_impl" plugin. It implements the TelConfInterface entry points
 * for conference navigation, in-conference toggles, minutes screens and module startup.
 */
@RegisterPlugin(value = "module_teleConf_impl")
public class TelConfInterfaceImpl extends TelConfInterface {

    public static final String TAG = "TelConfInterfaceImpl";

    public ITeleConfSetting teleConfSetting;

    public ITeleConfInjectedInterface injectedInterface;

    @Override
    public void navToCreateMoziConf(Activity activity, CreateConfParams item) {
        // A null params object is ignored without logging.
        if (item == null) {
            return;
        }
        DDLog.debug(TAG, "navToCreateMoziConf");
        // Without an activity, the application context is used, so the navigation still runs from
        // non-UI callers.
        ContextWrapper context = activity == null ? AppContextHolder2.getInstance().getApplication() : activity;
        CreateConfIntent createConfIntent = new CreateConfIntent();
        createConfIntent.confType = ConfType.VideoConf.name();
        createConfIntent.needPreCreate = true;
        createConfIntent.bizType = item.bizType;
        createConfIntent.fromCid = item.fromCid;
        createConfIntent.confTitle = item.title;
        // The UI template is carried only inside extInfo, built from the "ui_template" key and
        // item.uiTemplate.
        createConfIntent.extInfo = LicenseCodec.build("ui_template", item.uiTemplate);
        createConfIntent.calleeList = item.calleeList;
        createConfIntent.room = item.room;
        createConfIntent.createCallback = item.createCallback;
        createConfIntent.startSource = item.startSource;
        ConfNavigator.getInstance().navToCreateConf(context, createConfIntent);
    }

    @Override
    public void navToCreateMoziVideoConf(Activity activity, Bundle bundle) {
        DDLog.debug(TAG, "navToCreateMoziVideoConf");
        startConfFromBundle(activity, bundle, false);
    }

    @Override
    public void navToCreateMoziVideoTalk(Activity activity, Bundle bundle) {
        DDLog.debug(TAG, "navToCreateMoziVideoTalk");
        ContextWrapper context = activity == null ? AppContextHolder2.getInstance().getApplication() : activity;
        // The bundle must not be null. Both the peer uid and the name come from its string extras.
        long callPeerUid = NumberUtils2.parseLong(bundle.getString("user_id"));
        String callPeerName = bundle.getString("title");
        ConfNavigator.getInstance().navToVideoTalk(context, callPeerUid, callPeerName);
    }

    @Override
    public void handleSystemShareUpload(Activity activity, Intent intent) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "system_share_upload");
        FlashMinutesInterface.getInstance().navToFlashMinutes(activity, bundle);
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
            // A null map counts as no uuid. The recording screen opens when no uuid is given or
            // when it matches the current session's uuid. A different uuid only produces the log
            // line.
            if (TextUtils.isEmpty(uuid) || TextUtils.equals(uuid, session.getUuid())) {
                FlashRecordActivity.start(context);
            }
        } else {
            logTeleConfMessage("navToCurrentMinutes, session null!");
        }
    }

    @Override
    public BaseTeleEmbeddedFragment getFlashMinutesHomeFragment() {
        // The "from" argument marks this instance as opened from the home tab.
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
        // This check runs before any request is made. When it fails, the user sees the
        // network-unreachable notice and nothing else happens.
        if (!DoraemonEnvironment.isDoraemonEnabled()) {
            NoticeUtils.show(context, ResourceUtils.getString(ResourceIds.dt_net_unreachable_warning));
            return;
        }
        // The password branch applies only when the context is an AppCompatActivity. Any other
        // context falls through to the normal join lookup. If login-free use is not allowed, the
        // password screen opens instead, and no conference info is fetched.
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
                // A successful call with no data is treated like a timeout and shows the timeout
                // toast.
                if (confInfo == null) {
                    DDLog.log(TAG, "getJoinConfInfo onSuccess: confInfo is null");
                    ToastUtils.showToast(ResourceIds.dt_error_lwp_timeout);
                } else {
                    // When extInfo fails the check, the invalid-conference handling runs and no
                    // screen is opened.
                    if (!ConfExtInfoChecker.isValid(confInfo.extInfo)) {
                        ConfSessionUtils.handleInvalidConf();
                    } else {
                        // joinDirectly skips the join screen and opens the conference by the
                        // fetched confId. Otherwise the join screen gets the request, the fetched
                        // info and data.extra.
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
                DDLog.log(TAG, StringUtils2.concat("getJoinConfInfo onFail: ", ApiError.describe(error)));
                ConfSessionUtils.showError(error, ResourceIds.dt_error_lwp_timeout);
            }
        });

    }

    @Override
    public void navToJoinConfByCode(Context context, String conferenceCode) {
        // A null or empty code is ignored. Otherwise only confCode is set, so every other join
        // field keeps its default.
        if (!StringUtils.isNullOrEmpty(conferenceCode)) {
            JoinConfParams data = new JoinConfParams();
            data.confCode = conferenceCode;
            navToJoinConf(context, data);
        }
    }

    @Override
    public BaseTeleEmbeddedFragment getConfHomeFragment() {
        // A new fragment is returned on every call. Which type depends on the main module's
        // conf-home flag.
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
        Activity autualAct = ActivityUtils.getTopActivity();
        FragmentActivity fa = null;
        // Toggling the camera needs a fragment manager, so the top activity must be a
        // FragmentActivity. Otherwise the callback gets code "401" and "no activity".
        if (autualAct instanceof FragmentActivity) {
            fa = (FragmentActivity) autualAct;
        }
        if (fa == null) {
            DDLog.log(TAG, "[confToggleCamera] failed: no activity");
            CallbackUtils.onException(callback, "401", "no activity");
            return;
        }
        AudioHelper.toggleCamera(session, autualAct, fa.getSupportFragmentManager(), toDDCallback(callback));
    }

    @Override
    public void confToggleForAll(boolean enabled, Callback callback) {
        IConfSession session = getConfSession(callback);
        if (session == null) {
            return;
        }

        // Only the host may switch this for everyone. Anyone else gets code "401" with an empty
        // message.
        if (!session.getSelf().isHost(true)) {
            CallbackUtils.onException(callback, String.valueOf(401), "");
            return;
        }

        // If the state already matches the request, success is reported without calling the
        // toggle, so repeated calls are harmless.
        if (ConfSessionUtils.isToggledForAll(session) == enabled) {
            CallbackUtils.onSuccess(callback, null);
            return;
        }
        AudioHelper.toggleForAll(session, enabled, true, toDDCallback(callback));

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
        // A request for the current state succeeds at once without calling the switcher.
        if (enabled == HostOptionState.isEnabled(session)) {
            CallbackUtils.onSuccess(callback, null);
            return;
        }
        // Enabling casts the top activity to FragmentActivity, so it must be one. Disabling needs
        // no activity.
        if (enabled) {
            HostOptionSwitcher.enable((FragmentActivity) ActivityUtils.getTopActivity(), session,
                    toDDCallback(callback));
        } else {
            HostOptionSwitcher.disable(session,
                    toDDCallback(callback));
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

        // Non-hosts get code "401" with the localized host-only message.
        if (!session.getSelf().isHost(true)) {
            DDLog.log(TAG, "[confToggleConfToLive] failed: only host");
            CallbackUtils.onException(callback, String.valueOf(401), ResourceUtils.getContext().getString(StringRes4.dt_conf_live_host_only));
            return;
        }

        LiveManager liveManager = LiveManager.get(session);
        if (liveManager != null) {
            // A request that matches the current live state succeeds without starting or stopping
            // anything.
            if (liveManager.isLiving() == enabled) {
                DDLog.log(TAG, "[confToggleConfToLive] same status:" + enabled);
                CallbackUtils.onSuccess(callback, null);
                return;
            }
            // The top activity must be a FragmentActivity. After a stop, the live panel is shown
            // at once. After a create, it is shown only from the success callback.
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
        // These steps run on the calling thread, in this order, before the background thread below
        // is started. Only the helper inits inside run() are moved off this thread.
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
                // One try block covers all four helper inits. If one throws, the helpers after it
                // are skipped for this process. The error is only logged and never reaches the
                // startup caller.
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

        IncomingServiceRegistry.getInstance().serviceClass = TeleBackgroundIncomingService.class;
        IncomingServiceRegistry.getInstance().serviceClassV2 = TeleBackgroundIncomingServiceV2.class;

        //注册会话更改监听
        IMEngine.getIMService(ConversationService.class).addConversationChangeListener(new ConversationChangeListener(){
            @Override
            public void onExtensionChanged(List<Conversation> conversations) {
                final List<Conversation> conversationList = CollectionUtils4.toList(conversations);
                handleConversations(TelConfInterfaceImpl.this, conversationList);
            }
        });

        // When no setting is present, the conversation is requested with a null id.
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
                // The single result is wrapped as a one-element list so that it goes through the
                // same handler as the change listener above.
                handleConversations(TelConfInterfaceImpl.this, Collections.singletonList(conversation));
            }

            @Override
            public void onException(String s, String s1) {

            }
        }, extension);
    }

}
