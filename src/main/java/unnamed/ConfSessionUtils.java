package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.android.mozisdk.conf.ConfSessionImpl;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.alibaba.android.mozisdk.utils.DDCallback;

/**
 * Checks and actions on conference sessions shared by the conference screens.
 */
public final class ConfSessionUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ConfSessionUtils() {
    }

    /**
     * Whether a room of the given business type is an online classroom.
     */
    public static boolean isClassRoom(String bizType) {
        return "classroom".equals(bizType) || "class_room".equals(bizType);
    }

    public static void runOnUiThread(Runnable task) {
        if (task == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    /**
     * Joins the session to the conference of the request with the request's preset and nick; on
     * success the callback is told the result and then that the conference can be shown.
     */
    public static void joinConf(IConfSession session, JoinConfRequest request, final BaseJoinConfCallback callback) {
        if (!(session instanceof ConfSessionImpl) || request == null || TextUtils.isEmpty(request.getConfId())) {
            if (callback != null) {
                callback.onFail(new ApiError("400", "nothing to join"));
            }
            return;
        }
        ConfSessionImpl impl = (ConfSessionImpl) session;
        impl.getConfPreset().setMicOpen(request.getPreset().isMicOpen());
        impl.getConfPreset().setCameraOpen(request.getPreset().isCameraOpen());
        impl.getConfPreset().setAudioType(request.getPreset().getAudioType());
        impl.join(request.getConfId(), request.getNick(), request.isMultiClientJoin(), new DDCallback<IConfSession>() {
            @Override
            public void onSuccess(IConfSession result) {
                if (callback != null) {
                    callback.onSuccess(result);
                    callback.showJoinedRoom();
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (callback != null) {
                    callback.onFail(error);
                }
            }
        });
    }

    /**
     * Whether there is no session, or its conference has ended.
     */
    public static boolean isSessionInvalid(IConfSession session) {
        return session == null || session.getState() == IConfSession.ConfState.Ended;
    }

    /**
     * Whether switching between the front and back camera makes no sense for the session: there is
     * no session, or its camera is off.
     */
    public static boolean isCameraSwitchDisabled(IConfSession session) {
        return session == null || !session.isCameraOpen();
    }

    private static final java.util.Map<String, Object> CACHE = new java.util.concurrent.ConcurrentHashMap<>();

    /** Keeps the last conference found for a join, for the join screens. */
    public static void cacheConfInfo(com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel confInfo) {
        if (confInfo != null) {
            CACHE.put("conf_info", confInfo);
        } else {
            CACHE.remove("conf_info");
        }
    }

    public static void cacheScheduleInfo(String scheduleInfo) {
        if (scheduleInfo != null) {
            CACHE.put("schedule_info", scheduleInfo);
        } else {
            CACHE.remove("schedule_info");
        }
    }

    /** A found conference that this app cannot join: the user is told to update the app. */
    public static void onConfInfoInvalid() {
        CACHE.remove("conf_info");
        TeleConfToast.getInstance().commonNotify(ResourceIds.dt_conf_internal_conf_error_tips);
    }

    public static void handleInvalidConf() {
        onConfInfoInvalid();
    }

    /** Tells the user why a request failed: the server's reason, else the fallback text. */
    public static void showError(ApiError error, int fallbackRes) {
        String reason = error == null ? null : error.getMessage();
        if (TextUtils.isEmpty(reason)) {
            TeleConfToast.getInstance().commonNotify(fallbackRes);
        } else {
            TeleConfToast.getInstance().commonStringNotify(reason);
        }
    }

    /** Whether the host's switch for everyone is on. */
    public static boolean isToggledForAll(IConfSession session) {
        return session != null && session.getLocalExtension() != null
                && "1".equals(session.getLocalExtension().getString("toggle_for_all"));
    }

    /**
     * Whether the session is in speed mode (voice first on a weak network), as set with
     * {@link #setSpeedMode}; without a session it is off.
     */
    public static boolean isSpeedModeEnabled(IConfSession session) {
        return session != null && session.getLocalExtension() != null
                && "1".equals(session.getLocalExtension().getString("speed_mode"));
    }

    /** Turns the session's speed mode on or off, keeping why it changed. */
    public static void setSpeedMode(IConfSession session, boolean enabled, String cause) {
        if (session == null || session.getLocalExtension() == null) {
            return;
        }
        session.getLocalExtension().putString("speed_mode_cause", cause);
        session.getLocalExtension().putString("speed_mode", enabled ? "1" : "0");
    }

    /** Whether the user may manage the meeting: its host (or, with includeCohost, a cohost). */
    public static boolean hasManagePermission(IConfSession session, boolean includeCohost) {
        return session != null && session.getSelf() != null && session.getSelf().isHost(includeCohost);
    }

    /** The room code in groups of three digits from the front ("123 456 789 01"). */
    public static String formatRoomCode(String roomCode) {
        if (roomCode == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < roomCode.length(); i++) {
            if (i > 0 && i % 3 == 0) {
                sb.append(' ');
            }
            sb.append(roomCode.charAt(i));
        }
        return sb.toString();
    }

    /** The name of a member's role in a meeting: 1 is the host, any other the member. */
    public static String getRoleName(int role) {
        return ResourceUtils.getString(role == 1 ? R.string.dt_conf_role_host : R.string.dt_conf_role_member);
    }

    private static final java.util.Map<IConfSession, java.util.Set<String>> SESSION_MARKS = new java.util.WeakHashMap<>();

    private static synchronized void mark(IConfSession session, String mark) {
        if (session == null) {
            return;
        }
        java.util.Set<String> marks = SESSION_MARKS.get(session);
        if (marks == null) {
            marks = new java.util.HashSet<>();
            SESSION_MARKS.put(session, marks);
        }
        marks.add(mark);
    }

    /** The session's end is not followed by the meeting's end page. */
    public static void disableEndPage(IConfSession session) {
        mark(session, "end_page_disabled");
    }

    /** The session's meeting is about to be closed by the server. */
    public static void markConfClosing(IConfSession session) {
        mark(session, "closing");
    }

    /**
     * Whether a quick reply to an invitation goes as a chat message: once the session has ended
     * (the invitation was declined) the meeting no longer carries the user's reply.
     */
    public static boolean shouldReplyByMessage(IConfSession session) {
        return isSessionInvalid(session);
    }

    /** Whether the session is a two-party voice call. */
    public static boolean isAudioTalkSession(IConfSession session) {
        return session != null && session.getConfInfo() != null && "p2p".equalsIgnoreCase(session.getConfInfo().getConfType());
    }

    /** Whether the session is a two-party voice call ringing the user. */
    public static boolean isAudioTalkIncoming(IConfSession session) {
        return isAudioTalkSession(session) && session.getState() == IConfSession.ConfState.Incoming;
    }

    /** Whether the member shares their screen now (as the meeting server tells, or this device's own share). */
    public static boolean isScreencastSharer(ConfMember member) {
        return member != null && member.isScreenSharing();
    }

    /** Whether the session is a call of two (voice or video). */
    public static boolean isTalkSession(IConfSession session) {
        return isAudioTalkSession(session);
    }

    /** A call of two that started without the camera. */
    public static boolean isAudioTalk(IConfSession session) {
        return isTalkSession(session) && !session.getConfPreset().isCameraOpen();
    }

    /** A call of two that started with the camera. */
    public static boolean isVideoTalk(IConfSession session) {
        return isTalkSession(session) && session.getConfPreset().isCameraOpen();
    }

    /** A voice conference of a group ("voip_conf", "audio_conf"). */
    public static boolean isNormalConf(IConfSession session) {
        String type = session == null || session.getConfInfo() == null ? null : session.getConfInfo().getConfType();
        return "voip_conf".equals(type) || "audio_conf".equals(type);
    }

    /** A video meeting ("video_conf"). */
    public static boolean isMeetingSession(IConfSession session) {
        return session != null && session.getConfInfo() != null && "video_conf".equals(session.getConfInfo().getConfType());
    }

    /** Whether the camera may be used in the session: meetings and video calls. */
    public static boolean isCamAvailable(IConfSession session) {
        return isMeetingSession(session) || isVideoTalk(session);
    }

    /** Whether the session is a call of two that is joined. */
    public static boolean isInCall(IConfSession session) {
        return isTalkSession(session) && session.isActivated();
    }

    /**
     * Whether an ended session shows its end for a moment before its window goes: it ended for a
     * reason (declined, refused, ended by others), not by the user's own leaving.
     */
    public static boolean needsDelayedDismiss(IConfSession session) {
        return session != null && session.getEndedCode() != 0;
    }

    /** Whether a call of two ended because the other side left it. */
    public static boolean needsAudioTalkDelayedDismiss(IConfSession session) {
        ConfMember remote = session == null ? null : session.getRemoteMember();
        return remote != null && remote.getAttendState() == ConfMember.AttendState.Left;
    }

    /**
     * Tells a user who has not opened the camera effect page yet that the camera picture can be
     * made up there (a notice; the guide counts as seen once the page has been opened). Nothing is
     * told for a session without a camera or without a capture service to apply the effects.
     */
    public static void showBeautifyGuide(android.app.Activity activity, IConfSession session) {
        if (activity == null || !BeautifyUtils.isSupported(session) || session.getCaptureService() == null) {
            return;
        }
        if (!com.alibaba.android.teleconf.widget.guide.TeleNewerGuideController.getInstance(activity).isBeautifyGuideShown()) {
            TeleConfToast.getInstance().commonNotify(R.string.dt_conf_beautify_guide);
        }
    }

    /** The conference's title as the meeting server has it, or null. */
    public static String getConfTitle(IConfSession session) {
        if (session == null || session.getConfInfo() == null || session.getConfInfo().getConfInfoModel() == null) {
            return null;
        }
        return session.getConfInfo().getConfInfoModel().title;
    }

    /**
     * Whether a conference of the type, started for the business type, is voice only: voice calls
     * ("voip...") and audio conferences ("audio_conf") have no camera.
     */
    public static boolean matchesBizType(com.alibaba.android.mozisdk.conf.ConfType type, String bizType) {
        return type != null && bizType != null && (bizType.startsWith("voip") || "audio_conf".equals(bizType));
    }

    /** The last conference found for a join (see cacheConfInfo), or null. */
    public static com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel getConfInfoModel() {
        Object info = CACHE.get("conf_info");
        return info instanceof com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel
                ? (com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel) info : null;
    }

    /** Tells the user that the conference is internal to an organisation they cannot join from. */
    public static void notifyInnerConf() {
        TeleConfToast.getInstance().commonNotify(com.alibaba.android.rimet.R.string.dt_conf_internal_conf_join_refused);
    }

    /** A conference looked up before its page opens, for the page to take over; null when none. */
    public static ConfInfoCacheV2 getConfInfoCacheV2() {
        Object info = CACHE.get("conf_info_v2");
        return info instanceof ConfInfoCacheV2 ? (ConfInfoCacheV2) info : null;
    }

    public static void setConfInfoCacheV2(ConfInfoCacheV2 info) {
        if (info != null) {
            CACHE.put("conf_info_v2", info);
        } else {
            CACHE.remove("conf_info_v2");
        }
    }

    /** Whether the session can show no video: the device has no camera. */
    public static boolean isVideoDisabled(IConfSession session) {
        android.content.Context context = AppContextHolder.getInstance().getContext();
        return session == null || context == null
                || !context.getPackageManager().hasSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_ANY);
    }

    /** Whether the page's session is not set up yet (no launch time recorded). */
    public static boolean needsSessionSetup(IConfSession session) {
        return session != null && ConfSessionHelper.getElapsedSinceLaunch(session) == 0;
    }

    /** Whether the session, taken over from a pending join, is set up again for its page. */
    public static boolean needsExtraSessionSetup(IConfSession session) {
        return ConfSessionHelper.isFromPending(session);
    }

    /** Whether the session's conference is voice only (a voice call or an audio conference). */
    public static boolean isAudioConf(IConfSession session) {
        return session != null && session.getConfInfo() != null && session.getConfInfo().isVoiceCallStream();
    }

    /** A member node for the log: its member's uid and its kind. */
    public static String describe(com.alibaba.android.mozisdk.conf.MemberNode node) {
        if (node == null) {
            return "null";
        }
        return (node.getMember() == null ? "?" : node.getMember().getUid()) + "/" + node.getType();
    }

    /** Whether the session takes part in its conference now (joining or in it). */
    public static boolean isConfActive(IConfSession session) {
        return session != null && session.isActivated();
    }

    /** Whether the session has joined its conference (it runs). */
    public static boolean isConfJoined(IConfSession session) {
        return session != null && session.getState() == IConfSession.ConfState.Running;
    }

    /** The older pre-join page's name for {@link #matchesBizType}. */
    public static boolean isConfType(com.alibaba.android.mozisdk.conf.ConfType type, String bizType) {
        return matchesBizType(type, bizType);
    }
}
