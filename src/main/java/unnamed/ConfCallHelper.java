/*
 * Each public entry point picks a bizType and a camera flag for a list of people and hands them to
 * start. start runs three asynchronous steps, each inside the previous step's callback:
 * ConfInitHelper creates the conference on the server, ConfEngine makes a blank video session, and
 * ConfSessionUtils joins that session to the new conference. A failure at any step is only logged,
 * and the later steps never run; the caller gets no result either way. Invites reuse the current
 * session when there is one, and record lookup and business calls go to their own services.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.ConfType;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.alibaba.android.mozisdk.request.NewBlankConfRequest;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.teleconf.activities.TeleConfRunningV2Activity;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;
import com.alibaba.dingtalk.telebase.models.TelBizNumInfo;
import com.alibaba.dingtalk.telebase.models.TelQuickStartSource;
import com.alibaba.wukong.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts calls and meetings with chosen people: the conference is created on the meeting server
 * and this device's session joins it (with the camera on for video calls); once joined, the
 * meeting's in-meeting page opens.
 */
public final class ConfCallHelper {
    private ConfCallHelper() {
    }

    /**
     * Builds the default title by joining names with ", ". Each name is displayName, else nick,
     * else the uid as text, and null users are skipped. Example: users Ann (displayName), Bo (nick
     * only) and one with no names and uid 7 give "Ann, Bo, 7". A null list, or one holding only
     * nulls, gives "".
     */
    private static String titleOf(List<UserIdentityObject> users) {
        StringBuilder sb = new StringBuilder();
        if (users != null) {
            for (UserIdentityObject u : users) {
                if (u == null) {
                    continue;
                }
                String name = !TextUtils.isEmpty(u.displayName) ? u.displayName : u.nick;
                if (TextUtils.isEmpty(name)) {
                    name = String.valueOf(u.uid);
                }
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(name);
            }
        }
        return sb.toString();
    }

    private static void start(Context context, final List<UserIdentityObject> users, final String bizType,
                              final boolean camera, Bundle args) {
        // A null or empty list starts nothing: no server call, no toast and no log.
        if (users == null || users.isEmpty()) {
            return;
        }
        final ConfCreateParams params = new ConfCreateParams();
        // A non-null "title" in args wins over the built title, and a null args Bundle is allowed.
        // startSource is never set here, so it stays null.
        params.title = args != null && args.getString("title") != null ? args.getString("title") : titleOf(users);
        params.bizType = bizType;
        params.fromCid = args == null ? null : args.getString("conversation_id");
        // Null users are skipped, so the callee list can be shorter than the users list.
        List<Long> callees = new ArrayList<>();
        for (UserIdentityObject u : users) {
            if (u != null) {
                callees.add(u.uid);
            }
        }
        params.calleeList = callees;
        ConfInitHelper.createConf(params, new Callback<MoziConfInfoObject>() {
            @Override
            public void onSuccess(final MoziConfInfoObject info) {
                // The session is always of type VideoConf, even for voice calls. Only bizType and
                // the camera preset tell the kinds apart.
                ConfEngine.getInstance().newBlankConf(new NewBlankConfRequest(ConfType.VideoConf, bizType), new DDCallback<IConfSession>() {
                    @Override
                    public void onSuccess(IConfSession session) {
                        // The join uses the confId and title from the server's answer, not
                        // params.title.
                        JoinConfRequest request = new JoinConfRequest(info.confId).setConfTitle(info.title).setBizType(bizType);
                        request.getPreset().setCameraOpen(camera);
                        ConfSessionUtils.joinConf(session, request, new BaseJoinConfCallback() {
                            @Override
                            public void showJoinedRoom() {
                                // The page gets the context, conversation id and callee uids
                                // captured by start. The context therefore stays referenced until
                                // all three asynchronous steps end.
                                TeleConfRunningV2Activity.start(context, params.fromCid, callees, camera);
                            }

                            @Override
                            public void onSuccess(Object result) {
                                TeleLogger.log("ConfCallHelper", "joined " + info.confId);
                            }

                            // A join failure, like the two failures below, is only logged; nothing
                            // reaches the user or the caller.
                            @Override
                            public void onFail(ApiError error) {
                                TeleLogger.error("ConfCallHelper", "join failed: " + ApiError.toLogString(error));
                            }
                        });
                    }

                    @Override
                    public void onFail(ApiError error) {
                        TeleLogger.error("ConfCallHelper", "session failed: " + ApiError.toLogString(error));
                    }
                });
            }

            @Override
            public void onException(String code, String reason) {
                TeleLogger.error("ConfCallHelper", "create failed: " + code + " " + reason);
            }
        });
    }

    /**
     * A voice call with the people (a two-party call for one person).
     */
    public static void startCall(Context context, List<UserIdentityObject> users, Bundle args) {
        // Picks the call kind by count. One user gives "p2p", two or more give "voip_conf", and
        // the camera stays off. A null list passes "voip_conf", but start returns at once.
        start(context, users, users != null && users.size() == 1 ? "p2p" : "voip_conf", false, args);
    }

    public static void startConfCall(Context context, List<UserIdentityObject> users, Bundle args) {
        start(context, users, "conf", false, args);
    }

    public static void startVoipConf(Context context, List<UserIdentityObject> users, Bundle args) {
        start(context, users, "voip_conf", false, args);
    }

    public static void startVideoCall(Context context, List<UserIdentityObject> users, Bundle args) {
        // Same choice as startCall, with the camera on. One user gives "p2p" and more give
        // "video_conf".
        start(context, users, users != null && users.size() == 1 ? "p2p" : "video_conf", true, args);
    }

    /** A voice call with one person, from a chat or to a phone line or robot. */
    public static class CallRequest {
        public final UserIdentityObject callee;
        public boolean callToPstn;
        public boolean callToRobot;
        /**
         * Copied into args as "conversation_id", which start reads as the conference's fromCid.
         */
        public String conversationId;

        public CallRequest(UserIdentityObject callee) {
            this.callee = callee;
        }
    }

    /**
     * A null request or callee starts nothing. Otherwise this is a one-person startCall, so the
     * bizType is "p2p" and the camera is off.
     */
    public static void startVoipCall(Context context, CallRequest request) {
        if (request == null || request.callee == null) {
            return;
        }
        Bundle args = new Bundle();
        // A null conversationId is stored as null, so fromCid ends up null.
        args.putString("conversation_id", request.conversationId);
        startCall(context, java.util.Collections.singletonList(request.callee), args);
    }

    public static void startVideoConf(Context context, List<UserIdentityObject> users, Bundle args) {
        start(context, users, "video_conf", true, args);
    }

    /** ConferenceStartListener's name for {@link #startVideoConf}: a video meeting with the people, in the conversation the args name. */
    public static void startConferenceWithConversation(Context context, List<UserIdentityObject> users, Bundle args) {
        startVideoConf(context, users, args);
    }

    /** A meeting with the people; the camera opens when the args ask for it (camera status 1). */
    public static void startConference(Context context, List<UserIdentityObject> users, Bundle args) {
        // The camera opens only when args hold the int 1 under "conf_video_camera_status". A
        // missing key reads as 0, and null args mean the camera stays off. The bizType is "conf"
        // in every case.
        start(context, users, "conf", args != null && args.getInt("conf_video_camera_status", 0) == 1, args);
    }

    public static void startSingleVideoCall(Context context, long uid) {
        UserIdentityObject user = new UserIdentityObject();
        user.uid = uid;
        // Only the uid is set, so titleOf falls back to the uid text for the title. With null
        // args, fromCid is null.
        startVideoCall(context, java.util.Collections.singletonList(user), null);
    }

    public static void startConfFromActivity(android.app.Activity activity, List<UserIdentityObject> users, String conversationId) {
        Bundle args = new Bundle();
        args.putString("conversation_id", conversationId);
        startConfCall(activity, users, args);
    }

    public static void showNetworkError(Context context) {
        TeleConfToast.getInstance().commonNotify(ResourceIds.dt_conf_network_not_reachable_alert);
    }

    /** Whether a call runs already; the user is then told and nothing new starts. */
    public static boolean interceptIfInCall(Context context, com.alibaba.android.teleconf.operation.RequestType type, Bundle args) {
        // Returns true after showing the ongoing-conference toast, and false with no UI. The
        // answer depends only on CallManager's in-call state.
        if (CallManager.getInstance().isInCall()) {
            TeleConfToast.getInstance().commonNotify(ResourceIds.dt_conference_current_conf_ongoing);
            return true;
        }
        return false;
    }

    /** Invites the people into the running conference; without one, a call with them starts. */
    public static void invite(Context context, List<UserIdentityObject> users, Bundle args) {
        inviteWithExtras(context, users, args);
    }

    public static void inviteWithExtras(Context context, List<UserIdentityObject> users, Bundle args) {
        // With no current session, this becomes a new "conf" call with the same people and the
        // camera off. With a session, args are not used and only non-null users' uids are invited.
        IConfSession session = ConfEngine.getInstance().getCurrentSession();
        if (session == null) {
            startConfCall(context, users, args);
            return;
        }
        List<Long> uids = new ArrayList<>();
        if (users != null) {
            for (UserIdentityObject u : users) {
                if (u != null) {
                    uids.add(u.uid);
                }
            }
        }
        ConfInviteHelper.invite(session, new CalleeListWrapper(uids), null);
    }

    /**
     * A business call to the user, from its business number: it needs the organisation's call
     * licence, so it goes to the business call starter, which refuses without one.
     */
    public static void showBizNumDialog(Context context, Long uid, TelBizNumInfo info, Bundle args) {
        UserIdentityObject user = new UserIdentityObject();
        // A null uid becomes 0.
        user.uid = uid == null ? 0L : uid;
        // Only an Activity context is passed on; any other Context is handed over as null.
        com.alibaba.android.teleconf.operation.BizCallStarter.getInstance().quickCall(
                context instanceof android.app.Activity ? (android.app.Activity) context : null, user, TelQuickStartSource.MSG_CHAT);
    }

    public static void showBizNumDialogByRole(Context context, String role, TelBizNumInfo info, Bundle args) {
        // Passes uid 0, so the business call starter gets a user whose uid is 0, whatever the
        // role.
        showBizNumDialog(context, 0L, info, args);
    }

    /**
     * Opens the user's record of a finished conference (found on the meeting server by the
     * conference id); nothing opens when the user has no record of it.
     */
    public static void openConfDetail(final Context context, final String confId, final boolean isBizGroupConf) {
        com.alibaba.android.teleconf.sdk.idl.service.MoziCdrAppI service =
                ServiceLocator.getService(com.alibaba.android.teleconf.sdk.idl.service.MoziCdrAppI.class);
        // Without the record service, nothing opens and nothing is logged.
        if (service == null) {
            return;
        }
        service.listRecords(new com.alibaba.android.mozisdk.utils.RequestCallback<List<com.alibaba.android.teleconf.data.ConfRecordItem>>() {
            @Override
            public void onLoadSuccess(List<com.alibaba.android.teleconf.data.ConfRecordItem> records) {
                java.util.ArrayList<com.alibaba.android.teleconf.data.ConfRecordItem> found = new java.util.ArrayList<>();
                // Stops at the first record whose callSessionId equals confId, so found holds at
                // most one record.
                for (com.alibaba.android.teleconf.data.ConfRecordItem record : records) {
                    if (confId.equals(record.callSessionId)) {
                        found.add(record);
                        break;
                    }
                }
                if (found.isEmpty()) {
                    TeleLogger.error("ConfCallHelper", "no record of conference " + confId);
                    return;
                }
                // The matched record travels as a parcelable list under "conf_records_item_list",
                // with the flag under "is_biz_group_conf".
                android.content.Intent intent = new android.content.Intent(context,
                        com.alibaba.android.teleconf.activities.TeleConfRecordDetailActivity.class)
                        .putParcelableArrayListExtra("conf_records_item_list", found)
                        .putExtra("is_biz_group_conf", isBizGroupConf);
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK on
                // Android. Without it, startActivity throws.
                if (!(context instanceof android.app.Activity)) {
                    intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                TeleLogger.error("ConfCallHelper", "records failed: " + code + " " + reason);
            }
        });
    }

    /**
     * Makes the meeting of the request from a create view's preview session (ConfActivator: the
     * meeting server creates it and the session joins it, which rings the people it calls); the
     * callback hears when the meeting goes on.
     */
    public static void activateAndMakeCall(IConfSession session, com.alibaba.android.mozisdk.request.CreateConfRequest request, final BaseConfCallback callback) {
        // Only onActivated is handled, and it maps to callback.onPreCreated. A null callback is
        // allowed.
        ConfActivator.activateBlankConf(session, request, new ActivateCallback() {
            @Override
            public void onActivated() {
                if (callback != null) {
                    callback.onPreCreated();
                }
            }
        });
    }
}
