/*
 * The meeting is created first and joined only from the create callback, so the session is never
 * joined to a conference that failed to create. Each stage reports its failure to the user with
 * the same join-failed message.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;
import com.alibaba.wukong.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the create page's preview session into a meeting: the meeting server creates the
 * conference of the request (its title, kind, the people it calls and where it was started from),
 * then the session joins it with the request's media preset and nick. A failure is told to the
 * user and the session stays a preview.
 */
public final class ConfActivator {
    private static final String TAG = "ConfActivator";

    private ConfActivator() {
    }

    public static void activateBlankConf(final IConfSession session, final CreateConfRequest request, final ActivateCallback callback) {
        // A null session or request returns silently, and the callback is never called.
        if (session == null || request == null) {
            return;
        }
        ConfCreateParams params = new ConfCreateParams();
        params.title = request.getConfTitle();
        params.bizType = request.getBizType();
        params.fromCid = request.getConversationId();
        // Callee ids come as strings; those that do not parse to a number above zero are dropped,
        // so "123" is kept and "0" or "-5" is not.
        List<Long> callees = new ArrayList<>();
        for (String uid : request.getCalleeList()) {
            long id = NumberUtils2.parseLong(uid);
            if (id > 0) {
                callees.add(id);
            }
        }
        params.calleeList = callees;
        ConfInitHelper.createConf(params, new Callback<MoziConfInfoObject>() {
            @Override
            public void onSuccess(MoziConfInfoObject info) {
                // An empty title from the server falls back to the request's title, so the joined
                // meeting always has a name when the request gave one.
                JoinConfRequest join = new JoinConfRequest(info.confId)
                        .setConfTitle(TextUtils.isEmpty(info.title) ? request.getConfTitle() : info.title)
                        .setBizType(request.getBizType());
                // The preset and nick come from the request, not from the server's reply, so the
                // user's media choices from the preview carry into the meeting.
                join.setPreset(request.getPreset());
                join.setNick(request.getCallerNick());
                ConfSessionUtils.joinConf(session, join, new BaseJoinConfCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        DDLog.info(TAG, "activated " + info.confId);
                    }

                    @Override
                    public void onFail(ApiError error) {
                        // A join failure only shows the error; the callback is not called and the
                        // session keeps its preview state.
                        ConfSessionUtils.showError(error, ConfStringRes.dt_conf_video_member_status_join_failed);
                    }

                    // The caller's callback fires only here, once the room is shown, and not on
                    // the join success callback.
                    @Override
                    public void showJoinedRoom() {
                        if (callback != null) {
                            callback.onActivated();
                        }
                    }
                });
            }

            @Override
            public void onException(String code, String reason) {
                // A create failure is logged with its code and reason, then turned into an error
                // for the same join-failed message.
                DDLog.e(TAG, "create failed: " + code + " " + reason);
                ConfSessionUtils.showError(ApiError.create(code, reason), ConfStringRes.dt_conf_video_member_status_join_failed);
            }
        });
    }
}
