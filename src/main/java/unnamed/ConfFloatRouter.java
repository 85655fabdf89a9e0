package unnamed;

import android.text.TextUtils;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;

/**
 * Decides where a conference that is joining goes: to its waiting room, its float window or its
 * page.
 */
public final class ConfFloatRouter {
    private ConfFloatRouter() {
    }

    /**
     * 1 while the user has been sent to the conference's waiting room before joining, else 0.
     */
    public static int getWaitingRoomState(IConfSession session) {
        if (session == null || session.getLocalExtension() == null) {
            return 0;
        }
        return "true".equals(session.getLocalExtension().get("KEY_PRE_JOIN_NAV_TO_WAITING_ROOM")) ? 1 : 0;
    }

    /** A session waiting in its waiting room floats as the waiting-room window. */
    public static boolean shouldUseFloatView(IConfSession session) {
        return getWaitingRoomState(session) == 1;
    }

    /** The way back from the waiting-room window leads into the waiting room again. */
    public static boolean shouldAttachExtras(IConfSession session) {
        return getWaitingRoomState(session) == 1;
    }

    public static void attachExtras(IConfSession session, JoinConfIntent intent) {
        if (intent != null) {
            intent.needWaitingRoom = true;
        }
    }

    /**
     * 1 for a session that rings while the user is in another conference: it is held by the
     * pre-conference engine until the user answers; else 0.
     */
    public static int getRouteType(IConfSession session) {
        return session != null && session.getCause() == IConfSession.ConfCause.Incoming && otherActive(session) ? 1 : 0;
    }

    /** Answering goes through the engine, which puts the session in the place of the other one going on. */
    public static boolean shouldRouteToEngine(IConfSession session) {
        return otherActive(session);
    }

    private static boolean otherActive(IConfSession session) {
        IConfSession active = ConfEngine.getInstance().getActiveSession();
        return active != null && active != session;
    }

    /**
     * Where a join of the found conference goes: 2 when this device is in it already (its page is
     * opened again), 1 when the user waits in its waiting room, else 0 (join).
     */
    public static int getJoinState(String selfUid, MoziConfInfoModel conf) {
        if (conf == null) {
            return 0;
        }
        IConfSession current = ConfEngine.getInstance().getActiveSession();
        if (current != null && current.getConfInfo() != null
                && TextUtils.equals(current.getConfInfo().getConfId(), conf.conferenceId)) {
            return 2;
        }
        return QuickFlags.getWaitingRoomStatus(selfUid, conf);
    }

    /** The request that opens the conference this device is in again. */
    public static JoinConfRequest buildJoinRequest(String selfUid, MoziConfInfoModel conf) {
        JoinConfRequest request = new JoinConfRequest(conf.conferenceId).setConfTitle(conf.title);
        if (conf.userList != null) {
            for (MoziConfUserModel user : conf.userList) {
                if (user != null && TextUtils.equals(user.userId, selfUid)) {
                    request.setNick(user.nick);
                }
            }
        }
        return request;
    }

    /** Opens the page of the conference this device is in (joining it when it is not yet). */
    public static void navToJoinedConf(JoinConfRequest request) {
        if (request == null) {
            return;
        }
        ConfNavigator.getInstance().navToConfById(AppContextHolder.getInstance().getContext(), request.getConfId());
    }

    /** Whether a failed room-code lookup means the conference has not started: then the user waits. */
    public static boolean shouldNavToWaitingRoom(int code) {
        return QuickFlags.isScheduleWaitingCode(code);
    }

    /**
     * The host switches the meeting's waiting room on or off on the meeting server; turning it off,
     * action 1 lets everyone waiting in and action 2 sends them away. The callback hears the
     * answer on the main thread.
     */
    public static void switchWaitingRoom(final IConfSession session, final boolean enabled, int action,
                                         final com.alibaba.android.mozisdk.utils.DDCallback<Object> callback) {
        com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService server =
                ServiceLocator.get(com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService.class);
        if (session == null || server == null) {
            if (callback != null) {
                callback.onFail(new ApiError("400", "no meeting"));
            }
            return;
        }
        final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        server.switchWaitingRoom(session.getConfId(), session.getSelf().getUid(), enabled, action,
                new com.alibaba.android.mozisdk.utils.RequestCallback<Boolean>() {
                    @Override
                    public void onLoadSuccess(Boolean result) {
                        main.post(() -> {
                            MoziConfInfoModel model = session.getConfInfo() == null ? null : session.getConfInfo().getConfInfoModel();
                            if (model != null) {
                                if (model.confSettingModel == null) {
                                    model.confSettingModel = new com.alibaba.android.mozisdk.mozi.idl.models.MoziConfSettingModel();
                                }
                                model.confSettingModel.waitingRoomEnabled = enabled;
                            }
                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        });
                    }

                    @Override
                    public void onException(String code, String reason, Throwable throwable) {
                        main.post(() -> {
                            if (callback != null) {
                                callback.onFail(new ApiError(code, reason));
                            }
                        });
                    }
                });
    }
}
