/*
 * Static gateway to MoziConfAppService for creating conferences, finding one by room code and
 * finding a scheduled conference. The server is looked up on each call, and each answer is posted
 * to the main thread, either through toMain or by a lambda on MAIN. The class also holds the
 * module's configuration, set by init, and a registry of session listeners. getJoinConfInfo and
 * shareConf adapt these results to DDCallback, and shareConf sends the room code as a text message
 * into a conversation.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;
import com.alibaba.wukong.Callback;

/**
 * Asks the meeting server to create conferences and to find them by room code. Answers come on
 * the main thread.
 */
public final class ConfInitHelper {
    /**
     * One handler bound to the main looper; every posted answer of this class runs on it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ConfInitHelper() {
    }

    private static MoziConfAppService server() {
        // Looked up on each call; a missing server becomes a failure callback instead of an
        // exception.
        return ServiceLocator.get(MoziConfAppService.class);
    }

    /**
     * Adapts a wukong Callback to the server's RequestCallback and posts both outcomes to the main
     * thread. The Throwable is dropped, and with a null callback the answer is ignored.
     */
    private static RequestCallback<MoziConfInfoObject> toMain(final Callback<MoziConfInfoObject> callback) {
        return new RequestCallback<MoziConfInfoObject>() {
            @Override
            public void onLoadSuccess(final MoziConfInfoObject result) {
                if (callback != null) {
                    MAIN.post(() -> callback.onSuccess(result));
                }
            }

            @Override
            public void onException(final String code, final String reason, Throwable throwable) {
                if (callback != null) {
                    MAIN.post(() -> callback.onException(code, reason));
                }
            }
        };
    }

    public static void createConf(ConfCreateParams params, Callback<MoziConfInfoObject> callback) {
        MoziConfAppService server = server();
        if (server == null) {
            if (callback != null) {
                // Posted rather than called directly, so the caller gets the failure
                // asynchronously, just as a server answer would arrive.
                MAIN.post(() -> callback.onException("500", "no meeting server"));
            }
            return;
        }
        MoziConfInfoModel request = new MoziConfInfoModel();
        // With null params an empty request model is still sent.
        if (params != null) {
            request.title = params.title;
            request.confType = params.bizType;
            request.conversationId = params.fromCid;
            if (params.calleeList != null) {
                request.userList = new java.util.ArrayList<>();
                // Each callee uid becomes a user model with its uid as a string id.
                for (Long uid : params.calleeList) {
                    com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel callee = new com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel();
                    callee.userId = String.valueOf(uid);
                    request.userList.add(callee);
                }
            }
        }
        server.createConf(request, toMain(callback));
    }

    /**
     * The running conference of a typed room code.
     */
    public static void getConfInfoByRoomCode(RoomCodeRequest request, boolean silent, String source, Callback<MoziConfInfoObject> callback) {
        MoziConfAppService server = server();
        // A missing server also reports "400", the same as a missing request or an empty room
        // code.
        if (server == null || request == null || TextUtils.isEmpty(request.roomCode)) {
            if (callback != null) {
                MAIN.post(() -> callback.onException("400", "no room code"));
            }
            return;
        }
        server.queryConfByRoomCode(request.roomCode, toMain(callback));
    }

    /**
     * Volatile, so isInitialized on any thread sees the latest init; passing null to init makes
     * the module uninitialized again.
     */
    private static volatile ConfInitConfig config;
    private static final java.util.List<ConfSessionListener> SESSION_LISTENERS = new java.util.concurrent.CopyOnWriteArrayList<>();

    public static void init(ConfInitConfig initConfig) {
        config = initConfig;
    }

    /** Whether the module's start has handed its configuration (init). */
    public static boolean isInitialized() {
        return config != null;
    }

    public static void addSessionListener(ConfSessionListener listener) {
        // Null and duplicate listeners are ignored.
        if (listener != null && !SESSION_LISTENERS.contains(listener)) {
            SESSION_LISTENERS.add(listener);
        }
    }

    public static void removeSessionListener(ConfSessionListener listener) {
        if (listener != null) {
            SESSION_LISTENERS.remove(listener);
        }
    }

    /**
     * The running conference of a room code for a join: a conference the server does not find is a
     * failure with the server's code and cause.
     */
    public static void getJoinConfInfo(String roomCode, boolean silent, final com.alibaba.android.mozisdk.utils.DDCallback<MoziConfInfoObject> callback) {
        RoomCodeRequest request = new RoomCodeRequest();
        request.roomCode = roomCode;
        getConfInfoByRoomCode(request, silent, "join", new Callback<MoziConfInfoObject>() {
            @Override
            public void onSuccess(MoziConfInfoObject info) {
                // Only a non-null code other than 200 is a failure. Example: resultCode 404 with
                // cause "x" calls onFail with "404" and "x". A null info or a null code counts as
                // success.
                if (info != null && info.resultCode != null && info.resultCode != 200) {
                    callback.onFail(ApiError.create(String.valueOf(info.resultCode), info.resultCause));
                } else {
                    callback.onSuccess(info);
                }
            }

            @Override
            public void onException(String code, String reason) {
                // Transport or server errors pass their code and reason through unchanged.
                callback.onFail(ApiError.create(code, reason));
            }
        });
    }

    /** Shares a running conference into a conversation: a message there carries its room code. */
    public static void shareConf(final String confId, String conversationId, final com.alibaba.android.mozisdk.utils.DDCallback callback) {
        final com.alibaba.wukong.im.Conversation conversation = com.alibaba.wukong.im.IMEngine
                .getIMService(com.alibaba.wukong.im.ConversationService.class).getConversationFromMemory(conversationId);
        com.alibaba.android.mozisdk.conf.IConfSession session = com.alibaba.android.mozisdk.ConfEngine.getInstance().getCurrentSession();
        // Fails with "404" if the conversation is not found, there is no current session, or the
        // current session's conf id differs. This failure is called directly, not posted.
        if (conversation == null || session == null || !TextUtils.equals(session.getConfId(), confId)) {
            callback.onFail(ApiError.create("404", "no conference or conversation to share"));
            return;
        }
        // The message text is the room code when the session's model has one, otherwise the
        // conference id.
        String roomCode = session.getConfInfo() != null && session.getConfInfo().getConfInfoModel() != null
                ? session.getConfInfo().getConfInfoModel().roomCode : null;
        com.alibaba.wukong.im.Message message = com.alibaba.wukong.im.IMEngine
                .getIMService(com.alibaba.wukong.im.MessageBuilder.class).buildTextMessage(roomCode == null ? confId : roomCode);
        message.sendTo(conversation, new Callback<com.alibaba.wukong.im.Message>() {
            @Override
            public void onSuccess(com.alibaba.wukong.im.Message result) {
                // Called on whatever thread the IM service uses for its callback; it is not posted
                // to MAIN.
                callback.onSuccess(result);
            }

            @Override
            public void onException(String code, String reason) {
                callback.onFail(ApiError.create(code, reason));
            }
        });
    }

    /**
     * The conference of a scheduled meeting (by its logical id and calendar event); the description
     * the server gives is kept for the join screens (see ConfSessionUtils.getConfInfoModel).
     */
    public static void getScheduleConfInfo(com.alibaba.android.mozisdk.request.JoinScheduleConfRequest request,
                                           final com.alibaba.android.mozisdk.utils.DDCallback<MoziConfInfoObject> callback) {
        MoziConfAppService server = server();
        // A missing server, a missing request or an empty conf id each fail with "400", posted to
        // the main thread.
        if (server == null || request == null || TextUtils.isEmpty(request.confId)) {
            if (callback != null) {
                MAIN.post(() -> callback.onFail(ApiError.create("400", "no scheduled conference")));
            }
            return;
        }
        com.alibaba.android.mozisdk.mozi.idl.models.ScheduleConfInfoQuery query = new com.alibaba.android.mozisdk.mozi.idl.models.ScheduleConfInfoQuery();
        query.logicalRoomId = request.confId;
        // The calendar id arrives as a string and is parsed into the query's number.
        query.calendarId = NumberUtils.parseLong(request.calendarId);
        server.queryScheduleConfInfo(query, new RequestCallback<com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfQueryResultModel>() {
            @Override
            public void onLoadSuccess(final com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfQueryResultModel result) {
                MAIN.post(() -> {
                    MoziConfInfoModel model = result == null ? null : result.confInfo;
                    // The model is cached before the callback runs, even when it is null, so join
                    // screens read the latest answer.
                    ConfSessionUtils.cacheConfInfo(model);
                    MoziConfInfoObject info = null;
                    // Without a model, onSuccess receives null rather than a failure.
                    if (model != null) {
                        info = new MoziConfInfoObject();
                        info.confId = model.conferenceId;
                        info.title = model.title;
                        info.roomCode = model.roomCode;
                        info.resultCode = 200;
                        // The waiting room counts as enabled only when the status helper returns
                        // 1.
                        info.isWaitingRoomEnabled = QuickFlags.getWaitingRoomStatus(null, model) == 1;
                    }
                    if (callback != null) {
                        callback.onSuccess(info);
                    }
                });
            }

            @Override
            public void onException(final String code, final String reason, Throwable throwable) {
                if (callback != null) {
                    MAIN.post(() -> callback.onFail(ApiError.create(code, reason)));
                }
            }
        });
    }
}
