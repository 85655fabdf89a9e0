/*
 * Drives the screen shown before joining a conference. On start it registers for audio device
 * changes and, when the flag allows, for phone call state; it also asks the engine for a blank
 * video session and fills the fragment's mic, speaker, camera, title and caller views from the
 * JoinConfRequest preset. The preset inside request is the shared state: mic, camera and audio
 * type changes are written to it and then pushed to the fragment, and camera changes also go to
 * the session. joinConference either looks up the typed room code, whose result
 * RoomCodeJoinCallback's tasks handle, or calls activateBlankConf directly. start must run first,
 * because joins need the session set by onBlankConfCreated; destroy removes the listeners and
 * leaves an unused blank session.
 */
package unnamed;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.audio.AbstractAudioDevice;
import com.alibaba.android.mozisdk.audio.AudioDeviceListener;
import com.alibaba.android.mozisdk.audio.AudioTypeManager;
import com.alibaba.android.mozisdk.conf.AudioType;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.ConfType;
import com.alibaba.android.mozisdk.conf.IConfRender;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.virtualbg.IVBReviewListener;
import com.alibaba.android.mozisdk.conf.virtualbg.VirtualBackgroundService;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.alibaba.android.mozisdk.request.JoinScheduleConfRequest;
import com.alibaba.android.mozisdk.request.NewBlankConfRequest;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.teleconf.mozi.activity.HardwareMicStateTrackerService;
import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;
import com.alibaba.android.teleconf.mozi.biz.purchase.DingPhoneBizUtils;
import com.alibaba.android.teleconf.mozi.dialog.MultiClientJoinDialog;
import com.alibaba.android.teleconf.mozi.object.McsUserInfo;
import com.alibaba.android.teleconf.mozi.template.UiTemplate;
import com.alibaba.android.teleconf.mozi.utils.PermissionChecker;
import com.alibaba.android.teleconf.mozi.v3.conf.pre.TeleVideoConfPreJoinFragmentV5;
import com.alibaba.dingtalk.runtimebase.ResultCallback;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;
import com.alibaba.wukong.Callback;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public class PreJoinPresenter implements AudioDeviceListener {
    /**
     * Page this presenter draws into. Most methods return early once isFragmentValid reports it is
     * no longer alive, because async callbacks can arrive after the page has closed.
     */
    public final TeleVideoConfPreJoinFragmentV5 fragment;

    /**
     * Blank session from newBlankConf, null until onBlankConfCreated stores it. Joins, camera
     * pushes and refreshConfInfoCache all need it set.
     */
    public IConfSession session;
    public final JoinConfIntent intent;
    /**
     * Join parameters whose preset holds the mic, camera and audio type choices. Not final:
     * RoomCodeJoinSuccessTask replaces it with a request built from the looked-up conference and
     * copies the preset values across first.
     */
    public JoinConfRequest request;
    /**
     * Local camera preview. It is only created when video is not disabled for the session, so it
     * can stay null.
     */
    public ConfPreviewRenderer renderer;
    /**
     * When true, the preview uses aspect fill for both scale-type arguments; the constructor sets
     * it from the large-screen check and the pad layout flag.
     */
    public boolean scaleFillEnabled;

    /**
     * Code of the room code lookup last sent. The result tasks compare their own code with it and
     * drop a result that doesn't match; resetRoomCodes clears it after a failure so the same code
     * can be tried again.
     */
    public String lastRoomCode;
    /**
     * Last code passed to tryJoinRoomCode that differed from the stored code; repeating it with
     * userInput false only re-checks validity and sends nothing.
     */
    public String pendingRoomCode;
    /**
     * Set by joinWithRoomCode and cleared by finishJoinRequest, so only the first finish for a
     * click dismisses loading or activates the session.
     */
    public boolean joinPending;
    /**
     * Set when suspendCamera turns the camera off before joining; tryJoinRoomCode turns the camera
     * back on and clears this flag when a new code arrives.
     */
    public boolean cameraAutoClosed;
    /**
     * Room code length bounds used by isValidRoomCode; both default to 11 and may be replaced by
     * the static block below.
     */
    public static int minLength = 11;
    public static int maxLength = 11;
    static final String TAG = "PreJoinPresenter";
    /**
     * When true, turning the camera on goes through PermissionChecker until permissionRequested
     * becomes true.
     */
    public final boolean permissionCheckNeeded;
    public boolean permissionRequested;
    /**
     * When true, isValidRoomCode skips the min and max bounds, accepts user-typed codes of at most
     * 32 characters and rejects all other codes.
     */
    public final boolean extendedRoomCodeEnabled;
    public McsUserInfo userInfo;
    /**
     * Both telephony fields are set only in start when call-state tracking is on; destroy
     * unregisters only if both are non-null.
     */
    public TelephonyManager telephonyManager;
    public PhoneStateListener phoneStateListener;
    /**
     * Flag read once when the presenter is created, so later flag changes do not affect this page.
     */
    public final boolean phoneStateEnabled = CallStateFlags.isEnabled();
    /**
     * Given to the session's HardwareMicStateTrackerService in onBlankConfCreated and removed in
     * destroy; each call passes the mic state to setMicEnabled, which writes it to the preset and
     * the fragment.
     */
    public Function1<Boolean, kotlin.Unit> presetUpdateCallback = new Function1<Boolean, kotlin.Unit>() {

        @Override
        public kotlin.Unit invoke(Boolean enabled) {
            setMicEnabled(enabled);
            return null;
        }
    };

    static {
        // format: "min,max"
        String roomCodeLengthInfo = ConferenceFlags.getRoomCodeLengthInfo();
        // Parses the length flag: "6,12" gives minLength 6 and maxLength 12. Any value that
        // doesn't split into exactly two parts keeps the defaults of 11. The parse exception is
        // swallowed; if only the first part parses, minLength has already changed when the second
        // part throws.
        if (!TextUtils.isEmpty(roomCodeLengthInfo)) {
            try {
                String[] arr = roomCodeLengthInfo.split(",");
                if (arr.length == 2) {
                    minLength = Integer.parseInt(arr[0]);
                    maxLength = Integer.parseInt(arr[1]);
                }
            } catch (Exception err) {
                // ignore
            }
        }
    }


    /**
     * Only reads flags and stores references; nothing is registered or requested until start is
     * called.
     */
    public PreJoinPresenter(TeleVideoConfPreJoinFragmentV5 fragment, JoinConfIntent intent, JoinConfRequest request) {
        this.fragment = fragment;
        this.intent = intent;
        this.request = request;

        permissionCheckNeeded = ConferenceFlags.isSpecialDeviceFlagDisabled();
        extendedRoomCodeEnabled = ConferenceFlags.isSipMcuPassportEnabled();
        final boolean defaultCheck = DeviceFeatureHelper.isLargeScreen() && ConferenceFlags.isPadPreLayoutEnabled();
        scaleFillEnabled = defaultCheck;
    }

    //<editor-fold desc="public access">
    public void start() {
        // Call-state tracking needs the flag, a context and a device that supports phone state;
        // any Throwable during setup is logged and start carries on.
        if (phoneStateEnabled) {
            if (fragment.getContext() != null && !DeviceUtils.isPhoneStateUnsupported(fragment.getContext())) {
                try {
                    telephonyManager = (TelephonyManager) fragment.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                    phoneStateListener = new CallStateListener();
                    // Registers through the wrapper's static listen rather than
                    // TelephonyManager.listen; destroy unregisters through the same wrapper using
                    // LISTEN_NONE.
                    com.alibaba.wireless.security.aopsdk.replace.android.telephony.TelephonyManager.listen(telephonyManager, phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                } catch (Throwable ex) {
                    DDLog.log(TAG, "start init phone state service error " + ex.getMessage());
                }
            }
        }

        // Registers first and then syncs the preset with the device already in use; needToast is
        // false, so this first sync shows no switch toast.
        AudioTypeManager.getInstance().addListener(this);
        switchAudioDevice(AudioTypeManager.getInstance().getCurrentDevice(), false);

        // 新建blank conf
        if (session == null && request != null) {
            // Copies biz type, ext info, engine type and preset from the join request, with cause
            // Join. The session == null check stops a second start from asking for another
            // session.
            NewBlankConfRequest newRequest = new NewBlankConfRequest(ConfType.VideoConf, request.getBizType());
            newRequest.setExtInfo(request.getExtInfo());
            newRequest.setEngineType(request.getEngineType());
            newRequest.setCause(IConfSession.ConfCause.Join);
            newRequest.setPreset(request.getPreset());
            // Success goes to onBlankConfCreated; failure is logged and, if the page is still
            // alive, shows a join-failed toast and closes the page.
            ConfEngine.getInstance().newBlankConf(newRequest, new DDCallback<IConfSession>() {
                @Override
                public void onSuccess(IConfSession conf) {
                    onBlankConfCreated(conf);
                }

                @Override
                public void onFail(ApiError js) {
                    DDLog.log(TAG, "newBlankConf error: " + ApiError.toLogString(js));
                    if (!isFragmentValid()) {
                        return;
                    }
                    TeleConfToast.getInstance().commonStringNotify(StringResolver.getString(ConfStringRes.dt_conf_video_member_status_join_failed));
                    fragment.finish();
                }
            });
        }

        // Runs at once without waiting for the session, because initViews reads only the request,
        // the intent and the current user.
        initViews();
    }

    public void destroy() {
        DDLog.log(TAG, "[TeleVideoConfPreJoinPresenterV3] destroy");
        if (this.session != null) {
            // leave the blank conf unless joining was clicked or the page navigated to the waiting room
            if (TextUtils.isEmpty(this.session.getLocalExtension().get("KEY_PRE_JOIN_PAGE_CLICKED_JOINING"))) {
                // Leaves the session only if handleExistingConf did not mark a waiting-room
                // navigation and the session is still Init or Joining; a session in any other
                // state is left running.
                if (isNotNavigatedToWaitingRoom() && (this.session.getState() == IConfSession.ConfState.Init || this.session.getState() == IConfSession.ConfState.Joining)) {
                    this.session.leave();
                }
            }
        }
        // Removes the mic preset handle so the tracker stops calling back into this presenter
        // after the page is gone.
        if (this.session != null) {
            HardwareMicStateTrackerService hardwareMic = this.session.getAPI(HardwareMicStateTrackerService.class);
            if (hardwareMic != null) {
                hardwareMic.setUpdatePresetHandle(null);
            }
        } else {
            AssertUtils.check(false, "leak update preset handle");
        }
        AudioTypeManager.getInstance().removeListener(this);
        // Unregisters call-state tracking; an exception here is only logged, so the rest of
        // teardown has already run.
        if (telephonyManager != null && phoneStateListener != null) {
            try {
                com.alibaba.wireless.security.aopsdk.replace.android.telephony.TelephonyManager.listen(telephonyManager, phoneStateListener, PhoneStateListener.LISTEN_NONE);
            } catch (Exception e) {
                DDLog.log(TAG, "destroy listen PhoneStateListener " + e.getMessage());
            }
        }
    }

    public IConfSession getSession() {
        return this.session;
    }

    public JoinConfRequest getJoinRequest() {
        return this.request;
    }

    /**
     * Falls back to Speaker when there is no preset; switchAudioDevice compares the device type
     * with this value.
     */
    public AudioType getAudioType2() {
        if (this.request != null && this.request.getPreset() != null) {
            return this.request.getPreset().getAudioType();
        }
        return AudioType.Speaker;
    }

    /**
     * Filters the code, then compares it with lastRoomCode for user input or with pendingRoomCode
     * otherwise. On a repeat it only returns validity, so pressing join twice with the same code
     * sends one lookup. Returns true only when a lookup is sent; joinWithRoomCode treats false as
     * "stop loading".
     */
    public boolean tryJoinRoomCode(String roomCode2, boolean userInput) {
        String roomCode = filterDialString(roomCode2);
        if (TextUtils.equals(userInput ? this.lastRoomCode : this.pendingRoomCode, roomCode)) {
            return isValidRoomCode(roomCode, userInput);
        } else {
            this.pendingRoomCode = roomCode;
        }
        // Any new code re-enables the camera control and turns back on a camera that suspendCamera
        // had switched off.
        fragment.setCameraEnabled(true);

        if (this.cameraAutoClosed && !isCameraOn()) {
            this.toggleCamera(ConfMember.StateCause.Unknown);
            this.cameraAutoClosed = false;
        }

        // Checked after the camera restore; the session must exist because a successful lookup
        // leads to joining it.
        if (!isFragmentValid() || this.request == null || this.session == null) {
            return false;
        }
        if (!isValidRoomCode(roomCode, userInput)) {
            return false;
        }
        // Stored before the lookup so the result tasks recognize this code as current; a newer
        // code makes older results stale.
        this.lastRoomCode = roomCode;

        RoomCodeRequest req = new RoomCodeRequest();
        req.roomCode = this.lastRoomCode;
        // The callback's showError is userInput, so only typed codes produce error toasts,
        // waiting-room navigation and the join-allowed check.
        joinByRoomNumber(req, new RoomCodeJoinCallback(this, roomCode, userInput));
        return true;
    }

    //</editor-fold>

    //<editor-fold desc="method">
    // keeps only digits, plus '*', '#' and ',' when extended room codes are enabled
    public static String filterDialString(String dialString) {
        // The flag is read on every call. With it off, "12*34-56" becomes "123456"; with it on,
        // "12*34" stays "12*34". A null input is returned as null.
        boolean allowSpecialChars = ConferenceFlags.isSipMcuPassportEnabled();
        if (dialString != null) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < dialString.length(); i++) {
                char ch = dialString.charAt(i);
                if (ch >= '0' && ch <= '9') {
                    builder.append(ch);
                } else if (allowSpecialChars && (ch == '*' || ch == '#' || ch == ',')) {
                    builder.append(ch);
                }
            }
            dialString = builder.toString();
        }
        return dialString;
    }

    /**
     * Empty codes are invalid. Without extended codes, the min–max bounds always apply to
     * automatic codes, but apply to typed codes only when the length-check flag is on. With bounds
     * 11..11, a typed "12345" passes when that flag is off, while an automatic "12345" fails.
     */
    public final boolean isValidRoomCode(String roomCode, boolean userInput) {
        if (TextUtils.isEmpty(roomCode)) {
            return false;
        }
        if (extendedRoomCodeEnabled) {
            return userInput && roomCode.length() <= 32;
        }
        return !((!userInput || ConferenceFlags.isInputLengthCheckEnabled())
                && (roomCode.length() < minLength || roomCode.length() > maxLength));
    }

    /**
     * Clearing both codes makes the next tryJoinRoomCode with the same code count as new, so a
     * code that failed or was rejected can be looked up again.
     */
    public final void resetRoomCodes() {
        lastRoomCode = "";
        pendingRoomCode = "";
    }

    /**
     * Looks up conference info for the room code; the callback's results come back through
     * RoomCodeJoinCallback and are handled on the UI thread.
     */
    public final void joinByRoomNumber(@Nullable RoomCodeRequest req, @Nullable Callback<MoziConfInfoObject> callback) {
        ConfInitHelper.getConfInfoByRoomCode(req, false, "join_by_room_number", callback);
    }

    /**
     * True when the request's biz type matches VideoConf according to
     * ConfSessionUtils.matchesBizType; false when there is no request.
     */
    public final boolean isVideoConf() {
        return this.request != null && ConfSessionUtils.matchesBizType(ConfType.VideoConf, this.request.getBizType());
    }

    /**
     * Defaults to true when there is no preset, so the mic control shows on.
     */
    public boolean isMicEnabled() {
        if (this.request != null && this.request.getPreset() != null) {
            return this.request.getPreset().isMicOpen();
        }
        return true;
    }

    public boolean isCameraOn() {
        return this.isCameraEnabled(true);
    }

    /**
     * With checkVideoConf true this returns false whenever isVideoConf holds, whatever the preset
     * says; isCameraOn uses that form, while suspendCamera passes false to read the preset itself.
     * Without a preset the result is true.
     */
    public boolean isCameraEnabled(boolean checkVideoConf) {
        if (checkVideoConf && this.isVideoConf()) {
            return false;
        }
        if (this.request != null && this.request.getPreset() != null) {
            return this.request.getPreset().isCameraOpen();
        }
        return true;
    }

    /**
     * Writes the preset, then shows the value read back through isMicEnabled. Called by toggleMic,
     * the hardware mic handle and the call-state listener; it does nothing once the page is gone
     * or there is no preset.
     */
    public void setMicEnabled(boolean openMic) {
        if (!isFragmentValid()) {
            return;
        }
        if (this.request != null && this.request.getPreset() != null) {
            this.request.getPreset().setMicOpen(openMic);
            fragment.updateMicState(this.isMicEnabled());
        }
    }

    public void toggleMic() {
        setMicEnabled(!isMicEnabled());
    }

    /**
     * The permission dialog is shown only when the check is needed, permission was not yet granted
     * here, and the camera is off, so turning the camera off never asks. On grant the toggle runs
     * and the preview resumes; on denial nothing changes.
     */
    public void toggleCamera(ConfMember.StateCause cause) {
        if (!isFragmentValid()) {
            return;
        }
        if (this.request == null || this.request.getPreset() == null) {
            return;
        }
        if (!this.permissionCheckNeeded || this.permissionRequested || this.isCameraOn()) {
            this.toggleCameraByUser(cause);
        } else {
            PermissionChecker.check(this.fragment.getActivity(), new PermissionChecker.PermissionCallback() {

                @Override
                public void onPermissionResult(boolean allGranted) {
                    if (allGranted) {
                        permissionRequested = true;
                        toggleCameraByUser(cause);
                        if (renderer != null) {
                            renderer.resume();
                        }
                    }
                }
            });
        }
    }

    public final void toggleCameraByUser(ConfMember.StateCause cause) {
        this.applyCameraToggle(cause, true);
    }

    /**
     * Flips the preset from the current isCameraOn value, then sends the new value to the session
     * and the fragment. reloadVirtualBackground is true for user toggles and false for
     * suspendCamera.
     */
    public final void applyCameraToggle(ConfMember.StateCause cause, boolean reloadVirtualBackground) {
        this.request.getPreset().setCameraOpen(!this.isCameraOn());
        if (session != null) {
            session.toggleCamera(this.isCameraOn(), cause);
        }
        fragment.updateCameraState(isVideoConf(), isCameraOn(), reloadVirtualBackground);
    }

    public void pauseRenderer() {
        if (this.renderer != null) {
            this.renderer.pause();
        }
    }

    public void resumeRenderer() {
        if (this.renderer != null) {
            this.renderer.resume();
        }
    }

    /**
     * Resets audio through AudioHelper, but only while the page is alive and a preset exists.
     */
    public void stopAudioRouting() {
        if (!isFragmentValid()) {
            return;
        }
        if (this.request == null || this.request.getPreset() == null) {
            return;
        }
        AudioHelper.resetAudio();
    }

    public final void suspendCamera() {
        // Reads the preset directly, because isCameraOn is always false for video conferences. The
        // flag it sets lets a later new room code turn the camera back on.
        if (this.isVideoConf() && this.isCameraEnabled(false)) {
            this.applyCameraToggle(ConfMember.StateCause.Unknown, false);
            TeleConfToast.getInstance().notifyPreJoinCameraClose();
            this.cameraAutoClosed = true;
        }
    }

    /**
     * Returns unless a join click is pending, and clears the flag before the liveness checks so
     * repeated calls do nothing. true activates the blank session; false only dismisses the
     * loading dialog.
     */
    public final void finishJoinRequest(boolean updateLayout) {
        if (!joinPending) {
            return;
        }
        joinPending = false;
        if (!isFragmentValid()) {
            return;
        }
        if (!ToastUtils.isActivityAlive(fragment.getActivity())) {
            return;
        }
        if (updateLayout) {
            activateBlankConf();
        } else {
            fragment.dismissLoadingDialog();
        }
    }

    public final void activateBlankConf() {
        if (!isFragmentValid()) {
            return;
        }
        if (this.request == null || this.session == null) {
            return;
        }
        // If the engine already holds this session as current, it has been activated once, and
        // joining again is skipped with a warning.
        if (ConfEngine.getInstance().getCurrentSession() == this.session) {
            DDLog.warn(TAG, "repeat activateBlankConf");
            return;
        }
        // With a logic conf id the conference is fetched by schedule first and the join continues
        // in joinConfFromInfo; the calendar flag selects the variant that also sends the request
        // attributes.
        if (!TextUtils.isEmpty(this.request.getLogicConfId())) {
            if (ConferenceFlags.isCalendarEventCallAllEnabled()) {
                joinScheduledConf(this.request, (confInfo) -> {
                    joinConfFromInfo(confInfo);
                });
            } else {
                joinScheduledConfById(this.request.getLogicConfId(), this.request.getCalendarScheduleId(), this.request.getLinkId(), confInfo -> {
                    joinConfFromInfo(confInfo);
                });
            }
        } else {
            // Direct join with the current request. The callback gets the intent's room code, so a
            // successful join saves it to room history with the title.
            ConfSessionUtils.joinConf(this.session, this.request, new JoinConfCallback(session, fragment, this.intent == null ? "" : this.intent.roomCode, this.request != null ? this.request.getConfTitle() : ""));
        }
    }

    /**
     * Builds a new request from the intent updated with the schedule info and keeps the current
     * preset and nick; unlike the room code path, this.request is left unchanged. The conf info
     * cache is used up for the model's conference id before handleExistingConf decides whether to
     * redirect.
     */
    public final void joinConfFromInfo(MoziConfInfoObject confInfo) {
        JoinIntentUtils.applyConfInfo(this.intent, confInfo);
        JoinConfRequest joinRequest = JoinIntentUtils.toJoinRequest(this.intent);
        joinRequest.setPreset(this.request.getPreset());
        joinRequest.setNick(this.request.getNick());

        MoziConfInfoModel conf = ConfSessionUtils.getConfInfoModel();
        refreshConfInfoCache(conf.conferenceId, "joinConfByScheduleConf");
        if (handleExistingConf(conf)) {
            return;
        }

        // 最后阶段才suspending camera
        suspendCamera();

        ConfSessionUtils.joinConf(session, joinRequest, new JoinConfCallback(session, fragment, this.intent == null ? "" : this.intent.roomCode, joinRequest.getConfTitle()));
    }

    public final void joinScheduledConf(JoinConfRequest request, ResultCallback<MoziConfInfoObject> callback) {
        // Same flow as joinScheduledConfById, but the request's attributes are also sent as
        // exParams.
        DDLog.logAll(TAG, "joinConfByScheduleConf: logicConfId=" + request.getLogicConfId(), ", calendarScheduleId=" + request.getCalendarScheduleId());
        JoinScheduleConfRequest req = new JoinScheduleConfRequest();
        req.confId = request.getLogicConfId();
        req.calendarId = request.getCalendarScheduleId();
        req.linkId = request.getLinkId();
        req.exParams = request.getAttributes();

        // A null result shows a timeout toast, and a result that doesn't allow joining sends the
        // not-allowed notice; both dismiss loading, and only an allowed result reaches callback.
        // On failure, an error is shown only for a non-null ApiError, and loading is always
        // dismissed.
        ConfInitHelper.getScheduleConfInfo(req, new DDCallback<MoziConfInfoObject>() {
            @Override
            public void onSuccess(MoziConfInfoObject confInfo) {
                DDLog.debug(TAG, "joinConfByScheduleConf onSuccess");
                if (confInfo == null) {
                    DDLog.log(TAG, "joinConfByScheduleConf onSuccess: confInfo is null");
                    ToastUtils.showToast(ConfStringRes.dt_error_lwp_timeout);
                    fragment.dismissLoading();
                    return;
                }
                if (!ConfSessionHelper.isJoinAllowed(confInfo.extInfo)) {
                    DDLog.log(TAG, "joinConfByScheduleConf onSuccess: confInfo is inner conf");
                    ConfSessionUtils.notifyInnerConf();
                    fragment.dismissLoading();
                    return;
                }
                callback.onResult(confInfo);
            }

            @Override
            public void onFail(ApiError js) {
                DDLog.log(TAG, ConfStringUtils.concat("navToJoinScheduledConf onFail: ", ApiError.toLogString(js)));
                if (js != null) {
                    ConfSessionUtils.showError(js, ConfStringRes.dt_error_lwp_timeout);
                }
                fragment.dismissLoading();
            }
        });
    }

    public final void joinScheduledConfById(String logicConfId, String calendarScheduleId, String linkId, ResultCallback<MoziConfInfoObject> callback) {
        DDLog.logAll(TAG, "joinConfByScheduleConf: logicConfId=" + logicConfId, ", calendarScheduleId=" + calendarScheduleId);
        JoinScheduleConfRequest req = new JoinScheduleConfRequest();
        req.confId = logicConfId;
        req.calendarId = calendarScheduleId;
        req.linkId = linkId;

        // Same checks as joinScheduledConf; only the ids and link id are sent.
        ConfInitHelper.getScheduleConfInfo(req, new DDCallback<MoziConfInfoObject>() {
            @Override
            public void onSuccess(MoziConfInfoObject confInfo) {
                DDLog.debug(TAG, "joinConfByScheduleConf onSuccess");
                if (confInfo == null) {
                    DDLog.log(TAG, "joinConfByScheduleConf onSuccess: confInfo is null");
                    ToastUtils.showToast(ConfStringRes.dt_error_lwp_timeout);
                    fragment.dismissLoading();
                    return;
                }
                if (!ConfSessionHelper.isJoinAllowed(confInfo.extInfo)) {
                    DDLog.log(TAG, "joinConfByScheduleConf onSuccess: confInfo is inner conf");
                    ConfSessionUtils.notifyInnerConf();
                    fragment.dismissLoading();
                    return;
                }
                callback.onResult(confInfo);
            }

            @Override
            public void onFail(ApiError js) {
                DDLog.log(TAG, ConfStringUtils.concat("navToJoinScheduledConf onFail: ", ApiError.toLogString(js)));
                if (js != null) {
                    ConfSessionUtils.showError(js, ConfStringRes.dt_error_lwp_timeout);
                }
                fragment.dismissLoading();
            }
        });
    }

    /**
     * Uses up the one-off cache: settings and virtual background are applied whenever the cache
     * exists, but the info model is synced only when its conference id equals conferenceId;
     * otherwise a trace is logged. The cache is set to null at the end in every case, so the next
     * call finds nothing. The session must already be set.
     */
    public final void refreshConfInfoCache(String conferenceId, String tag) {
        ConfInfoCacheV2 confInfoV2 = ConfSessionUtils.getConfInfoCacheV2();
        if (confInfoV2 != null) {
            this.session.getConfInfo().setConfSetting(confInfoV2.confSetting);
            this.session.getAPI(VirtualBackgroundService.class).applyConfVBSetting();
        }
        if (confInfoV2 != null && confInfoV2.confInfoModel != null && ConfStringUtils.isEqual(confInfoV2.confInfoModel.conferenceId, conferenceId)) {
            this.session.syncConfInfo(confInfoV2.confInfoModel);
            if (confInfoV2.extraInfo != null) {
                this.session.getConfInfo().extraInfo = confInfoV2.extraInfo;
            }
        } else {
            ConfTraceLogger.log("PreJoinPresenter", tag + " ConfInfoCacheV2 null " + this.request.getConfId());
        }
        ConfSessionUtils.setConfInfoCacheV2(null);
    }

    public final boolean handleExistingConf(MoziConfInfoModel conf) {
        if (conf != null) {
            final String selfUid = this.session.getSelf().getUid();
            // The routing code decides the outcome: 1 hands the session over and shows the waiting
            // page, 2 navigates to a joined conference and closes this page, and any other code,
            // or a null conf, returns false so the caller keeps joining.
            final int adjustCode = ConfFloatRouter.getJoinState(selfUid, conf);

            if (adjustCode == 1) {
                // The session config's REPLACE_CONF_ENABLED property selects whether the engine
                // replaces the conference with this session or the pre-engine starts it.
                if (this.session.getSessionConfig().getProperty(SessionConfig.GrayKey.REPLACE_CONF_ENABLED)) {
                    ConfEngine.getInstance().replaceConf(this.session, null);
                } else {
                    PreConfEngine.INSTANCE.initSession(this.session, "pre_join_code");
                }


                // Marker read by isNotNavigatedToWaitingRoom, so destroy does not leave a session
                // that the waiting page now uses.
                this.session.getLocalExtension().put("KEY_PRE_JOIN_NAV_TO_WAITING_ROOM", String.valueOf(true));

                this.fragment.showJoinWaiting(this.intent);
                this.fragment.dismissLoadingDialog();

                return true;
            } else if (adjustCode == 2) {
                final JoinConfRequest rq = ConfFloatRouter.buildJoinRequest(selfUid, conf);
                ConfFloatRouter.navToJoinedConf(rq);
                this.fragment.finish();

                return true;
            }
        }
        return false;
    }

    public final boolean handleMultiClientJoin(MoziConfInfoObject confInfo, MoziConfInfoModel conf) {
        // Applies only when confInfo allows multiple clients. The dialog gets the filtered user
        // count. Returning true right away stops the caller, and the dialog's answer finishes the
        // join: joining as an extra client turns mic and camera off in the current request, and
        // either answer then suspends the camera and activates the session.
        if (confInfo != null && confInfo.isMultiClientEnabled) {
            logMessage("handleByMultiClientJoin multi client supported");
            List<MoziConfUserModel> users = ConfUserUtils.filterUsers(conf.userList, fragment.getContext());
            MultiClientJoinDialog.show(fragment.getContext(), conf.licenseMap, conf.conferenceId,
                    users.size(), new DDCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean joinAsMultiClient) {
                            if (joinAsMultiClient) {
                                request.setMultiClientJoin(true);
                                request.getPreset().setMicOpen(false);
                                request.getPreset().setCameraOpen(false);
                            }
                            suspendCamera();
                            finishJoinRequest(true);
                        }

                        @Override
                        public void onFail(ApiError js) {
                        }
                    }, conf.creator);
            return true;
        }
        return false;
    }

    /**
     * Needs userInfo from the caller profile, so it does nothing until that load succeeds. The
     * member count is 0 when the intent has no member list; the nick is cut to 10 characters
     * before it fills the template from the intent's ext info.
     */
    public final void updateIncomingInfo() {
        if (userInfo == null) {
            return;
        }
        String extInfo = null;
        int memberCount;
        if (this.intent != null && this.intent.activeConfMembers != null) {
            memberCount = this.intent.activeConfMembers.size();
            extInfo = this.intent.extInfo;
        } else {
            memberCount = 0;
        }
        String nick = StringUtils.truncate(userInfo.getNick(), 10);
        fragment.setIncomingInfo(UiTemplate.of(extInfo).getText(UiTemplate.UiTemplateKey.STRING_INCOMING_INFO, nick, String.valueOf(memberCount)));
    }

    /**
     * Reads request without a null check, so it must only run when a request exists.
     */
    public final void updateConfTitle() {
        if (TextUtils.isEmpty(this.request.getConfTitle())) {
            DDLog.log(TAG, "conf title is empty");
        } else {
            fragment.setRoomTitle(this.request.getConfTitle());
        }
    }

    /**
     * Pushes the preset state to the controls. Without a conf id the page shows room code entry.
     * With the nick check flag, a known room code and an empty nick, it does the same and skips
     * the caller load. Otherwise it loads the caller's profile; on success it fills userInfo,
     * title and incoming text, and the title is also set right away.
     */
    public final void initViews() {
        if (!isFragmentValid()) {
            return;
        }
        if (this.request == null || this.request.getPreset() == null) {
            return;
        }
        fragment.updateMicState(isMicEnabled());
        fragment.updateSpeakerState(getAudioType2(), false);
        fragment.updateCameraState(isVideoConf(), isCameraOn(), false);
        fragment.setJoinButtonText(UiTemplate.of(this.request.getExtInfo()).getText(UiTemplate.UiTemplateKey.STRING_JOIN_CONF));
        String roomCode = this.intent == null ? "" : this.intent.roomCode;
        // The request always gets the current nick, even when the displayed nick below is left
        // empty.
        this.request.setNick(CurrentUser.getNick());
        String selfNick = CurrentUser.getNick();
        UserProfileObject profile = CurrentUser.getProfile();
        String nick = "";
        // an incomplete profile leaves the nick empty
        if (profile == null || profile.isDataComplete) {
            nick = selfNick;
        }
        if (TextUtils.isEmpty(this.request.getConfId())) {
            fragment.applyRoomCode(roomCode, nick);
            return;
        }
        if (ConferenceFlags.isNickCheckEnabled() && !TextUtils.isEmpty(roomCode) && TextUtils.isEmpty(nick)) {
            fragment.applyRoomCode(roomCode, nick);
            return;
        }
        UserProfileLoader.loadProfile(NumberUtils.parseLong(this.request.getCallerId()), new DDCallback<UserProfileObject>() {
            @Override
            public void onSuccess(UserProfileObject callerProfile) {
                if (!isFragmentValid()) {
                    return;
                }
                userInfo = new ProfileMcsUserInfo(callerProfile);
                fragment.setUserInfo(userInfo);
                updateConfTitle();
                updateIncomingInfo();
            }

            @Override
            public void onFail(ApiError js) {
            }
        });
        updateConfTitle();
    }

    public final void registerVBReviewListener(IConfSession conf) {
        if (conf != null && fragment != null) {
            // Sets up the session, then adds the activity as virtual background security listener
            // only when the activity implements IVBReviewListener.
            ConfSessionHelper.setupSession(conf);
            VirtualBackgroundService vbService = conf.getAPI(VirtualBackgroundService.class);
            if (vbService != null && fragment.getActivity() instanceof IVBReviewListener) {
                vbService.addVBSecurityReviewListener((IVBReviewListener) fragment.getActivity());
            }
        }
    }

    /**
     * Runs when newBlankConf succeeds. If the page is already gone, the new session is destroyed
     * because no presenter will own it; a null session closes the page with a toast. Otherwise the
     * session is stored, the cache is used up for the request's conf id, the preview is attached
     * when video is allowed, and the mic preset handle that destroy clears is installed.
     */
    public final void onBlankConfCreated(IConfSession conf) {
        if (!isFragmentValid()) {
            if (conf != null) {
                conf.destroy();
            }
            return;
        }
        if (conf == null) {
            DDLog.log(TAG, "onBankConfCreated: conf is null");
            if (fragment != null) {
                TeleConfToast.getInstance().commonStringNotify(StringResolver.getString(ConfStringRes.dt_conf_video_member_status_join_failed));
                fragment.finish();
            }
            return;
        }
        this.session = conf;
        refreshConfInfoCache(this.request.getConfId(), "onBankConfCreated");
        if (fragment != null) {
            fragment.onBlankConfCreated(this.session);
        }
        // Turns the session camera off to match the preset; because isCameraOn is false for video
        // conferences, this also happens for every video conference.
        if (!isCameraOn()) {
            this.session.toggleCamera(false);
        }
        if (!ConfSessionUtils.isVideoDisabled(this.session)) {
            ConfPreviewRenderer createdRenderer = ConfPreviewRenderer.create(fragment.getContext(), conf);
            renderer = createdRenderer;
            if (scaleFillEnabled && createdRenderer != null) {
                IConfRender.ScaleType type = IConfRender.ScaleType.SCALE_ASPECT_FILL;
                createdRenderer.setScaleType(type, type);
            }
            fragment.attachLocalPreview(renderer);
            resumeRenderer();
        }
        // Extra setup runs when either check on the session asks for it.
        if (ConfSessionUtils.needsSessionSetup(conf) || ConfSessionUtils.needsExtraSessionSetup(conf)) {
            new SessionSetupHelper().setup(this.session);
        }
        updateIncomingInfo();
        registerVBReviewListener(conf);
        HardwareMicStateTrackerService hardwareMic = conf.getAPI(HardwareMicStateTrackerService.class);
        if (hardwareMic != null) {
            hardwareMic.setUpdatePresetHandle(presetUpdateCallback);
        }
    }

    /**
     * Reads the marker set by handleExistingConf; it dereferences session, and destroy calls it
     * only after checking for null.
     */
    public final boolean isNotNavigatedToWaitingRoom() {
        return TextUtils.isEmpty(this.session.getLocalExtension().get("KEY_PRE_JOIN_NAV_TO_WAITING_ROOM"));
    }

    /**
     * Join button entry. After the loading dialog is shown, a request without a conf id goes
     * through room code lookup; otherwise the blank session is activated right away.
     */
    public void joinConference() {
        if (!this.isFragmentValid()) {
            return;
        }
        if (this.request == null || this.session == null) {
            return;
        }

        this.fragment.showLoadingDialog();

        if (TextUtils.isEmpty(this.request.getConfId())) {
            this.joinWithRoomCode();
        } else {
            this.activateBlankConf();
        }
    }

    public final void joinWithRoomCode() {
        // Set before the lookup so its result task can finish the join. When no lookup is sent,
        // loading is dismissed at once and a toast asks for a room code. A repeated valid code
        // returns true and waits for the lookup already in flight.
        this.joinPending = true;
        boolean keepLoading = tryJoinRoomCode(this.fragment.getRoomCode(), true);
        if (!keepLoading) {
            this.finishJoinRequest(false);
            TeleConfToast.getInstance().commonStringNotify(StringResolver.getString(ConfStringRes.dt_conf_pre_join_enter_room_code));
        }
    }

    /**
     * True only for CALL_STATE_OFFHOOK; ringing, idle, a failed read, or no tracking started in
     * start all give false.
     */
    public boolean isInCall() {
        if (telephonyManager == null) {
            return false;
        }
        try {
            int callState = telephonyManager.getCallState();
            if (callState == TelephonyManager.CALL_STATE_OFFHOOK) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
    //</editor-fold>

    //<editor-fold desc="implements">
    @Override
    public void onAudioDeviceAvailable(AbstractAudioDevice device) {

    }

    @Override
    public void onAudioDeviceUnavailable(AbstractAudioDevice device) {

    }

    @Override
    public void onAudioDeviceChange(AbstractAudioDevice currentDevice) {
        // Device changes reported by the manager may show a toast, unlike the initial sync in
        // start.
        switchAudioDevice(currentDevice, true);
    }

    public final void switchAudioDevice(AbstractAudioDevice currentDevice, boolean needToast) {
        if (!isFragmentValid()) {
            return;
        }
        if (this.request == null || this.request.getPreset() == null) {
            return;
        }
        // Acts only when the device reports a type that differs from the preset. A toast is
        // requested only for device-change callbacks where the old type was not None; for example,
        // a callback switching away from Speaker shows one.
        if (currentDevice != null && currentDevice.getAudioType() != null && currentDevice.getAudioType() != getAudioType2()) {
            boolean switchSuccess = needToast && getAudioType2() != AudioType.None;
            this.request.getPreset().setAudioType(currentDevice.getAudioType());
            fragment.updateSpeakerState(currentDevice.getAudioType(), switchSuccess);
        }
    }

    public final boolean isFragmentValid() {
        // Liveness check used before nearly every UI action, because session, lookup and
        // permission callbacks can arrive after the page has closed.
        return ToastUtils.isFragmentAlive(fragment);
    }

    public static void logMessage(String message) {
        TeleLogger.log(TAG, message);
    }
    //</editor-fold>

    //<editor-fold desc="inner class">
    public static final class JoinConfCallback extends BaseJoinConfCallback {
        public TeleVideoConfPreJoinFragmentV5 fragment;
        public IConfSession session;
        public String roomCode;
        public String confTitle;

        public JoinConfCallback(IConfSession session, TeleVideoConfPreJoinFragmentV5 fragment, String roomCode, String confTitle) {
            this.session = session;
            this.fragment = fragment;
            this.roomCode = roomCode;
            this.confTitle = confTitle;
        }

        @Override
        public void showJoinedRoom() {
            this.session.getLocalExtension().put("KEY_PRE_JOIN_PAGE_CLICKED_JOINING", String.valueOf(true));

            fragment.dismissLoadingDialog();
            fragment.showRunningFragment();

            fragment = null;
            session = null;
        }

        @Override
        public void onSuccess(Object o) {
            DDLog.log(TAG, "join conf onSuccess");
            if (!TextUtils.isEmpty(roomCode)) {
                RoomIdHistory.saveRoomId(roomCode, this.confTitle);
            }
        }

        @Override
        public void onFail(ApiError js) {
        }
    }

    /**
     * Non-static so it can reach the presenter. Off-hook disables the more icon and sets the mic
     * on only when both values from getMicStates are true; any other state re-enables the icon and
     * leaves the mic as it is.
     */
    public class CallStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            logMessage("onCallStateChange state=" + state);

            if (fragment == null) {
                return;
            }
            boolean hint = state == TelephonyManager.CALL_STATE_OFFHOOK;
            fragment.setMoreIconDisabled(hint);
            if (!hint) {
                return;
            }
            Pair<Boolean, Boolean> result = DingPhoneBizUtils.getMicStates(ConfSessionUtils.getConfInfoModel());
            setMicEnabled(result.getFirst() && result.getSecond());
        }
    }
    //</editor-fold>
}
