/*
 * Stand-in for the meeting servers (the conference and call-record services that the
 * app reaches through ServiceLocator). It runs in the app's process and keeps everything in
 * memory, starting empty: a conference that is created gets an id and an 11-digit room code, can
 * be found by that code and joined (the people it calls or invites are kept with it); one created
 * for a later start time is listed as scheduled until someone joins it or its time has come, with
 * the address of the app's page that shows it; it is listed to its members, its creator and the
 * people it invites; a member may be in it from several devices (each device's entry is kept and
 * leaves on its own) unless the settings it was created with allow one device, or the join is
 * not alongside the others (moved to this device), where joining on one device takes the user out
 * on the others; its members
 * may share their screen (the server keeps who shares); after each join, leave or share it pushes
 * the conference to the device's conference engine; the chat it is started from shows it running
 * (the chat's extension, pushed through the IM SDK stand-in) until it ends; when it ends (terminated, or left by its last member) it
 * becomes a record in the history of each member; a missed call also leaves an unread notice in the
 * callee's chat with the communication assistant (an account of the server's). The minutes are kept by the minutes server
 * stand-in (com.alibaba.android.flash.server.MinutesServer). No conference holds a licence for paid functions (speech
 * transcription and its summary), so starting one is refused; no organisation of the user holds a
 * meeting licence (the create page's organisation list is empty) and no group makes its meetings
 * belong to an organisation. The people it recommends to a user are the others of the user's
 * ended calls and meetings, most recent first. Answers are given on the caller's
 * thread.
 */
package com.alibaba.android.teleconf.server;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryRoomInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryLicenseInfoRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryLicenseInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziPauseTranscribeRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziPauseTranscribeResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziQueryTranscribeRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziQueryTranscribeResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziStartTranscribeRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziStartTranscribeResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziUpdateTranscribeSettingRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziUpdateTranscribeSettingResultModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAIAgentAppI;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfFunctionService;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.android.teleconf.data.ConfRecordItem;
import com.alibaba.android.teleconf.sdk.idl.model.MoziCdrCommonResultModel;
import com.alibaba.android.teleconf.sdk.idl.model.MoziCdrCreateReportModel;
import com.alibaba.android.teleconf.sdk.idl.model.MoziCdrQueryCdrModel;
import com.alibaba.android.teleconf.sdk.idl.model.MoziCdrQueryCdrResultModel;
import com.alibaba.android.teleconf.sdk.idl.service.MoziCdrAppI;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppContextHolder2;
import unnamed.BaseRpcCallback;

public class MeetingServer implements MoziConfAppService, MoziCdrAppI, MoziConfAIAgentAppI,
        MoziConfFunctionService, com.alibaba.android.mozisdk.mozi.idl.service.MoziCloudCallService,
        com.alibaba.android.teleconf.sdk.idl.service.FusionCloudCallJsapiService,
        com.alibaba.android.teleconf.sdk.idl.service.MoziBmsStatisticsI,
        com.alibaba.android.mozisdk.mozi.idl.service.DingTalkDocPortalIService,
        com.alibaba.android.mozisdk.mozi.idl.service.MoziFunctionAppService,
        com.alibaba.android.mozisdk.mozi.idl.service.MoziPreConfOrgInfoService,
        com.alibaba.android.teleconf.sdk.idl.service.RecommendIService {

    private static final class Conference {
        final String confId;
        final String roomCode;
        final String title;
        final String confType;
        final String creator;
        /** When it is to start (when it was created, unless it was scheduled for later) and end, if given. */
        final long startTime;
        final Long endTime;
        /** The members in it, one entry for each device of a user (see {@link #entryOf}). */
        final Map<String, MoziConfUserModel> members = new LinkedHashMap<>();
        final Set<String> everJoined = new LinkedHashSet<>();
        /** The names the members joined under. */
        final Map<String, String> nicks = new LinkedHashMap<>();
        final Set<Long> invited = new LinkedHashSet<>();
        String chatConversationId;
        Integer allowAllParticipantsStart;
        /** Joiners other than the host wait here until the host lets them in. */
        boolean waitingRoomEnabled;
        final Map<String, MoziConfUserModel> waiting = new LinkedHashMap<>();
        /** Whether the creator joined with the camera on (a video call rather than a voice call). */
        boolean creatorCamera;
        /** Whether a member may be in it from several devices (so unless its create call's settings say not). */
        boolean multiClientEnabled = true;

        Conference(String confId, String roomCode, String title, String confType, String creator, long startTime, Long endTime) {
            this.confId = confId;
            this.roomCode = roomCode;
            this.title = title;
            this.confType = confType;
            this.creator = creator;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        /** A meeting runs once someone has joined it or its start time has come; before that it is scheduled. */
        boolean started() {
            return !everJoined.isEmpty() || startTime <= System.currentTimeMillis();
        }

        /** Whether the user is in it on some device. */
        boolean hasMember(String userId) {
            for (MoziConfUserModel member : members.values()) {
                if (member.userId.equals(userId)) {
                    return true;
                }
            }
            return false;
        }

        /** The user's entry on the device making the call, else the user's entry that gave no device. */
        String entryOnCaller(String userId) {
            String entry = entryOf(userId, com.alibaba.wukong.auth.AuthService.getInstance().getDeviceId());
            return members.containsKey(entry) ? entry : userId;
        }
    }

    /** The key of a member's entry: the user on one device (the user alone when the device is not told). */
    private static String entryOf(String userId, String deviceId) {
        return deviceId == null ? userId : userId + "@" + deviceId;
    }

    /** The communication assistant's account, and each user's chat with it (by uid). */
    public static final long ASSISTANT_UID = 900001L;
    private static final Map<String, String> ASSISTANT_CHATS = new java.util.concurrent.ConcurrentHashMap<>();

    /** The user's chat with the communication assistant, where missed calls leave their notices; null before the first. */
    public static String assistantChatOf(long uid) {
        return ASSISTANT_CHATS.get(String.valueOf(uid));
    }

    private final Map<String, Conference> running = new LinkedHashMap<>();
    private final Map<String, List<ConfRecordItem>> recordsByUser = new LinkedHashMap<>();
    private final Map<String, MoziCdrQueryCdrResultModel> cdrByRoom = new LinkedHashMap<>();
    private final Map<String, String> creatorByRoom = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextConfId = 1;
    private long nextRecordId = 1;

    private static String currentUid() {
        return String.valueOf(AppContextHolder2.getInstance().getAccount().getCurrentUid());
    }

    private String newRoomCode() {
        while (true) {
            StringBuilder sb = new StringBuilder();
            sb.append(1 + random.nextInt(9));
            for (int i = 0; i < 10; i++) {
                sb.append(random.nextInt(10));
            }
            String code = sb.toString();
            boolean used = false;
            for (Conference c : running.values()) {
                if (c.roomCode.equals(code)) {
                    used = true;
                    break;
                }
            }
            if (!used) {
                return code;
            }
        }
    }

    private static MoziConfInfoObject infoOf(Conference c) {
        MoziConfInfoObject info = new MoziConfInfoObject();
        info.confId = c.confId;
        info.roomCode = c.roomCode;
        info.title = c.title;
        info.confStatus = 0;
        info.resultCode = 200;
        List<Long> active = new ArrayList<>();
        for (MoziConfUserModel member : c.members.values()) {
            try {
                active.add(Long.parseLong(member.userId));
            } catch (NumberFormatException ignored) {
                // a member that is not a user of the app (e.g. a phone line) has no uid
            }
        }
        info.activeConfMembers = active;
        return info;
    }

    private static MoziConfInfoModel modelOf(Conference c) {
        MoziConfInfoModel model = new MoziConfInfoModel();
        model.conferenceId = c.confId;
        model.title = c.title;
        model.roomCode = c.roomCode;
        model.confType = c.confType;
        model.creator = c.creator;
        model.startTime = c.startTime;
        model.userList = new ArrayList<>(c.members.values());
        model.confSettingModel = new com.alibaba.android.mozisdk.mozi.idl.models.MoziConfSettingModel();
        model.confSettingModel.waitingRoomEnabled = c.waitingRoomEnabled;
        model.confSettingModel.multiClientEnabled = c.multiClientEnabled;
        return model;
    }

    // ---- conferences ----

    @Override
    public synchronized void createConf(MoziConfInfoModel request, RequestCallback<MoziConfInfoObject> callback) {
        String confId = "conf" + (nextConfId++);
        String title = request == null ? null : request.title;
        String type = request == null ? null : request.confType;
        long start = request == null || request.startTime == null ? System.currentTimeMillis() : request.startTime;
        Conference c = new Conference(confId, newRoomCode(), title, type, currentUid(), start,
                request == null ? null : request.endTime);
        if (request != null && request.userList != null) {
            for (MoziConfUserModel callee : request.userList) {
                try {
                    c.invited.add(Long.parseLong(callee.userId));
                } catch (NumberFormatException ignored) {
                    // a callee that is not a user of the app (e.g. a phone line) has no uid
                }
            }
        }
        c.chatConversationId = request == null ? null : request.conversationId;
        if (request != null && request.confSettingModel != null && request.confSettingModel.multiClientEnabled != null) {
            c.multiClientEnabled = request.confSettingModel.multiClientEnabled;
        }
        running.put(confId, c);
        callback.onLoadSuccess(infoOf(c));
        if (c.started()) {
            markChat(c, true);
        }
    }

    /**
     * The chat a conference was started from shows whether it runs: the server sets the chat's
     * extension (status "1" while it runs, "0" once ended, with its id and title) and the IM
     * server pushes the change to the members' devices (on the main thread).
     */
    private static void markChat(Conference c, boolean runs) {
        final com.alibaba.wukong.im.conversation.ConversationImpl chat = c.chatConversationId == null
                ? null : com.alibaba.wukong.im.conversation.ConversationImpl.findInStore(c.chatConversationId);
        if (chat == null) {
            return;
        }
        final Map<String, String> values = new LinkedHashMap<>();
        values.put("lippiVideoConfMgrConfStatus", runs ? "1" : "0");
        values.put("lippiVideoConfMgrConfId", c.confId);
        values.put("lippiVideoConfMgrConfTitle", c.title);
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> chat.pushExtension(values));
    }

    @Override
    public synchronized void queryConfByRoomCode(String roomCode, RequestCallback<MoziConfInfoObject> callback) {
        for (Conference c : running.values()) {
            if (c.roomCode.equals(roomCode)) {
                callback.onLoadSuccess(infoOf(c));
                return;
            }
        }
        MoziConfInfoObject missing = new MoziConfInfoObject();
        missing.resultCode = 404;
        missing.resultCause = null;
        callback.onLoadSuccess(missing);
    }

    /** A joiner's attend status while in the waiting room. */
    public static final int WAITING = 2;
    /** The join answer for a joiner held in the waiting room. */
    public static final int WAITING_ROOM_CODE = 1101;

    /**
     * The host turns the waiting room on or off; turning it off with action 1 lets everyone
     * waiting in, with action 2 sends them all away (other actions leave them waiting).
     */
    @Override
    public synchronized void switchWaitingRoom(String confId, String operatorUid, boolean enabled, int action,
            RequestCallback<Boolean> callback) {
        Conference c = confId == null ? null : running.get(confId);
        if (c == null) {
            callback.onException("404", "conference not found", null);
            return;
        }
        if (operatorUid == null || !operatorUid.equals(c.creator)) {
            callback.onException("403", "only the host switches the waiting room", null);
            return;
        }
        c.waitingRoomEnabled = enabled;
        if (!enabled && action == 1) {
            for (MoziConfUserModel user : c.waiting.values()) {
                user.attendStatus = 1;
                c.members.put(entryOf(user.userId, user.deviceId), user);
                c.everJoined.add(user.userId);
            }
            c.waiting.clear();
        } else if (!enabled && action == 2) {
            c.waiting.clear();
        }
        callback.onLoadSuccess(Boolean.TRUE);
    }

    /** The users waiting in a conference's waiting room, in the order they came. */
    @Override
    public synchronized void listWaitingUsers(String confId, RequestCallback<List<MoziConfUserModel>> callback) {
        Conference c = confId == null ? null : running.get(confId);
        if (c == null) {
            callback.onException("404", "conference not found", null);
            return;
        }
        callback.onLoadSuccess(new ArrayList<>(c.waiting.values()));
    }

    @Override
    public synchronized void joinConf(String confId, MoziConfUserModel user, RequestCallback<MoziConfInfoModel> callback) {
        Conference c = confId == null ? null : running.get(confId);
        if (c == null) {
            callback.onException("404", "conference not found", null);
            return;
        }
        if (user == null || user.userId == null) {
            callback.onException("400", "no user", null);
            return;
        }
        user.role = user.userId.equals(c.creator) ? 1 : 0;
        if (c.waitingRoomEnabled && user.role != 1 && !c.hasMember(user.userId)) {
            user.attendStatus = WAITING;
            c.waiting.put(user.userId, user);
            callback.onException(String.valueOf(WAITING_ROOM_CODE), "waiting for the host to let you in", null);
            return;
        }
        user.attendStatus = 1;
        boolean started = c.started();
        if (!c.multiClientEnabled || Boolean.FALSE.equals(user.multiClientJoin)) {
            // a meeting of one device a user, or one moved here: it moves to the device that joins
            c.members.values().removeIf(member -> member.userId.equals(user.userId));
        }
        c.members.put(entryOf(user.userId, user.deviceId), user);
        c.everJoined.add(user.userId);
        if (user.nick != null && !user.nick.isEmpty()) {
            c.nicks.put(user.userId, user.nick);
        }
        if (!started) {
            markChat(c, true);
        }
        if (user.role == 1 && Integer.valueOf(1).equals(user.cameraStatus)) {
            c.creatorCamera = true;
        }
        callback.onLoadSuccess(modelOf(c));
        pushChange(c);
    }

    @Override
    public synchronized void switchScreenShare(String confId, String userId, boolean sharing, RequestCallback<Boolean> callback) {
        Conference c = confId == null ? null : running.get(confId);
        MoziConfUserModel member = c == null || userId == null ? null : c.members.get(c.entryOnCaller(userId));
        if (member == null) {
            callback.onException("404", "not a member of a running conference", null);
            return;
        }
        member.screenSharingStatus = sharing ? 1 : 0;
        callback.onLoadSuccess(Boolean.TRUE);
        pushChange(c);
    }

    /** Tells the members' devices (this process's conference engine, on the main thread) of the conference as it is now. */
    private static void pushChange(Conference c) {
        final MoziConfInfoModel model = modelOf(c);
        new android.os.Handler(android.os.Looper.getMainLooper()).post(
                () -> com.alibaba.android.mozisdk.ConfEngine.getInstance().onConfPush(model));
    }

    @Override
    public synchronized void leaveConf(String confId, String userId, boolean terminate, RequestCallback<Boolean> callback) {
        Conference c = confId == null ? null : running.get(confId);
        if (c == null) {
            callback.onException("404", "conference not found", null);
            return;
        }
        c.members.remove(c.entryOnCaller(userId));
        if (terminate || c.members.isEmpty()) {
            end(c);
        }
        callback.onLoadSuccess(Boolean.TRUE);
        if (running.containsKey(c.confId)) {
            pushChange(c);
        }
    }

    private void end(Conference c) {
        running.remove(c.confId);
        markChat(c, false);
        long now = System.currentTimeMillis();
        List<String> attendees = new ArrayList<>(c.everJoined);
        MoziCdrQueryCdrResultModel cdr = new MoziCdrQueryCdrResultModel();
        cdr.attendees = attendees;
        cdr.absentees = new ArrayList<>();
        cdr.userNum = attendees.size();
        cdr.chatConversationId = c.chatConversationId;
        cdr.maxRole = -1;
        cdr.showMeetingMembers = true;
        cdrByRoom.put(c.confId, cdr);
        creatorByRoom.put(c.confId, c.creator);
        // a voice call's callees who never joined it get it as a missed voice call (call type 2)
        boolean voiceCall = !c.creatorCamera && ("p2p".equals(c.confType) || "voip_conf".equals(c.confType));
        List<String> owners = new ArrayList<>(attendees);
        Set<String> people = new LinkedHashSet<>(attendees);
        people.add(c.creator);
        for (Long invitee : c.invited) {
            people.add(String.valueOf(invitee));
        }
        boolean call = "p2p".equals(c.confType) || "voip_conf".equals(c.confType) || "video_conf".equals(c.confType);
        Map<String, String> names = call ? namesOf(c, people) : Collections.<String, String>emptyMap();
        for (Long invitee : c.invited) {
            if (voiceCall && !owners.contains(String.valueOf(invitee))) {
                owners.add(String.valueOf(invitee));
            }
        }
        for (String uid : owners) {
            ConfRecordItem item = new ConfRecordItem();
            item.recordId = String.valueOf(nextRecordId++);
            item.callSessionId = c.confId;
            item.isMissedCall = !attendees.contains(uid);
            item.callType = item.isMissedCall ? 2 : 0;
            item.roomCode = c.roomCode;
            Set<String> targets = new LinkedHashSet<>(attendees);
            for (Long invitee : c.invited) {
                targets.add(String.valueOf(invitee));
            }
            item.targetUids = String.join(",", targets);
            // a call's record is named after the others of its owner and tells its caller's name
            // (the title where none is known); a meeting's, after the meeting
            List<String> others = new ArrayList<>();
            for (String target : targets) {
                if (call && !target.equals(uid) && names.containsKey(target)) {
                    others.add(names.get(target));
                }
            }
            item.targetNicks = others.isEmpty() ? c.title : String.join(", ", others);
            item.callerNick = call && names.containsKey(c.creator) ? names.get(c.creator) : c.title;
            try {
                item.callerId = Long.parseLong(c.creator);
            } catch (NumberFormatException e) {
                item.callerId = 0;
            }
            item.beginTime = c.startTime / 1000;
            item.lastTime = Math.max(0, (now - c.startTime) / 1000);
            item.userNum = attendees.size();
            item.callCount = 1;
            List<ConfRecordItem> records = recordsByUser.get(uid);
            if (records == null) {
                records = new ArrayList<>();
                recordsByUser.put(uid, records);
            }
            records.add(0, item);
            if (item.isMissedCall) {
                ASSISTANT_CHATS.put(uid, com.alibaba.wukong.im.conversation.ConversationImpl.leaveNotice(
                        ASSISTANT_UID, Long.parseLong(uid), "Missed call from " + item.callerNick));
            }
        }
    }

    /**
     * The names of the users: as the contacts server knows them, else as they joined the meeting;
     * users known by neither are left out.
     */
    private static Map<String, String> namesOf(Conference c, Set<String> uids) {
        final Map<String, String> names = new LinkedHashMap<>();
        for (String uid : c.nicks.keySet()) {
            if (uids.contains(uid)) {
                names.put(uid, c.nicks.get(uid));
            }
        }
        List<Long> ids = new ArrayList<>();
        for (String uid : uids) {
            try {
                ids.add(Long.parseLong(uid));
            } catch (NumberFormatException ignored) {
                // not a user of the app
            }
        }
        com.alibaba.android.user.idl.services.ContactIService contacts =
                unnamed.ServiceLocator.get(com.alibaba.android.user.idl.services.ContactIService.class);
        if (contacts != null && !ids.isEmpty()) {
            contacts.getUserProfiles(ids, new com.laiwang.idl.client.RequestHandler<List<com.alibaba.android.dingtalk.userbase.model.UserProfileObject>>() {
                @Override
                public void onLoadSuccess(List<com.alibaba.android.dingtalk.userbase.model.UserProfileObject> profiles) {
                    if (profiles != null) {
                        for (com.alibaba.android.dingtalk.userbase.model.UserProfileObject profile : profiles) {
                            if (profile != null && profile.nick != null && !profile.nick.isEmpty()) {
                                names.put(String.valueOf(profile.uid), profile.nick);
                            }
                        }
                    }
                }

                @Override
                public void onException(String code, String reason, Throwable error) {
                    // the names the meeting knows are kept
                }
            });
        }
        return names;
    }

    @Override
    public synchronized void queryScheduleConfInfo(com.alibaba.android.mozisdk.mozi.idl.models.ScheduleConfInfoQuery query,
            RequestCallback<com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfQueryResultModel> callback) {
        Conference c = query == null || query.logicalRoomId == null ? null : running.get(query.logicalRoomId);
        if (c == null) {
            callback.onException("404", "conference not found", null);
            return;
        }
        com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfQueryResultModel result =
                new com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfQueryResultModel();
        result.title = c.title;
        result.startTime = String.valueOf(c.startTime);
        result.roomStatus = c.started() ? "1" : "0";
        result.confInfo = modelOf(c);
        result.joinList = new ArrayList<>(c.members.values());
        callback.onLoadSuccess(result);
    }

    /** Conferences get no link ids here, so none is found by one. */
    @Override
    public void queryScheduleConfByLinkId(com.alibaba.android.mozisdk.mozi.idl.models.ScheduleConfInfoByLInkIdQuery query,
            RequestCallback<com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfQueryResultModel> callback) {
        callback.onException("404", "conference not found", null);
    }

    @Override
    public synchronized void inviteToConf(String confId, List<Long> uids, RequestCallback<Boolean> callback) {
        Conference c = confId == null ? null : running.get(confId);
        if (c == null) {
            callback.onException("404", "conference not found", null);
            return;
        }
        if (uids != null) {
            c.invited.addAll(uids);
        }
        callback.onLoadSuccess(Boolean.TRUE);
    }

    /**
     * The server's push of an invitation: inviterUid calls the signed-in user into the running
     * conference confId, whose invitation rings on this device (the conference engine is told on
     * the main thread). False when no such conference runs.
     */
    public boolean pushInvitation(String confId, String inviterUid) {
        final MoziConfInfoModel model;
        synchronized (this) {
            Conference c = confId == null ? null : running.get(confId);
            if (c == null) {
                return false;
            }
            c.invited.add(Long.parseLong(currentUid()));
            model = modelOf(c);
        }
        new android.os.Handler(android.os.Looper.getMainLooper()).post(
                () -> com.alibaba.android.mozisdk.ConfEngine.getInstance().onIncoming(model, inviterUid));
        return true;
    }

    /** No organisation sets defaults for its members here, so the answer holds none. */
    @Override
    public void queryUserDefaultOrgSettings(com.alibaba.android.mozisdk.mozi.idl.models.MoziUserDefaultOrgSettingsQuery query,
            RequestCallback<com.alibaba.android.mozisdk.mozi.idl.models.MoziUserDefaultOrgSettingsQueryResultModel> callback) {
        callback.onLoadSuccess(new com.alibaba.android.mozisdk.mozi.idl.models.MoziUserDefaultOrgSettingsQueryResultModel());
    }

    /** No organisation holds a meeting licence here, so there is no licence dashboard to show. */
    @Override
    public void getLicenceDashboard(com.alibaba.android.teleconf.sdk.idl.MoziLicenceDashboardReqModel request,
            RequestCallback<com.alibaba.android.teleconf.sdk.idl.MoziLicenceDashboardRspModel> callback) {
        callback.onLoadSuccess(null);
    }

    // ---- cloud calls (calls from an organisation's number, which need its licence) ----

    /** No organisation holds a cloud call licence here, so every cloud call is refused. */
    @Override
    public void preCheckCloudCall(com.alibaba.android.mozisdk.mozi.idl.models.CloudCallCheckRequestModel request,
            RequestCallback<com.alibaba.android.mozisdk.mozi.idl.models.CloudCallCheckResultModel> callback) {
        com.alibaba.android.mozisdk.mozi.idl.models.CloudCallCheckResultModel result =
                new com.alibaba.android.mozisdk.mozi.idl.models.CloudCallCheckResultModel();
        result.code = 403;
        result.popUpMsg = "{\"msg\":\"No organisation of yours holds a call licence\"}";
        callback.onLoadSuccess(result);
    }

    /** No extension numbers are set up, so a number reaches no one. */
    @Override
    public void getExtensionCallNum(long orgId, String number,
            RequestCallback<com.alibaba.android.teleconf.sdk.idl.model.ExtensionNumModel> callback) {
        com.alibaba.android.teleconf.sdk.idl.model.ExtensionNumModel model = new com.alibaba.android.teleconf.sdk.idl.model.ExtensionNumModel();
        model.uid = 0L;
        callback.onLoadSuccess(model);
    }

    @Override
    public void getCloudCallInfo(String request,
            RequestCallback<com.alibaba.android.teleconf.sdk.idl.model.GetCloudCallInfoRspModel> callback) {
        callback.onException("404", "no such cloud call", null);
    }

    @Override
    public void getCloudCallList(com.alibaba.android.teleconf.sdk.idl.model.GetCloudCallListReqModel request,
            RequestCallback<com.alibaba.android.teleconf.sdk.idl.model.GetCloudCallListRspModel> callback) {
        com.alibaba.android.teleconf.sdk.idl.model.GetCloudCallListRspModel response =
                new com.alibaba.android.teleconf.sdk.idl.model.GetCloudCallListRspModel();
        response.calls = new ArrayList<>();
        response.hasMore = false;
        callback.onLoadSuccess(response);
    }

    @Override
    public synchronized void queryRoomList(RequestCallback<List<MoziQueryRoomInfoModel>> callback) {
        String uid = currentUid();
        List<MoziQueryRoomInfoModel> rooms = new ArrayList<>();
        for (Conference c : running.values()) {
            if (!c.hasMember(uid) && !uid.equals(c.creator) && !c.invited.contains(Long.parseLong(uid))) {
                continue;
            }
            // each member once, on however many devices
            Map<String, MoziConfUserModel> people = new LinkedHashMap<>();
            for (MoziConfUserModel member : c.members.values()) {
                people.putIfAbsent(member.userId, member);
            }
            MoziQueryRoomInfoModel room = new MoziQueryRoomInfoModel();
            room.logicalRoomId = c.confId;
            room.title = c.title;
            room.roomCode = c.roomCode;
            room.bizType = c.confType;
            room.startTime = c.startTime;
            room.endTime = c.endTime;
            room.running = c.started();
            room.activeUserNum = people.size();
            room.userList = new ArrayList<>(people.values());
            room.detailUrl = new android.net.Uri.Builder().scheme("https").authority("meeting.example")
                    .path("/page/conf_join").appendQueryParameter("confId", c.confId)
                    .appendQueryParameter("roomCode", c.roomCode).appendQueryParameter("title", c.title == null ? "" : c.title).build().toString();
            rooms.add(room);
        }
        callback.onLoadSuccess(rooms);
    }

    // ---- recommendations ----

    /**
     * The people to recommend to the current user: the others of the user's calls and meetings,
     * most recent first, each once (none before the user's first meeting has ended).
     */
    @Override
    public synchronized void getRecommendModelList(com.alibaba.android.dingtalk.userbase.idl.RecommendRequestModel request,
            com.laiwang.idl.client.RequestHandler<com.alibaba.android.dingtalk.userbase.idl.RecommendResponseModelList> handler) {
        String self = currentUid();
        Set<Long> uids = new LinkedHashSet<>();
        List<ConfRecordItem> records = recordsByUser.get(self);
        if (records != null) {
            for (ConfRecordItem record : records) {
                if (record.targetUids == null) {
                    continue;
                }
                for (String uid : record.targetUids.split(",")) {
                    if (!uid.isEmpty() && !uid.equals(self)) {
                        try {
                            uids.add(Long.parseLong(uid));
                        } catch (NumberFormatException ignored) {
                            // not a user of the app
                        }
                    }
                }
            }
        }
        com.alibaba.android.dingtalk.userbase.idl.RecommendResponseModelList result =
                new com.alibaba.android.dingtalk.userbase.idl.RecommendResponseModelList();
        result.uids = new ArrayList<>(uids);
        handler.onLoadSuccess(result);
    }

    // ---- call records ----

    @Override
    public synchronized void listRecords(RequestCallback<List<ConfRecordItem>> callback) {
        List<ConfRecordItem> records = recordsByUser.get(currentUid());
        callback.onLoadSuccess(records == null ? Collections.<ConfRecordItem>emptyList() : new ArrayList<>(records));
    }

    @Override
    public synchronized void deleteRecord(String recordId, RequestCallback<Boolean> callback) {
        List<ConfRecordItem> records = recordsByUser.get(currentUid());
        boolean removed = false;
        if (records != null) {
            for (int i = records.size() - 1; i >= 0; i--) {
                if (records.get(i).recordId != null && records.get(i).recordId.equals(recordId)) {
                    records.remove(i);
                    removed = true;
                }
            }
        }
        callback.onLoadSuccess(removed);
    }

    @Override
    public synchronized void queryCdr(MoziCdrQueryCdrModel request, BaseRpcCallback<MoziCdrQueryCdrResultModel> callback) {
        MoziCdrQueryCdrResultModel cdr = request == null ? null : cdrByRoom.get(request.roomId);
        if (cdr == null) {
            callback.onException("404", "no record of this room", null);
            return;
        }
        // What the viewer may do: the one who started the meeting exports its members, reads its
        // chat and starts it again; the others see its members.
        boolean creator = currentUid().equals(creatorByRoom.get(request.roomId));
        MoziCdrQueryCdrResultModel answer = new MoziCdrQueryCdrResultModel();
        answer.attendees = cdr.attendees;
        answer.absentees = cdr.absentees;
        answer.userNum = cdr.userNum;
        answer.lastHostUid = cdr.lastHostUid;
        answer.chatConversationId = cdr.chatConversationId;
        answer.maxRole = cdr.attendees.contains(currentUid()) ? (creator ? 1 : 0) : -1;
        answer.showMeetingMembers = cdr.showMeetingMembers;
        answer.enableExportCdr = creator;
        answer.enableQueryImRecord = creator;
        answer.enableRecreate = creator;
        callback.onLoadSuccess(answer);
    }

    @Override
    public synchronized void createReport(MoziCdrCreateReportModel request, RequestCallback<MoziCdrCommonResultModel> callback) {
        MoziCdrQueryCdrResultModel cdr = request == null ? null : cdrByRoom.get(request.roomId);
        if (cdr == null) {
            callback.onException("404", "no record of this room", null);
            return;
        }
        MoziCdrCommonResultModel result = new MoziCdrCommonResultModel();
        result.conversationId = cdr.chatConversationId;
        callback.onLoadSuccess(result);
    }

    // ---- transcription and its licence ----

    /** No organisation holds limit cards here, so an upgrade is refused. */
    @Override
    public synchronized void upgradeLicense(String conferenceId, Map<String, String> attributes,
            RequestCallback<com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziUpgradeLicenseResultModel> callback) {
        if (conferenceId == null || !running.containsKey(conferenceId)) {
            callback.onException("404", "conference not found", null);
            return;
        }
        callback.onException("403", "no licence to upgrade with", null);
    }

    @Override
    public void queryTranscribeLicenseInfo(MoziQueryLicenseInfoRequestModel request, RequestCallback<MoziQueryLicenseInfoResultModel> callback) {
        MoziQueryLicenseInfoResultModel result = new MoziQueryLicenseInfoResultModel();
        result.hasLicense = false;
        callback.onLoadSuccess(result);
    }

    @Override
    public synchronized void queryTranscribe(MoziQueryTranscribeRequestModel request, RequestCallback<MoziQueryTranscribeResultModel> callback) {
        if (request == null || !running.containsKey(request.conferenceId)) {
            callback.onException("404", "conference not found", null);
            return;
        }
        MoziQueryTranscribeResultModel result = new MoziQueryTranscribeResultModel();
        result.canCreateSummary = false;
        callback.onLoadSuccess(result);
    }

    @Override
    public synchronized void startTranscribe(MoziStartTranscribeRequestModel request, RequestCallback<MoziStartTranscribeResultModel> callback) {
        if (request == null || !running.containsKey(request.conferenceId)) {
            callback.onException("404", "conference not found", null);
            return;
        }
        callback.onException("403", "no transcription licence", null);
    }

    @Override
    public synchronized void pauseTranscribe(MoziPauseTranscribeRequestModel request, RequestCallback<MoziPauseTranscribeResultModel> callback) {
        callback.onException("409", "no transcription running", null);
    }

    @Override
    public synchronized void updateTranscribeSetting(MoziUpdateTranscribeSettingRequestModel request, RequestCallback<MoziUpdateTranscribeSettingResultModel> callback) {
        Conference c = request == null ? null : running.get(request.conferenceId);
        if (c == null) {
            callback.onException("404", "conference not found", null);
            return;
        }
        c.allowAllParticipantsStart = request.settingModel == null ? null : request.settingModel.allowAllParticipantsStart;
        MoziUpdateTranscribeSettingResultModel result = new MoziUpdateTranscribeSettingResultModel();
        result.conferenceId = c.confId;
        callback.onLoadSuccess(result);
    }

    // ---- documents shared in meetings ----

    /** Documents are shared only through screen sharing, which no meeting here has: known meetings have none. */
    @Override
    public synchronized void getLightningShareDocList(com.alibaba.android.mozisdk.mozi.idl.models.LightningShareDocListParam param,
            BaseRpcCallback<com.alibaba.android.mozisdk.mozi.idl.models.LightningShareDocListVO> callback) {
        String confId = param == null ? null : param.conferenceId;
        if (confId == null || (!running.containsKey(confId) && !cdrByRoom.containsKey(confId))) {
            callback.onException("404", "conference not found", null);
            return;
        }
        com.alibaba.android.mozisdk.mozi.idl.models.LightningShareDocListVO result =
                new com.alibaba.android.mozisdk.mozi.idl.models.LightningShareDocListVO();
        result.docList = new ArrayList<>();
        callback.onLoadSuccess(result);
    }

    // ---- the create page's organisation ----

    /** No organisation of the user holds a meeting licence: the list is empty. */
    @Override
    public void queryOrgLicenseInfoList(com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryOrgLicenseInfoListRequestModel request,
            RequestCallback<com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryOrgLicenseInfoListResultModel> callback) {
        callback.onLoadSuccess(new com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryOrgLicenseInfoListResultModel());
    }

    /** No group makes its meetings belong to an organisation: the group's organisation is not used. */
    @Override
    public void getPreConferenceGroupOrgInfo(com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziGetPreConfGroupOrgInfoRequestModel request,
            RequestCallback<com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziGetPreConfGroupOrgInfoResultModel> callback) {
        com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziGetPreConfGroupOrgInfoResultModel result =
                new com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziGetPreConfGroupOrgInfoResultModel();
        result.enableUseGroupOrgInfo = 0;
        callback.onLoadSuccess(result);
    }
}
