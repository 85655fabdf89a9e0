/*
 * Answers other modules from state read at call time: the config center's settings map and the
 * engine's current session. send invites uids into that session and answers with its conference
 * id; invite wraps send to answer with the invited uids instead. Screen-share state comes from the
 * session's screencast service, and observers are kept at most once each.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.teleconf.operation.ConfJoinHelper;
import com.alibaba.android.teleconf.operation.TeleConfConfigCenter;
import com.alibaba.dingtalk.telebase.api.ScreenShareObserver;
import com.alibaba.dingtalk.telebase.api.ScreenShareState;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The conference module's own services for other modules (listed in the registry table): setting
 * queries, invitations into the running conference, joins by room code and the screen sharing
 * state.
 */
public class ConfLocalServices implements ConfQueryService, InviteService, ConfInviteService, ConfJoinService,
        ScreenShareService {
    /**
     * Copy-on-write list: each add copies the backing array, so readers always see a stable
     * snapshot.
     */
    private final List<ScreenShareObserver> observers = new CopyOnWriteArrayList<>();

    @Override
    public void query(String key, String defaultValue, Callback<String> callback) {
        Map<String, String> setting = TeleConfConfigCenter.getSetting();
        // A missing settings map and a missing key both fall back to the default, so query("x",
        // "off", cb) with no "x" entry answers "off".
        String value = setting == null ? null : setting.get(key);
        CallbackUtils.onSuccess(callback, value == null ? defaultValue : value);
    }

    @Override
    public void send(Context context, ConfInviteRequest request, Callback<String> callback) {
        IConfSession session = ConfEngine.getInstance().getCurrentSession();
        // Fails with 400 when no conference runs or no uid is given; an empty uid list counts as
        // none.
        if (session == null || request == null || request.uids == null || request.uids.isEmpty()) {
            CallbackUtils.onException(callback, "400", "nothing to invite");
            return;
        }
        ConfInviteHelper.invite(session, new CalleeListWrapper(request.uids), new com.alibaba.android.mozisdk.utils.DDCallback() {
            @Override
            public void onSuccess(Object result) {
                CallbackUtils.onSuccess(callback, session.getConfId());
            }

            @Override
            public void onFail(ApiError error) {
                CallbackUtils.onException(callback, error.getCode(), error.getMessage());
            }
        });
    }

    @Override
    public void invite(ConfInviteRequest request, Callback<ConfInviteResult> callback) {
        // Reuses send with a null context, which send never reads; request is only read inside
        // onSuccess, which cannot run for a null request because send fails it first with 400.
        send(null, request, new Callback<String>() {
            @Override
            public void onSuccess(String confId) {
                ConfInviteResult result = new ConfInviteResult();
                result.invited = request.uids;
                CallbackUtils.onSuccess(callback, result);
            }

            @Override
            public void onException(String code, String reason) {
                CallbackUtils.onException(callback, code, reason);
            }
        });
    }

    @Override
    public void join(Activity activity, Bundle bundle, Callback callback) {
        String roomCode = bundle == null ? null : bundle.getString("room_code");
        if (TextUtils.isEmpty(roomCode)) {
            CallbackUtils.onException(callback, "400", "no room code");
            return;
        }
        // The room code and the optional password go to ConfJoinHelper; success is reported right
        // after this hand-off, with the room code as its result.
        ConfJoinHelper.join(activity, 0L, null, roomCode, bundle.getString("password"), true);
        CallbackUtils.onSuccess(callback, roomCode);
    }

    @Override
    public void registerObserver(ScreenShareObserver observer) {
        addObserver(observer);
    }

    @Override
    public void addObserver(ScreenShareObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public ScreenShareState getState() {
        IConfSession session = ConfEngine.getInstance().getCurrentSession();
        // SHARING only when a session exists and its screencast service reports casting; otherwise
        // IDLE.
        return session != null && session.getScreencastService().isScreencasting()
                ? ScreenShareState.SHARING : ScreenShareState.IDLE;
    }
}
