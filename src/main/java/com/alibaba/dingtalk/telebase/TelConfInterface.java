/*
 * Declares the calling, conference and flash-minutes entry points that other modules reach through
 * getInstance, which asks the interface manager for the object registered under the
 * TelConfInterface class. Apart from getInstance, every member is a default body: void members do
 * nothing and never call the callback, listener or Runnable they are given, boolean members answer
 * false, int members 0 and all object-returning members null. A module implementation changes
 * behaviour only for what it overrides. The class keeps no state and needs no order of calls.
 */
package com.alibaba.dingtalk.telebase;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.models.AddAppModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.dingtalk.runtimebase.web.WebViewWrapper;
import com.alibaba.dingtalk.telebase.api.ScreenShareObserver;
import com.alibaba.dingtalk.telebase.api.ScreenShareState;
import com.alibaba.dingtalk.telebase.models.BaseTeleEmbeddedFragment;
import com.alibaba.dingtalk.telebase.models.ConfMuteRequest;
import com.alibaba.dingtalk.telebase.models.ConfNetworkQuality;
import com.alibaba.dingtalk.telebase.models.DingSimCardBaseSetting;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;
import com.alibaba.dingtalk.telebase.models.NavToJoinConfRoomCodeParams;
import com.alibaba.dingtalk.telebase.models.TelBizNumInfo;
import com.alibaba.dingtalk.telebase.models.TelQuickStartSource;
import com.alibaba.dingtalk.telebase.models.TeleConfHeaderObject;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.settings.CloudSetting;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.BaseInterface;
import unnamed.ClassroomParams;
import unnamed.ConfActionRequest;
import unnamed.ConfCreateParams;
import unnamed.ConfInitConfig;
import unnamed.ConfInviteRequest;
import unnamed.ConfInviteResult;
import unnamed.ConfQuickStartResult;
import unnamed.ConfSessionListener;
import unnamed.ConfStartParam;
import unnamed.CreateConfParams;
import unnamed.FeatureAction;
import unnamed.InterfaceManager;
import unnamed.InviteRequest;
import unnamed.JoinConfParams;
import unnamed.RingtoneInfo;
import unnamed.ShareConfRequest;
import unnamed.VirtualBgParams;

/**
 * The module interface of this module: the module's implementation extends it and is handed out by
 * the interface manager; with none registered, the members answer their defaults (nothing done,
 * false, 0 or null).
 */
public class TelConfInterface extends BaseInterface {

    /**
     * Uses the same interface manager lookup as the other module interfaces, keyed by this class,
     * so the object returned is whatever the manager holds for TelConfInterface.
     */
    public static TelConfInterface getInstance() {
        return InterfaceManager.getInstance().getInterface(TelConfInterface.class);
    }

    /**
     * Raw Callback parameters such as this one carry no result type, so an implementation's
     * onSuccess value is unchecked at compile time; the default never calls it.
     */
    public void setCallAudioState(boolean speakerOn, Callback callback) {
    }

    public void setHostOnlyAudioState(boolean enabled, Callback callback) {
    }

    public void startFlashRecording(Context context, Map<String, String> params, ApiEventListener<String> listener) {
    }

    public void startCallToUser(Context context, long uid, String from) {
    }

    public boolean isTeleNotificationEnabled() {
        return false;
    }

    public void openConfDetailPage(Context context, String confId) {
    }

    public void openConfDetailPageWithFlag(Context context, String confId, boolean isBizGroupConf) {
    }

    /**
     * Answers null rather than an empty map, so callers must check for null before reading keys;
     * the same holds for getThirdPartyAppUserData below.
     */
    public Map<String, String> getThirdPartyAppConfData(String appId, String bizKey) {
        return null;
    }

    public Map<String, String> getThirdPartyAppUserData(String appId, String bizKey) {
        return null;
    }

    public void startCallToUserObject(Context context, UserIdentityObject user) {
    }

    public void createVideoCall(Context context, List<Long> userIds, Bundle bundle) {
    }

    public void createVoipCall(Context context, List<Long> uids, Bundle args) {
    }

    /**
     * The default never runs the Runnable, so work passed here happens only when a registered
     * implementation overrides this method and calls it.
     */
    public void closeCameraThen(Runnable callback) {
    }

    public void restoreCameraState() {
    }

    public void showBizNumDialogForUid(Context context, Long uid, TelBizNumInfo info) {
    }

    /**
     * The wrapper stays owned by the caller: the default keeps no reference to it, so the activity
     * still has to forward its lifecycle up to handleDestroy itself.
     */
    public void onWebViewActivityCreate(Activity activity, WebViewWrapper mainWebView, String dataFromActivity) {
    }

    public void showBizNumDialogForRole(Context context, String userRole, TelBizNumInfo info) {
    }

    public void onWebViewActivityDestroy(Activity webViewActivity) {
    }

    public void createBizCallFromConversation(Activity activity, Conversation conversation, String bizInfoStr, int callType) {
    }

    public void onUserProfileExtensionChanged(UserProfileExtensionObject dingCallExtension) {
    }

    public void createProjectVideoCall(Context context, List<Long> uids, Bundle args) {
    }

    public boolean isCommunicationAssistant(Conversation conversation) {
        return false;
    }

    public void pauseFlashMinutes(String uuid, ApiEventListener<Object> listener) {
    }

    public boolean isCommunicationAssistantConvId(String conversationId) {
        return false;
    }

    public void resetConversationState(long gid, boolean tagConvId) {
    }

    public void pullConfConfig() {
    }

    public void startConversationCallByCid(Activity activity, String cid) {
    }

    /**
     * The callback is neither answered with a result nor with an exception here, so a caller that
     * waits for it to finish a flow waits without end unless an implementation overrides this.
     */
    public void createCloudCall(Activity activity, String reqSource, String cloudCallConversationCid, Callback<String> callback) {
    }

    public void createSystemCall(Activity activity, long uid) {
    }

    public void resetConfHelpers() {
    }

    public void resumeFlashMinutes(String callUuid, ApiEventListener<Object> listener) {
    }

    public void updateTeleNotificationSetting(boolean enabled, Callback<CloudSetting> cb) {
    }

    /**
     * Answers false for every call, as do isInCall, isRunning and isVoipActive below, so without
     * an implementation every check of this kind reports nothing in progress.
     */
    public boolean hasActiveConf() {
        return false;
    }

    public void setUserPreferCameraEnabled2(boolean enabled) {
    }

    public void shareConfFlashMinutes(Context context, String confId, String minutesUuid) {
    }

    public void openVideoConf(Context context, List<UserIdentityObject> uidList, Bundle inProps) {
    }

    public void shareConfToConversation(String confUUID, Conversation conversation) {
    }

    public void openVoipConf(Context context, List<UserIdentityObject> uidList, Bundle inProps) {
    }

    public void startFlashRecord(Map<String, String> params, Context context) {
    }

    public void finishFlashMinutes(String uuid, ApiEventListener<Object> callback) {
    }

    public void openConfByUsers(Activity activity, List<UserIdentityObject> userList, Bundle bundle) {
    }

    public void reportCollaborativeLink(String link, String openType, Map<String, Object> extra) {
    }

    public void getCloudCallInfo(String jsonString, Callback<String> callback) {
    }

    public void getNetworkQuality(Callback<ConfNetworkQuality> callback) {
    }

    public void getCloudCallList(String jsonString, Callback<String> callback) {
    }

    /**
     * Takes a raw Callback and leaves it uncalled; any result type is set by the implementation.
     */
    public void inviteToConf(InviteRequest request, Callback callback) {
    }

    public String getConvTag(Conversation conversation) {
        return null;
    }

    public void navToCreateClassroom(Activity activity, ClassroomParams params) {
    }

    public void updateDocRoomStatus(String presenterUid, String isFollowMode) {
    }

    public void navToCreateMoziAudioConf(Activity activity, Bundle bundle) {
    }

    public void setConfConfig(String key, String status) {
    }

    public void toggleAnnotateLimit(boolean isLimit, Callback callback) {
    }

    public void setTalkPoster(String url) {
    }

    public void toggleBeautify(boolean open, Callback callback) {
    }

    public String getFlashRecordId() {
        return null;
    }

    public void navToCreateMoziConf(Activity activity, CreateConfParams item) {
    }

    public void navToCreateMoziVideoConf(Activity activity, Bundle bundle) {
    }

    public void navToCreateMoziVideoTalk(Activity activity, Bundle bundle) {
    }

    public void handleSystemShareUpload(Activity activity, Intent intent) {
    }

    public void navToCurrentMinutes(Context context, Map<String, String> map) {
    }

    /**
     * Null here, so a host that embeds this fragment must check for null before adding it;
     * getConfHomeFragment below behaves the same way.
     */
    public BaseTeleEmbeddedFragment getFlashMinutesHomeFragment() {
        return null;
    }

    public void navToJoinConf(Context context, JoinConfParams data) {
    }

    public void navToJoinConfByCode(Context context, String conferenceCode) {
    }

    public BaseTeleEmbeddedFragment getConfHomeFragment() {
        return null;
    }

    /**
     * Answers null, not an empty list, whatever the type string; iterating the result without a
     * null check throws a NullPointerException.
     */
    public List<FeatureAction> getFeatureActions(String type) {
        return null;
    }

    public void confToggleCamera(boolean enabled, Callback callback) {
    }

    public void confToggleForAll(boolean enabled, Callback callback) {
    }

    public void confToggleHostOption(boolean enabled, Callback callback) {
    }

    public void confToggleFeature(boolean enabled, Callback callback) {
    }

    public void confToggleConfToLive(boolean enabled, Callback callback) {
    }

    public void navToJoinConfRoomCode(Activity activity, NavToJoinConfRoomCodeParams params, Bundle extInfo) {
    }

    public String getHelpUrl() {
        return null;
    }

    public void openRingtoneSettings(Context context, RingtoneInfo info) {
    }

    public void navToJoinConfByLinkId2(Context context, String linkId, ApiEventListener<Void> listener) {
    }

    public void navToJoinScheduledConf2(Context context, String confId, String calendarScheduleId, String linkId, Map<String, String> confExtInfo, ApiEventListener<Void> listener) {
    }

    public void toggleScreencast(boolean toBeScreencast, Callback callback) {
    }

    public void confToggleSubtitle(boolean subtitle, Callback callback) {
    }

    public void confToggleStickyNote(boolean sticky, Callback callback) {
    }

    public void confToggleMute(ConfMuteRequest muteRequest, Callback callback) {
    }

    public String getChatConversationId() {
        return null;
    }

    /**
     * Answers 0 for every call; getCallStatus below also answers 0.
     */
    public int getConfConfigIntValue() {
        return 0;
    }

    public String getConfListUrl() {
        return null;
    }

    public void startConfCall(Activity activity, Conversation conversation) {
    }

    public void getRingtoneInfos(Callback<List<RingtoneInfo>> callback) {
    }

    public void startWithIds(Context context, List<Long> list) {
    }

    public boolean checkConversation(Conversation conversation) {
        return false;
    }

    public void queryWithCallback(String key, String value, Callback<String> callback) {
    }

    /**
     * Declares JSONException even though the default body throws nothing, so every caller must
     * catch or declare it and an implementation may throw it.
     */
    public void fetchConfigMap(JSONObject params, ApiEventListener<Map<String, String>> eventListener) throws JSONException {
    }

    public AddAppModel createAddAppModel(Context context, boolean isVoip, View.OnClickListener listener) {
        return null;
    }

    public void startMeeting(Activity activity, String code, long appId) {
    }

    public int getCallStatus() {
        return 0;
    }

    /**
     * Answers null for every state, so switching on the result without a null check throws a
     * NullPointerException, as switching on a null enum does in Java.
     */
    public TeleConfCommonConsts.VoipStateType toVoipState(int state) {
        return null;
    }

    public void handleIntent(Intent intent) {
    }

    public TeleConfHeaderObject getHeaderObject(Conversation conversation) {
        return null;
    }

    public void inviteUsers(Context context, List<UserIdentityObject> users) {
    }

    public void startConversationCall(Activity activity, Conversation conversation) {
    }

    public boolean isInCall() {
        return false;
    }

    public boolean isRunning() {
        return false;
    }

    public void stopService() {
    }

    public void checkConfigFlag(String key, ApiEventListener<Boolean> listener) {
    }

    public void registerScreenShare(ScreenShareObserver observer) {
    }

    public boolean isSupportedDevice() {
        return false;
    }

    public void joinByCode(Activity activity, String code, String password) {
    }

    public boolean isSimCardEntranceShown() {
        return false;
    }

    /**
     * Answers false for every id, code and password, as joinByCodeQuiet below does for every code
     * and nickname.
     */
    public boolean joinConferenceQuiet(Activity activity, long id, String code, String password) {
        return false;
    }

    public boolean canStartCall(Conversation conversation) {
        return false;
    }

    public void setStartupTime(long time) {
    }

    public boolean joinByCodeQuiet(Activity activity, String code, String nickname) {
        return false;
    }

    public boolean isEnabled() {
        return false;
    }

    public void inviteWithBundle(Context context, List<UserIdentityObject> users, Bundle params) {
    }

    public void sendWithCallback(Context context, ConfInviteRequest request, Callback<String> callback) {
    }

    public boolean isVoipActive() {
        return false;
    }

    public void initWith(ConfInitConfig config) {
    }

    /**
     * The listener is never answered here, so quick start gives no result or error without an
     * implementation.
     */
    public void quickStart(Activity activity, ConfStartParam param, TelQuickStartSource source, ApiEventListener<ConfQuickStartResult> listener) {
    }

    public boolean isAvailable() {
        return false;
    }

    public void startCallWithUser(Activity activity, UserIdentityObject userObj, TelQuickStartSource source) {
    }

    public boolean isLoggedIn() {
        return false;
    }

    public void checkStatus(Activity activity, String id, ApiEventListener<Integer> listener) {
    }

    public void showFloatingConf() {
    }

    public void loadAction(ConfActionRequest request, Callback<String> callback) {
    }

    public boolean supportsFeature() {
        return false;
    }

    public boolean isConfIntent(Intent intent) {
        return false;
    }

    public boolean canShowFloating() {
        return false;
    }

    public void releaseResources() {
    }

    public void openReservation(Context context, String reservationId) {
    }

    public void restartService() {
    }

    public void fetchBizNumInfo(ApiEventListener<TelBizNumInfo> listener) {
    }

    public void showTerminatedToast(Context context, String text) {
    }

    public void legacyNoop() {
    }

    public void cleanup() {
    }

    /**
     * An empty body; nothing here is set up, so every later member keeps its default unless an
     * implementation overrides them.
     */
    public void init(Application app) {
    }

    public void openTeleConfSetting(Activity activity) {
    }

    public void navToFlashVoicePrintRecord(Context context, Bundle bundle) {
    }

    public void navToFlashHome(Context context, Bundle bundle) {
    }

    public void navToFlash(Context context, Bundle bundle) {
    }

    /**
     * Null instead of an empty list; callers must check before iterating.
     */
    public List<String> getConfPhoneNumbers() {
        return null;
    }

    public void confOpenVideo(boolean openVideo, Callback callback) {
    }

    public void confCloseVideo(boolean closeVideo, Callback callback) {
    }

    public void confUnmuteAudio(boolean audioUnmute, Callback callback) {
    }

    public void confMuteAudio(boolean audioMute, Callback callback) {
    }

    public void confScreenShare(boolean screenShare, Callback callback) {
    }

    public void confToggleVirtualBackground(boolean on, Callback callback) {
    }

    public void confSetVirtualBackground(VirtualBgParams params, Callback callback) {
    }

    /**
     * Null for every call, so code reading member fields from the map must check it first.
     */
    public Map<String, Object> getConfMemberInfo() {
        return null;
    }

    /**
     * Typed Callback; the default never calls onSuccess or onException.
     */
    public void requestConfInvite(ConfInviteRequest invReq, Callback<ConfInviteResult> callback) {
    }

    public void navToConferenceList(Context context, Bundle bundle) {
    }

    public void openConferenceList(Context context) {
    }

    public void navToJoinScheduledConf(Context context, String userId, String joinConfCode, ApiEventListener<Void> listener) {
    }

    public void navToJoinScheduledConfWithPassword(Context context, String userId, String joinConfCode, String confPasswd, ApiEventListener<Void> listener) {
    }

    public void navToMeeting(Context context, String userId) {
    }

    public void navToConferenceListV2(Context context, Bundle bundle) {
    }

    public void addConfSessionListener(ConfSessionListener listener) {
    }

    public void queryBizNumInfo(String bizNum, ApiEventListener<TelBizNumInfo> listener) {
    }

    public String getConfDisplayName(UserProfileObject userProfile) {
        return null;
    }

    public DingSimCardBaseSetting getDingSimCardSetting() {
        return null;
    }

    public String getTeleConfConfig() {
        return null;
    }

    /**
     * Null here, since the default tracks no screen share and registerScreenShareObserver keeps no
     * observer.
     */
    public ScreenShareState getScreenShareState() {
        return null;
    }

    public void registerScreenShareObserver(ScreenShareObserver observer) {
    }

    public void refreshConfService() {
    }

    public void confInvite(Activity activity, ShareConfRequest request, ApiEventListener apiListener) {
    }

    public void joinConf(Activity activity, Bundle bundle, Callback callback) {
    }

    /**
     * The callback is never answered, so no MoziConfInfoObject comes back from the default.
     */
    public void createMoziConf(ConfCreateParams params, Callback<MoziConfInfoObject> callback) {
    }

    /**
     * Declares JSONException though the default only returns null; callers must handle both the
     * exception and a null result.
     */
    public JSONObject getFlashDetailJson() throws JSONException {
        return null;
    }
}
