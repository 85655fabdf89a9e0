/*
 * Drives the V4 pre-join page through one life cycle: initialize registers for audio device
 * changes, asks the engine for a blank video session and fills the page, and release undoes both.
 * Every page choice is written into the request's preset, so the blank session and any later join
 * start from the same mic, camera and audio settings. The blank session arrives later through
 * onBlankConfCreated, and join does nothing until it is there. A join either uses the request's
 * own conference id or first looks up a typed room code, and lookupRoomCode keeps an answer for an
 * older code from being used.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.audio.AbstractAudioDevice;
import com.alibaba.android.mozisdk.audio.AudioDeviceListener;
import com.alibaba.android.mozisdk.audio.AudioTypeManager;
import com.alibaba.android.mozisdk.conf.AudioType;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.ConfType;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.alibaba.android.mozisdk.request.NewBlankConfRequest;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;
import com.alibaba.android.teleconf.mozi.template.UiTemplate;
import com.alibaba.android.teleconf.mozi.v3.conf.pre.TeleVideoConfPreJoinFragmentV4;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;
import com.alibaba.wukong.Callback;

/**
 * Presenter of the older pre-join page (V4), as PreJoinPresenter is of V5: it makes the page's blank
 * session, keeps the mic, camera, camera side and audio choices in the request's preset, and joins
 * the meeting the request names, or the one a typed room code finds (remembering the code).
 */
public class ConferenceController implements AudioDeviceListener {
    static final String TAG = "ConferenceController";

    /**
     * The page every step reports to; each callback checks it is still alive before touching it.
     */
    private final TeleVideoConfPreJoinFragmentV4 fragment;
    private final JoinConfIntent intent;
    /**
     * Not final: a successful room code lookup replaces it with a request built from the found
     * meeting, carrying the old preset and nick over.
     */
    private JoinConfRequest request;
    /**
     * Null until the engine answers newBlankConf; it stays null if that call fails.
     */
    private IConfSession session;
    /**
     * Null when the session has video disabled or the renderer could not be made, so onResume and
     * onPause check it.
     */
    private ConfPreviewRenderer renderer;
    /** The room code of the lookup under way; an answer for another code is dropped. */
    private String lookupRoomCode;

    /**
     * Nothing starts here; the page must call initialize before the other methods do anything
     * useful.
     */
    public ConferenceController(TeleVideoConfPreJoinFragmentV4 fragment, JoinConfIntent intent, JoinConfRequest request) {
        this.fragment = fragment;
        this.intent = intent;
        this.request = request;
    }

    /**
     * The listener is added before the first device read so no change between them is lost; that
     * first read passes false so it is not announced to the user.
     */
    public void initialize() {
        AudioTypeManager.getInstance().addListener(this);
        switchAudioDevice(AudioTypeManager.getInstance().getCurrentDevice(), false);
        // The null check keeps a second initialize from asking for another blank session.
        if (session == null && request != null) {
            NewBlankConfRequest newRequest = new NewBlankConfRequest(ConfType.VideoConf, request.getBizType());
            newRequest.setExtInfo(request.getExtInfo());
            newRequest.setEngineType(request.getEngineType());
            newRequest.setCause(IConfSession.ConfCause.Join);
            // The blank session gets the same preset object the page edits, so it starts with the
            // page's choices.
            newRequest.setPreset(request.getPreset());
            ConfEngine.getInstance().newBlankConf(newRequest, new DDCallback<IConfSession>() {
                @Override
                public void onSuccess(IConfSession conf) {
                    onBlankConfCreated(conf);
                }

                @Override
                public void onFail(ApiError error) {
                    // Without a session join can never run, so the page tells the user and closes.
                    DDLog.log(TAG, "newBlankConf error: " + ApiError.toLogString(error));
                    if (isPageAlive()) {
                        TeleConfToast.getInstance().commonStringNotify(StringResolver.getString(ConfStringRes.dt_conf_video_member_status_join_failed));
                        fragment.finish();
                    }
                }
            });
        }
        // The views are filled at once, without waiting for the blank session.
        initViews();
    }

    /** The page shows the preset, and the meeting it joins: its caller and title, or the room code entry. */
    private void initViews() {
        // The page has nothing to show without a preset.
        if (!isPageAlive() || request == null || request.getPreset() == null) {
            return;
        }
        fragment.setMicSelected(isMicOn());
        fragment.updateSpeakerState(getAudioType(), false);
        fragment.updateCallState(fragment.isAudioConf(), isCameraOn(), false);
        fragment.setJoinButtonText(UiTemplate.of(request.getExtInfo()).getText(UiTemplate.UiTemplateKey.STRING_JOIN_CONF));
        // The current user's nick is the default; join replaces it with a nick typed on the page,
        // if any.
        request.setNick(CurrentUser.getNick());
        String roomCode = intent == null ? "" : intent.roomCode;
        // The input-area layout always shows the room info; the other layout shows the room code
        // entry only when the request names no meeting.
        if (fragment.useInputAreaLayout) {
            fragment.showRoomInfo(request.getConfTitle(), roomCode, request.getNick(), TextUtils.isEmpty(roomCode), null);
        } else if (TextUtils.isEmpty(request.getConfId())) {
            fragment.showRoomCode(roomCode, request.getNick());
        }
        // Without a conference id the meeting comes from a typed code, so there is no caller to
        // load.
        if (TextUtils.isEmpty(request.getConfId())) {
            return;
        }
        // a known meeting: who calls, then its title
        UserProfileLoader.loadProfile(NumberUtils.parseLong(request.getCallerId()), new DDCallback<UserProfileObject>() {
            @Override
            public void onSuccess(UserProfileObject caller) {
                if (isPageAlive()) {
                    fragment.setUserInfo(new ProfileMcsUserInfo(caller));
                    showConfTitle();
                }
            }

            @Override
            public void onFail(ApiError error) {
            }
        });
        // The title is shown now and again after the caller's profile is set, so it shows even
        // when the profile load fails.
        showConfTitle();
    }

    private void showConfTitle() {
        if (!TextUtils.isEmpty(request.getConfTitle())) {
            fragment.setTitle(request.getConfTitle());
        }
    }

    private void onBlankConfCreated(IConfSession conf) {
        // A session that arrives after the page is gone is destroyed here, since no release will
        // ever see it.
        if (!isPageAlive()) {
            if (conf != null) {
                conf.destroy();
            }
            return;
        }
        session = conf;
        fragment.onBlankConfCreated(conf);
        // The session's camera is turned off when the preset, or a voice-only meeting, has it off.
        if (!isCameraOn()) {
            conf.toggleCamera(false);
        }
        if (!ConfSessionUtils.isVideoDisabled(conf)) {
            renderer = ConfPreviewRenderer.create(fragment.getContext(), conf);
            if (renderer != null) {
                fragment.addPreviewRender(renderer.getView());
                renderer.resume();
            }
        }
    }

    public IConfSession getSession() {
        return session;
    }

    /** The join request, which holds the preset the page's choices go to. */
    public JoinConfRequest getSessionHolder() {
        return request;
    }

    /** Whether a phone call is going on (the meeting's audio then waits). */
    public boolean isCallPaused() {
        // A detached fragment has no context, which counts as no call.
        Context context = fragment.getContext();
        TelephonyManager manager = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Any RuntimeException from the telephony service also counts as no call.
            return manager != null && manager.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Without a preset the mic reports on. */
    public boolean isMicOn() {
        return request == null || request.getPreset() == null || request.getPreset().isMicOpen();
    }

    public void toggleMic() {
        if (!isPageAlive() || request == null || request.getPreset() == null) {
            return;
        }
        // The flip reads the current state first: a mic that is on is stored off, and the page
        // then shows it unselected.
        request.getPreset().setMicOpen(!isMicOn());
        fragment.setMicSelected(isMicOn());
    }

    /** The legacy mic icon's tap: the same switch as the mic tab's. */
    public void toggleMicByIcon(android.widget.TextView micIcon) {
        toggleMic();
    }

    /** Never on in a voice-only meeting; without a preset it reports on. */
    public boolean isCameraOn() {
        if (fragment.isAudioConf()) {
            return false;
        }
        return request == null || request.getPreset() == null || request.getPreset().isCameraOpen();
    }

    /** Turns the camera over: the preset, the session's camera and the page follow. */
    public void setCameraState(ConfMember.StateCause cause) {
        if (!isPageAlive() || request == null || request.getPreset() == null) {
            return;
        }
        // In a voice-only meeting this stores the camera as open, yet isCameraOn still answers
        // false, so the session and the page stay off.
        request.getPreset().setCameraOpen(!isCameraOn());
        if (session != null) {
            session.toggleCamera(isCameraOn(), cause);
        }
        fragment.updateCallState(fragment.isAudioConf(), isCameraOn(), false);
    }

    public void switchCamera() {
        if (request == null || request.getPreset() == null) {
            return;
        }
        // The preset's side flips even before the session exists, so a later blank session or join
        // picks up the chosen side.
        request.getPreset().setCameraFront(!request.getPreset().isCameraFront());
        if (session != null) {
            session.switchCamera();
        }
    }

    /** Without a preset this reports Speaker. */
    public AudioType getAudioType() {
        if (request != null && request.getPreset() != null) {
            return request.getPreset().getAudioType();
        }
        return AudioType.Speaker;
    }

    /** Switches between loudspeaker and receiver; the audio device change reaches the page. */
    public void toggleSpeaker() {
        // The preset is not written here; its audio type changes only when the device manager
        // reports the new device through onAudioDeviceChange.
        if (request != null && request.getPreset() != null) {
            AudioHelper.resetAudio();
        }
    }

    public void onResume() {
        if (renderer != null) {
            renderer.resume();
        }
    }

    public void onPause() {
        if (renderer != null) {
            renderer.pause();
        }
    }

    /** The page closes: a blank session that no join took over is left. */
    public void release() {
        // The joining mark is set in showJoinedRoom; a session that has it, or that is past Init
        // and Joining, is not left here.
        if (session != null && TextUtils.isEmpty(session.getLocalExtension().get("KEY_PRE_JOIN_PAGE_CLICKED_JOINING"))
                && (session.getState() == IConfSession.ConfState.Init || session.getState() == IConfSession.ConfState.Joining)) {
            session.leave();
        }
        // After this the page no longer hears of audio device changes.
        AudioTypeManager.getInstance().removeListener(this);
    }

    /** Joins the request's meeting, or the meeting of the typed room code (a code is asked for when none is typed). */
    public void join() {
        // A tap before the blank session exists does nothing.
        if (!isPageAlive() || request == null || session == null) {
            return;
        }
        String nick = fragment.getInputNick();
        if (!TextUtils.isEmpty(nick)) {
            request.setNick(nick);
        }
        // Loading shows before the branch, so each path that stops early must dismiss it.
        fragment.showLoading();
        if (!TextUtils.isEmpty(request.getConfId())) {
            // The intent's room code goes along only so a successful join can save it to the room
            // history.
            joinRequest(request, intent == null ? "" : intent.roomCode);
            return;
        }
        // The typed code is cleaned with the V5 page's filter before it is checked.
        String roomCode = PreJoinPresenter.filterDialString(fragment.getInputRoomCode());
        if (TextUtils.isEmpty(roomCode)) {
            fragment.dismissLoading();
            TeleConfToast.getInstance().commonStringNotify(StringResolver.getString(ConfStringRes.dt_conf_pre_join_enter_room_code));
            return;
        }
        lookUp(roomCode, true);
    }

    /** A typed room code, as it changes: a whole code is looked up and its meeting's title shown. */
    public void handleRoomCodeInput(String input, boolean userInput) {
        // A code is looked up only when its length is between PreJoinPresenter's minimum and
        // maximum and it is not the code already being looked up, so each character typed does not
        // repeat a lookup.
        String roomCode = PreJoinPresenter.filterDialString(input);
        if (roomCode != null && roomCode.length() >= PreJoinPresenter.minLength
                && roomCode.length() <= PreJoinPresenter.maxLength && !roomCode.equals(lookupRoomCode)) {
            lookUp(roomCode, false);
        }
    }

    private void lookUp(final String roomCode, final boolean join) {
        // Set before the request goes out, so a newer code replaces it and the older answer is
        // dropped by the checks below.
        lookupRoomCode = roomCode;
        RoomCodeRequest req = new RoomCodeRequest();
        req.roomCode = roomCode;
        ConfInitHelper.getConfInfoByRoomCode(req, false, "join_by_room_number", new Callback<MoziConfInfoObject>() {
            @Override
            public void onSuccess(MoziConfInfoObject confInfo) {
                if (!roomCode.equals(lookupRoomCode) || !isPageAlive()) {
                    return;
                }
                // No data gives a null reason, which failed turns into the generic message; status
                // 1 gives the meeting-ended text; any other failure uses the server's cause.
                if (confInfo == null || TextUtils.isEmpty(confInfo.confId) || confInfo.confStatus == 1
                        || confInfo.resultCode == null || confInfo.resultCode != 200) {
                    failed(join, confInfo == null ? null : confInfo.confStatus == 1
                            ? StringResolver.getString(ConfStringRes.dt_mozi_conf_join_failed_ended) : confInfo.resultCause);
                    return;
                }
                // A lookup made while typing only shows the title; lookupRoomCode stays set, so
                // typing the same code again is not looked up again.
                if (!join) {
                    fragment.setTitle(confInfo.title);
                    return;
                }
                // Cleared so that, after this join, the same code can be looked up again.
                lookupRoomCode = null;
                // The found meeting's info goes into the intent, and the join request is built
                // from it.
                JoinIntentUtils.applyConfInfo(intent, confInfo);
                JoinConfRequest joinRequest = JoinIntentUtils.toJoinRequest(intent);
                joinRequest.setPreset(request.getPreset());
                joinRequest.setNick(request.getNick());
                request = joinRequest;
                joinRequest(joinRequest, roomCode);
            }

            @Override
            public void onException(String code, String reason) {
                // Only the answer for the current code, on a live page, is reported.
                if (roomCode.equals(lookupRoomCode) && isPageAlive()) {
                    failed(join, reason);
                }
            }

            @Override
            public void onProgress(MoziConfInfoObject data, int progress) {
            }
        });
    }

    /** A lookup found no meeting to join: the code may be typed again; a join says why. */
    private void failed(boolean join, String reason) {
        // Clearing the code lets the same code be looked up again; a failure while typing stays
        // silent.
        lookupRoomCode = null;
        if (join) {
            fragment.dismissLoading();
            TeleConfToast.getInstance().commonStringNotify(!TextUtils.isEmpty(reason) ? reason
                    : StringResolver.getString(ConfStringRes.dt_mozi_get_conf_info_by_room_code_fail));
        }
    }

    private void joinRequest(final JoinConfRequest joinRequest, final String roomCode) {
        // The session taken here is the page's blank session, which join has already checked is
        // not null.
        ConfSessionUtils.joinConf(session, joinRequest, new BaseJoinConfCallback() {
            @Override
            public void showJoinedRoom() {
                // the running meeting takes the session over: release leaves it alone
                session.getLocalExtension().put("KEY_PRE_JOIN_PAGE_CLICKED_JOINING", String.valueOf(true));
                fragment.dismissLoading();
                fragment.showRunningFragment();
            }

            @Override
            public void onSuccess(Object result) {
                // A meeting joined without a room code is not added to the history.
                if (!TextUtils.isEmpty(roomCode)) {
                    RoomIdHistory.saveRoomId(roomCode, joinRequest.getConfTitle());
                }
            }

            @Override
            public void onFail(ApiError error) {
                DDLog.log(TAG, "join failed: " + ApiError.toLogString(error));
                if (isPageAlive()) {
                    fragment.dismissLoading();
                }
            }
        });
    }

    /**
     * Only a change of the current device matters to this page, so the availability callbacks do
     * nothing.
     */
    @Override
    public void onAudioDeviceAvailable(AbstractAudioDevice device) {
    }

    @Override
    public void onAudioDeviceUnavailable(AbstractAudioDevice device) {
    }

    @Override
    public void onAudioDeviceChange(AbstractAudioDevice currentDevice) {
        switchAudioDevice(currentDevice, true);
    }

    /** The preset follows the device in use; a change (not the first look) is told. */
    private void switchAudioDevice(AbstractAudioDevice device, boolean notify) {
        if (!isPageAlive() || request == null || request.getPreset() == null) {
            return;
        }
        // A null device, a device without a type, or one of the type already stored changes
        // nothing.
        if (device != null && device.getAudioType() != null && device.getAudioType() != getAudioType()) {
            // Leaving None is not announced: going from None to Speaker only updates the page
            // quietly.
            boolean told = notify && getAudioType() != AudioType.None;
            request.getPreset().setAudioType(device.getAudioType());
            fragment.updateSpeakerState(device.getAudioType(), told);
        }
    }

    /**
     * Every page update and each callback that arrives later first checks this.
     */
    private boolean isPageAlive() {
        return ToastUtils.isFragmentAlive(fragment);
    }
}
