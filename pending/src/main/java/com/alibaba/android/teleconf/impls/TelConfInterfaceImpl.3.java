package com.alibaba.android.teleconf.impls;

import android.app.Activity;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.text.TextUtils;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.bizframework.ipc.IApiEventListener;
import com.alibaba.android.dingtalkbase.bizframework.ipc.IpcResult;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.flash.record.FlashRecordState;
import com.alibaba.android.mozisdk.conf.ConfType;
import com.alibaba.android.teleconf.mozi.activity.CreateConfIntent;
import com.alibaba.android.teleconf.operation.ITeleConfSetting;
import com.alibaba.android.teleconf.operation.TeleConfConfigCenter;
import com.alibaba.android.teleconf.operation.TeleConfPhoneHelper;
import com.alibaba.android.teleconf.operation.TeleConfVoipHelper;
import com.alibaba.android.teleconf.operation.TeleConfCallHelper;
import com.alibaba.android.teleconf.operation.ConfCapacityConfig;
import com.alibaba.android.teleconf.operation.ConfJoinHelper;
import com.alibaba.android.teleconf.sdk.idl.model.ExtensionNumModel;
import com.alibaba.android.teleconf.sdk.observers.ConfObserverCenter;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.dingtalk.telebase.TelPhoneContactInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function1;
import unnamed.AppContextHolder2;
import unnamed.CallStateManager;
import unnamed.CollaborativeContextParser;
import unnamed.ConfLauncher;
import unnamed.ConfServiceProvider;
import unnamed.ConfSessionHolder;
import unnamed.ConferenceFlags;
import unnamed.ContactManager;
import unnamed.FlashRecordSession;
import unnamed.IdListUtils;
import unnamed.ImMessageSender;
import unnamed.JsonMapUtils;
import unnamed.Logger4;
import unnamed.NumberUtils2;
import unnamed.ResourceIds;
import unnamed.TeleLogger;
import unnamed.ToastUtils;

/**
 * Registered as the plugin "module_teleConf_impl". It dispatches the TelConfInterface entry points
 * to the conference launcher and helpers.
 */
@RegisterPlugin(value = "module_teleConf_impl")
public class TelConfInterfaceImpl extends TelConfInterface {
    public static final String TAG;
    public ITeleConfSetting teleConfSetting;

    @Override
    public void pullConfConfig() {
        Logger4.info("tele_conf", TAG, "pullConfConfig");
        TeleConfConfigCenter.getInstance().pullConfConfig();
        TeleConfConfigCenter.getInstance().pullServerSettings();
        if (ConferenceFlags.isAudioRecordAllowed()) {
            Logger4.info("tele_conf", TAG, "opt getNumberInfo rpc");
        } else {
            TeleConfConfigCenter.getInstance().getNumberInfo(true, null);
        }

        TelPhoneContactInterface.getInstance().onApplicationCreate();
        // syncConfig runs off the calling thread. Its exceptions are logged and dropped, and the
        // helper setup below does not wait for it.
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
        TeleConfVoipHelper.getInstance().init();
        TeleConfPhoneHelper.getInstance().init();
        TeleConfPhoneHelper.getInstance().registerListener();
        com.alibaba.android.teleconf.service.incoming.IncomingCallManager.getInstance().init();
    }

    @Override
    public void startConversationCallByCid(Activity activity, String cid) {
        // The callback is wrapped by EventButler against the activity. A null conversation or an
        // exception leaves the call unstarted with no feedback.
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
        // Every exit below reports through callback exactly once: "408" for bad input, or the code
        // from the lookup or the launch.
        if (TextUtils.isEmpty(cloudCallConversationCid)) {
            callback.onException("408", "Invalid params");
            return;
        }
        final Map<String, String> params = JsonMapUtils.toMap(cloudCallConversationCid);
        final String extraInfoCid = params.get("appExtInfo");
        final String corpId = params.get("corpId");
        final String bizNumberCid = params.get("calleeNumber");
        final long corpIdLong = ContactManager.getOrgIdByCorpId(corpId);
        // Only the flag and the presence of the key gate this. Entries inside attribute_info
        // overwrite top-level keys of the same name. corpId, calleeNumber and appExtInfo were read
        // above, so flattened values cannot change them.
        if (ConferenceFlags.isJsapiCreateConfSwitchEnabled() && params.containsKey("attribute_info")) {
            params.putAll(JsonMapUtils.toMap(params.get("attribute_info")));
            params.remove("attribute_info");
        }
        // 根据被叫uid发起云呼叫
        Function1<Long, Boolean> funStartCloudCallForUid = new Function1<Long, Boolean>() {
            @Override
            public Boolean invoke(Long calleeNumberLong) {

                Map<String, String> extMap = new HashMap<String, String>(params);
                extMap.put("biz_number", params.get("bizNumber"));

                // 添加callee的调用入口
                params.put("from", reqSource);

                ContextWrapper context = activity;
                if (context == null) {
                    context = AppContextHolder2.getInstance().getContext();
                }
                CreateConfIntent createConfIntent = new CreateConfIntent();
                createConfIntent.confType = ConfType.VideoConf.name();
                createConfIntent.bizType = "cloud_call";
                // The flag picks the payload format. With it on, extInfo comes from params and
                // reqSource; with it off, it is the JSON of extMap.
                createConfIntent.extInfo = ConferenceFlags.isCloudCallApiEnabled() ? TelConfInterfaceImpl.lookupMapValue(TelConfInterfaceImpl.this, params, reqSource) : JsonMapUtils.toJson(extMap);
                // A cloud call always has exactly one callee.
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
                        // A null result still counts as success and reaches the caller as
                        // onSuccess(null), not as an error.
                        if (null != ipcResult) {
                            Map<String, String> successMap = new HashMap<String, String>();
                            successMap.put("code", "200");
                            // The session id is taken from the IPC value by cast, so that value
                            // must be a String.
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
        // A calleeNumber wins over appExtInfo. The number is resolved to a uid within the corp
        // first, and appExtInfo is only read when no number is given.
        if (!TextUtils.isEmpty(bizNumberCid)) {
            ConfServiceProvider.getService().getExtensionCallNum(corpIdLong, bizNumberCid, new ConfObserverCenter.OperConfObserver<ExtensionNumModel>() {
                @Override
                public void onOperSuccess(ExtensionNumModel uid) {
                    // A model with uid 0 is treated like no result, so the caller gets "408"
                    // instead of a call to nobody.
                    if (null != uid && uid.uid.longValue() != 0) {
                        Logger4.info("tele_conf", TAG, "createCloudCall, getExtensionCallNum success");
                        startCloudCallForUid(TelConfInterfaceImpl.this, funStartCloudCallForUid, uid.uid, params, reqSource, callback);
                    } else {
                        callback.onException("408", "No invalid uid");
                        Logger4.info("tele_conf", TAG, "createCloudCall, getExtensionCallNum empty");
                    }
                }

                @Override
                public void onOperFailed(String s, String s1, Throwable throwable) {
                    Logger4.info("tele_conf", TAG, "createCloudCall, getExtensionCallNum failed: " + s + " " + s1);
                    callback.onException(s, s1);
                }
            });
        } else {
            // 无被叫号码时从扩展字段获取被叫uid
            if (!TextUtils.isEmpty(extraInfoCid)) {
                Map<String, String> extraInfoMap = JsonMapUtils.toMap(extraInfoCid);
                String calleeUidValue = extraInfoMap.get("calleeUid");
                long calleeNumberLong = NumberUtils2.parseLong(calleeUidValue);
                // A parsed calleeUid of 0 counts as no callee and falls through to the "No invalid
                // params" failure below.
                if (0 != calleeNumberLong) {
                    startCloudCall(funStartCloudCallForUid, calleeNumberLong, params, reqSource, callback);
                    return;
                }
            }

            Logger4.info("tele_conf", TAG, "createCloudCall failed, no invalid params");
            callback.onException("408", "No invalid params");
        }
    }

    public final void createVideoConf(Activity activity, Bundle bundle, boolean isSound) {
        ContextWrapper context = activity;
        if (activity == null) {
            context = AppContextHolder2.getInstance().getContext();
        }
        CreateConfIntent createConfIntent = new CreateConfIntent();
        createConfIntent.confType = ConfType.VideoConf.name();
        createConfIntent.needPreCreate = true;
        // A null bizType marks a plain video conference; "audio_conf" is set only when isSound is
        // true.
        createConfIntent.bizType = isSound ? "audio_conf" : null;
        // With a null bundle, the conference starts with no title, source conversation, callees or
        // extInfo.
        if (bundle != null) {
            createConfIntent.fromCid = bundle.getString("conversation_id");
            createConfIntent.confTitle = bundle.getString("title");
            List<Long> uids = IdListUtils.parseUidList(bundle.getString("user_id"));
            // Values for keys missing from the bundle are stored as null in ext.
            Map<String, String> ext= new HashMap<String, String>();
            ext.put("save_replay", bundle.getString("save_replay"));
            ext.put("subject_code", bundle.getString("subject_code"));
            ext.put("subject_name", bundle.getString("subject_name"));
            ext.put("ui_template", bundle.getString("ui_template"));

            String collaborativeContext = bundle.getString("collaborative_context");
            if (!TextUtils.isEmpty(collaborativeContext)) {
                Map<String, String> collaborativeContextMap = CollaborativeContextParser.parse(collaborativeContext);
                ext.putAll(collaborativeContextMap);
            }

            if (ConferenceFlags.isJsapiCreateConfSwitchEnabled()) {
                if (bundle.containsKey("agent_id")) {
                    ext.put("agent_id", bundle.getString("agent_id"));
                }

                // Applied last, so attribute_info entries override collaborative context, agent_id
                // and the fixed keys. The remove only drops an "attribute_info" key nested in the
                // parsed map, since ext had none before.
                if (bundle.containsKey("attribute_info")) {
                    Map<String, String> attributeInfoMap = JsonMapUtils.toMap(bundle.getString("attribute_info"));
                    ext.putAll(attributeInfoMap);
                    ext.remove("attribute_info");
                }
            }

            createConfIntent.extInfo = JsonMapUtils.toJson(ext);
            createConfIntent.calleeList = uids;
        }
        ConfLauncher.getInstance().startConf(context, createConfIntent);
    }

    @Override
    public void createSystemCall(final Activity activity, long uid) {
        // A null activity or a uid of 0 or less makes this a silent no-op: no dialog and no call.
        if (activity != null && uid > 0) {
            // The loading dialog only exists on DingtalkBaseActivity. Every path below dismisses
            // it under the same check, including a null profile and a lookup error.
            if (activity instanceof DingtalkBaseActivity) {
                ((DingtalkBaseActivity) activity).showLoadingDialog(ResourceIds.conf_txt_call_checking_permission_tip);
            }
            // 需要时先拉取用户资料再发起系统呼叫
            if (ToastUtils.shouldLoadProfile(null)) {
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
                // Without a profile lookup, the identity carries only the uid.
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

    public final void chooseConfMembers(Activity activity, String uids, String title, int limit, String agnetKey, String actionId) {
        // All of agnetKey, actionId and uids must be non-empty, and limit may be 0. Otherwise no
        // picker opens and the caller is not told.
        if (!TextUtils.isEmpty(agnetKey) && limit >= 0 && !TextUtils.isEmpty(actionId) && !TextUtils.isEmpty(uids)) {
            Bundle bundle = new Bundle();
            bundle.putInt("choose_mode", 0);
            bundle.putInt("count_limit", limit);
            bundle.putString("activity_identify", actionId);
            bundle.putInt("count_limit_tips", ResourceIds.conference_choose_limit);
            ArrayList<UserIdentityObject> disableUids = new ArrayList<UserIdentityObject>();
            // The current user is passed under "unchecked_users" to the picker.
            disableUids.add(UserIdentityObject.getUserIdentityObject(ContactManager.getCurrentUserProfile()));
            bundle.putParcelableArrayList("unchecked_users", disableUids);
            ImMessageSender.startContactPicker(activity, agnetKey, uids, title, bundle);
        }
    }

    @Override
    public void resetConfHelpers() {
        // This undoes what pullConfConfig sets up. The phone listener is unregistered before the
        // helper is released, and session state is cleared last.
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
            // Both a missing session and a session in any state other than Paused fail with the
            // same code 16301. Only the message tells them apart.
            listener.onException(String.valueOf(16301), "no flash minutes");
            return;
        }

        FlashRecordState state = session.getState();
        if (state != FlashRecordState.Paused) {
            listener.onException(String.valueOf(16301), "flash minutes is not paused");
            return;
        }

        logTeleConfMessage("resumeFlashMinutes, uuid: " + callUuid);
        // callUuid is only logged. The listener is answered right after resume(null) is issued,
        // without waiting on any resume result.
        session.resume(null);
        listener.onDataReceived(null);
    }
}
