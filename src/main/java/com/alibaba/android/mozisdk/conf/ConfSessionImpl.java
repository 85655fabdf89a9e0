/*
 * Runs one conference session on this device. The constructor builds the user's own member from
 * the preset. ring and setIncoming enter Incoming, join or accept go through Joining to Running,
 * and leaveServer ends the session in Ended. applyModel and onServerPush bring the member map in
 * line with the server's description: they add members, update their media and roles, and remove
 * those no longer listed. setState loads the services that fit each state before it tells the
 * state listeners, and destroys every service after Ended. getAPI hands out the services, each
 * created once from its registered class.
 */
package com.alibaba.android.mozisdk.conf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.mozisdk.EngineType;
import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.conf.meetinggroup.MeetingGroupService;
import com.alibaba.android.mozisdk.conf.service.ServiceContributors;
import com.alibaba.android.mozisdk.conf.service.lazy.ServiceLoadRestrict;
import com.alibaba.android.mozisdk.framework.extension.ValueExtension;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.statistic.Event;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.mozisdk.utils.Filter;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.wukong.auth.AuthService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ApiError;
import unnamed.BaseConfService;
import unnamed.ConfAcceptOptions;
import unnamed.ConfSessionHelper;
import unnamed.ConfStatusHolder;
import unnamed.SelfStatusRequest;
import unnamed.ServiceLocator;

/**
 * A conference session kept on this device: it joins and leaves its conference on the meeting
 * server, keeps the members the server reports, this device's media state, and the services that
 * run in it. State changes are told to the listeners on the main thread.
 */
public class ConfSessionImpl implements IConfSession {
    private static final String TAG = "ConfSessionImpl";

    private final Context context;
    private final ConfCause cause;
    private final EngineType engineType;
    private final SessionConfig sessionConfig = new SessionConfig();
    private final ConfPreset preset;
    private final ValueExtension localExtension = new ValueExtension();
    private final ValueExtension remoteExtension = new ValueExtension();
    /**
     * Keyed by uid and holding the own member too; a concurrent map, since lookups and server
     * pushes can come from different threads.
     */
    private final Map<String, ConfMember> members = new ConcurrentHashMap<>();
    private final List<ConfStateListener> stateListeners = new CopyOnWriteArrayList<>();
    private final List<SessionEventListener> eventListeners = new CopyOnWriteArrayList<>();
    private final List<MemberListener> memberListeners = new CopyOnWriteArrayList<>();
    /** Hands each member's state changes on to the member listeners. */
    private final ConfMember.StateChangeListener memberStateForwarder = new ConfMember.StateChangeListener() {
        @Override
        public void onStateChange(ConfMember.StateChangeEvent event) {
            for (MemberListener l : memberListeners) {
                l.onMemberStateChange(event);
            }
        }
    };
    /**
     * Maps each API to its implementing class, filled once from the contributor registries on the
     * first load.
     */
    private final Map<Class<?>, Class<?>> serviceClasses = new HashMap<>();
    /**
     * Maps each API to its live instance. One instance can serve several APIs when it implements
     * them all.
     */
    private final Map<Class<?>, Object> services = new HashMap<>();
    /**
     * Join results are posted here, so member and state changes that follow a join happen on the
     * main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ConfMember self;
    private volatile ConfState state = ConfState.Init;
    private volatile String confId;
    private volatile ConfInfo confInfo;
    private volatile ConfMember inviter;
    private volatile int endedCode;
    /**
     * True once the registries have been read. getAPI also uses it to decide whether to load the
     * WHEN_USE services first.
     */
    private boolean servicesLoaded;
    private com.alibaba.android.mozisdk.mozi.client.McsClientInterface mcsClient;

    public ConfSessionImpl(Context context, String selfUid, ConfCause cause, ConfPreset preset, EngineType engineType) {
        // Keeps the application context, which lives as long as the process, rather than the
        // context passed in.
        this.context = context == null ? null : context.getApplicationContext();
        this.cause = cause;
        this.preset = preset == null ? new ConfPreset() : preset;
        this.engineType = engineType == null ? EngineType.Mcs : engineType;
        this.self = new ConfMember(selfUid, true);
        // the own member starts with the preset's mic and camera, so a switch before joining is heard
        self.setMicOpen(this.preset.isMicOpen(), ConfMember.StateCause.Self);
        self.setCameraOpen(this.preset.isCameraOpen(), ConfMember.StateCause.Self);
        self.addStateChangeListener(memberStateForwarder);
        // String.valueOf turns a null uid into the key "null", because ConcurrentHashMap rejects
        // null keys.
        members.put(String.valueOf(selfUid), self);
        // A ConfInfo with no id until join or ring, so getConfInfo and isP2P never see null.
        confInfo = new ConfInfo(null);
    }

    // ---- joining and leaving ----

    /**
     * Joins the conference on the meeting server with the session's preset; the state goes from
     * Joining to Running, or back to Ended when the server refuses.
     */
    public void join(final String confId, String nick, final DDCallback<IConfSession> callback) {
        join(confId, nick, null, callback);
    }

    /** Joins as above: alongside the user's other devices (multiClientJoin), or they leave (false). */
    public void join(final String confId, String nick, Boolean multiClientJoin, final DDCallback<IConfSession> callback) {
        // The conference info is reset before Joining so that the PRE services loaded by setState
        // see the new id.
        this.confId = confId;
        confInfo = new ConfInfo(confId);
        setState(ConfState.Joining);
        MoziConfAppService server = ServiceLocator.get(MoziConfAppService.class);
        // Without a server the session ends at once with code 500 and the callback fails.
        if (server == null) {
            endWith(500, callback, "no meeting server");
            return;
        }
        MoziConfUserModel user = new MoziConfUserModel();
        user.userId = self.getUid();
        user.nick = nick;
        user.deviceId = AuthService.getInstance().getDeviceId();
        // This is null when the call comes from the three-argument join.
        user.multiClientJoin = multiClientJoin;
        user.micStatus = preset.isMicOpen() ? 1 : 0;
        user.cameraStatus = preset.isCameraOpen() ? 1 : 0;
        server.joinConf(confId, user, new RequestCallback<MoziConfInfoModel>() {
            @Override
            public void onLoadSuccess(final MoziConfInfoModel model) {
                // The result is handled on the main thread. If the session has already ended, for
                // example through leave while the request was pending, the result is dropped and
                // the callback never runs.
                mainHandler.post(() -> {
                    if (state == ConfState.Ended) {
                        return;
                    }
                    applyModel(model);
                    // the media client joins the conference's room on the media server
                    getMcsClient().connect(confId, null, null);
                    // The preset is applied again here because applyModel leaves the own member's
                    // mic and camera alone.
                    self.setMicOpen(preset.isMicOpen(), ConfMember.StateCause.Self);
                    self.setCameraOpen(preset.isCameraOpen(), ConfMember.StateCause.Self);
                    self.setAttendState(ConfMember.AttendState.Active, ConfMember.StateCause.Self);
                    // Running loads the RUNNING and PRE services before the callback reports
                    // success.
                    setState(ConfState.Running);
                    if (callback != null) {
                        callback.onSuccess(ConfSessionImpl.this);
                    }
                });
            }

            @Override
            public void onException(final String code, final String reason, Throwable throwable) {
                // The failure is also posted to the main thread, and the string code is turned
                // into a number.
                mainHandler.post(() -> endWith(parseCode(code), callback, reason));
            }
        });
    }

    /**
     * For example "403" gives 403, and a null or non-numeric code such as "TIMEOUT" gives 500.
     */
    private static int parseCode(String code) {
        try {
            return Integer.parseInt(code);
        } catch (Exception e) {
            return 500;
        }
    }

    /**
     * endedCode is set before setState, so state listeners that read getEndedCode while handling
     * Ended see it.
     */
    private void endWith(int code, DDCallback<IConfSession> callback, String reason) {
        endedCode = code;
        setState(ConfState.Ended);
        if (callback != null) {
            callback.onFail(new ApiError(String.valueOf(code), reason));
        }
    }

    /**
     * Takes the members and their media state from the server's description of the conference.
     */
    @Override
    public void syncConfInfo(MoziConfInfoModel model) {
        applyModel(model);
    }

    /**
     * A null model is ignored. Listed users become members, and onMemberAdd fires for each new
     * one. The own member takes only its nick, session id and role from the model. Members are
     * never removed here; onServerPush does that first.
     */
    public void applyModel(MoziConfInfoModel model) {
        if (model == null) {
            return;
        }
        confInfo.setConfInfoModel(model);
        if (model.userList != null) {
            for (MoziConfUserModel user : model.userList) {
                // Users with no id are skipped, since members are keyed by uid.
                if (user == null || user.userId == null) {
                    continue;
                }
                ConfMember member = members.get(user.userId);
                if (member == null) {
                    member = new ConfMember(user.userId, false);
                    member.addStateChangeListener(memberStateForwarder);
                    members.put(user.userId, member);
                    for (MemberListener l : memberListeners) {
                        l.onMemberAdd(member);
                    }
                }
                member.getAgent().userNick = user.nick;
                member.setSessionId(user.participantId, ConfMember.StateCause.Unknown);
                if (!member.isSelf()) {
                    // A null status counts as off; only 1 means on.
                    member.setMicOpen(user.micStatus != null && user.micStatus == 1, ConfMember.StateCause.Unknown);
                    member.setCameraOpen(user.cameraStatus != null && user.cameraStatus == 1, ConfMember.StateCause.Unknown);
                    member.setScreenSharing(user.screenSharingStatus != null && user.screenSharingStatus == 1, ConfMember.StateCause.ScreenStatus);
                    member.setAttendState(ConfMember.AttendState.Active, ConfMember.StateCause.Unknown);
                }
                member.setHost(user.role != null && user.role == 1);
            }
        }
        for (Object service : services.values()) {
            // After the sync, each service that extends BaseConfService is told to refresh.
            if (service instanceof BaseConfService) {
                ((BaseConfService) service).onRefresh();
            }
        }
    }

    /**
     * The meeting server's push of the conference after a change (a member joined, left, or
     * started or stopped sharing their screen): the session takes the members it lists, and the
     * others who were in it have left.
     */
    public void onServerPush(MoziConfInfoModel model) {
        // Only pushes for this conference, and only while Running, are used.
        if (state != ConfState.Running || model == null || confId == null || !confId.equals(model.conferenceId)) {
            return;
        }
        java.util.Set<String> listed = new java.util.HashSet<>();
        if (model.userList != null) {
            for (MoziConfUserModel user : model.userList) {
                if (user != null && user.userId != null) {
                    listed.add(user.userId);
                }
            }
        }
        // The concurrent map lets entries be removed while its values are iterated. The inviter
        // stays even when it is not listed.
        for (ConfMember member : members.values()) {
            if (!member.isSelf() && member != inviter && !listed.contains(member.getUid())) {
                members.remove(member.getUid());
                // Screen sharing is cleared before Left, so listeners see the share stop first.
                member.setScreenSharing(false, ConfMember.StateCause.ScreenStatus);
                member.setAttendState(ConfMember.AttendState.Left, ConfMember.StateCause.Unknown);
                // The forwarder is detached only after these last events, so member listeners
                // still hear them.
                member.removeStateChangeListener(memberStateForwarder);
                for (MemberListener l : memberListeners) {
                    l.onMemberRemove(member);
                }
            }
        }
        // Then the members still listed are updated, and new ones are added.
        applyModel(model);
    }

    /**
     * Does nothing once Ended, so a repeated leave or destroy sends one request. The server's
     * answer is only logged, and the local state ends without waiting for it.
     */
    private void leaveServer(boolean terminate, int code) {
        if (state == ConfState.Ended) {
            return;
        }
        endedCode = code;
        MoziConfAppService server = ServiceLocator.get(MoziConfAppService.class);
        if (server != null && confId != null) {
            server.leaveConf(confId, self.getUid(), terminate, new RequestCallback<Boolean>() {
                @Override
                public void onLoadSuccess(Boolean result) {
                }

                @Override
                public void onException(String c, String reason, Throwable throwable) {
                    DDLog.warn(TAG, "leave failed: ", c, " ", reason);
                }
            });
        }
        self.setAttendState(ConfMember.AttendState.Left, ConfMember.StateCause.Self);
        setState(ConfState.Ended);
        if (mcsClient != null) {
            mcsClient.disconnect();
        }
    }

    /**
     * The conference the server describes rings this device: inviterUid called the user into it.
     * The session takes the conference's members and waits in its Incoming state to be answered.
     */
    public void ring(MoziConfInfoModel model, String inviterUid) {
        // A null model leaves confId null, and applyModel ignores it.
        confId = model == null ? null : model.conferenceId;
        confInfo = new ConfInfo(confId);
        applyModel(model);
        ConfMember from = inviterUid == null ? null : members.get(inviterUid);
        // An inviter missing from the model gets its own member object, which setIncoming then
        // adds to the map.
        if (from == null && inviterUid != null) {
            from = new ConfMember(inviterUid, false);
            from.addStateChangeListener(memberStateForwarder);
        }
        setIncoming(from);
    }

    void setIncoming(ConfMember from) {
        inviter = from;
        if (from != null) {
            members.put(from.getUid(), from);
        }
        setState(ConfState.Incoming);
    }

    /**
     * Repeating the current state does nothing. Services load before the listeners hear Joining or
     * Running, so the listeners can reach them, and they are destroyed only after the listeners
     * hear Ended.
     */
    private void setState(ConfState newState) {
        ConfState old = state;
        if (old == newState) {
            return;
        }
        state = newState;
        if (newState == ConfState.Running || newState == ConfState.Joining) {
            loadServices(newState == ConfState.Running ? ServiceLoadRestrict.LoadScope.RUNNING : ServiceLoadRestrict.LoadScope.PRE);
        }
        for (ConfStateListener l : stateListeners) {
            l.onStateChange(old, newState);
        }
        if (newState == ConfState.Ended) {
            destroyServices();
        }
    }

    // ---- services ----

    private void loadServices(ServiceLoadRestrict.LoadScope scope) {
        // The registries are read only once, on the first load of any scope.
        if (!servicesLoaded) {
            servicesLoaded = true;
            for (ServiceContributors.ServiceRegistry registry : ServiceContributors.registriesOf(this)) {
                serviceClasses.put(registry.api, registry.impl);
            }
        }
        for (Map.Entry<Class<?>, Class<?>> e : serviceClasses.entrySet()) {
            ServiceLoadRestrict restrict = e.getValue().getAnnotation(ServiceLoadRestrict.class);
            // A class with no annotation counts as RUNNING. PRE loads PRE only; RUNNING loads
            // RUNNING and PRE, and PRE services created earlier come back from the cache; WHEN_USE
            // loads WHEN_USE only.
            ServiceLoadRestrict.LoadScope when = restrict == null ? ServiceLoadRestrict.LoadScope.RUNNING : restrict.value();
            if (when == scope || (scope == ServiceLoadRestrict.LoadScope.RUNNING && when == ServiceLoadRestrict.LoadScope.PRE)) {
                serviceOf(e.getKey());
            }
        }
    }

    /**
     * Returns the cached instance if there is one. An instance of the right class already made for
     * another API is reused. Otherwise a new one is made with the no-argument constructor. A
     * failed creation is logged and not cached, so the next call tries again.
     */
    private synchronized Object serviceOf(Class<?> api) {
        Object service = services.get(api);
        if (service != null) {
            return service;
        }
        Class<?> impl = serviceClasses.get(api);
        if (impl == null) {
            return null;
        }
        for (Object existing : services.values()) {
            if (impl.isInstance(existing)) {
                services.put(api, existing);
                return existing;
            }
        }
        try {
            service = impl.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            DDLog.e(TAG, "create service ", impl.getName(), " failed: ", e);
            return null;
        }
        // The service is cached before init, so lookups made during init return this instance
        // instead of creating another.
        services.put(api, service);
        if (service instanceof BaseConfService) {
            ((BaseConfService) service).init(context, this);
        }
        return service;
    }

    private synchronized void destroyServices() {
        // A copy into a set, because one instance can sit under several APIs and must get
        // onDestroy only once.
        for (Object service : new java.util.HashSet<>(services.values())) {
            if (service instanceof BaseConfService) {
                ((BaseConfService) service).onDestroy();
            }
        }
        services.clear();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getAPI(Class<T> api) {
        // Null once Ended, since all services were destroyed then.
        if (api == null || state == ConfState.Ended) {
            return null;
        }
        // Before any state has loaded services, for example in Init or Incoming, the WHEN_USE ones
        // are loaded first. After that, serviceOf creates any registered API on demand, whatever
        // its scope.
        if (!servicesLoaded) {
            loadServices(ServiceLoadRestrict.LoadScope.WHEN_USE);
        }
        return (T) serviceOf(api);
    }

    // ---- IConfSession ----

    @Override
    public String getConfId() {
        return confId;
    }

    @Override
    public ConfState getState() {
        return state;
    }

    @Override
    public ConfCause getCause() {
        return cause;
    }

    @Override
    public EngineType getEngineType() {
        return engineType;
    }

    @Override
    public SessionConfig getSessionConfig() {
        return sessionConfig;
    }

    @Override
    public ConfInfo getConfInfo() {
        return confInfo;
    }

    @Override
    public ConfPreset getConfPreset() {
        return preset;
    }

    @Override
    public ValueExtension getLocalExtension() {
        return localExtension;
    }

    @Override
    public ValueExtension getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public ConfMember getSelf() {
        return self;
    }

    @Override
    public ConfMember getMember(String uid) {
        return uid == null ? null : members.get(uid);
    }

    /** A member's media participant id is their uid here. */
    @Override
    public ConfMember getMemberByPid(String pid) {
        // Looks up by uid, because the pid and the uid are the same value here.
        return getMember(pid);
    }

    @Override
    public void queryParticipantInfo(String pid) {
        // The media client is made on first use, with the confId current at that moment.
        getMcsClient().queryParticipantInfo(java.util.Collections.singletonList(pid));
    }

    /** The media client of the conference (made on first use; no media engine runs here). */
    @Override
    public synchronized com.alibaba.android.mozisdk.mozi.client.McsClientInterface getMcsClient() {
        if (mcsClient == null) {
            mcsClient = new com.alibaba.android.mozisdk.mozi.client.McsClientStandIn(context, confId);
        }
        return mcsClient;
    }

    @Override
    public ConfMember getMember(Filter<ConfMember> filter) {
        if (filter == null) {
            return null;
        }
        // Returns the first match in the map's iteration order, which is not defined.
        for (ConfMember member : members.values()) {
            if (filter.filter(member)) {
                return member;
            }
        }
        return null;
    }

    @Override
    public ConfMember getRemoteMember() {
        // The inviter comes first; otherwise any member other than the own one is returned, in no
        // set order.
        if (inviter != null) {
            return inviter;
        }
        for (ConfMember member : members.values()) {
            if (!member.isSelf()) {
                return member;
            }
        }
        return null;
    }

    @Override
    public ConfMember getInviter() {
        return inviter;
    }

    @Override
    public boolean isActivated() {
        return state == ConfState.Joining || state == ConfState.Running;
    }

    @Override
    public boolean isP2P() {
        return "p2p".equalsIgnoreCase(confInfo.getConfType());
    }

    /**
     * A conference of more than a hundred members.
     */
    @Override
    public boolean isLargeConf() {
        // The count includes the own member and the inviter: 101 entries give true.
        return members.size() > 100;
    }

    @Override
    public boolean isCameraOpen() {
        // Before Running, the preset holds the state the user will join with.
        return state == ConfState.Running ? self.isCameraOpen() : preset.isCameraOpen();
    }

    @Override
    public boolean isMicOpen() {
        return state == ConfState.Running ? self.isMicOpen() : preset.isMicOpen();
    }

    @Override
    public AudioType getPreferAudioType() {
        return preset.getAudioType();
    }

    @Override
    public int getEndedCode() {
        return endedCode;
    }

    @Override
    public void toggleCamera(boolean open) {
        toggleCamera(open, ConfMember.StateCause.Self, null);
    }

    @Override
    public void toggleCamera(boolean open, ConfMember.StateCause cause) {
        toggleCamera(open, cause, null);
    }

    @Override
    public void toggleCamera(boolean open, ConfMember.StateCause cause, DDCallback callback) {
        // The preset is updated as well, so a later join or accept opens the camera as chosen now.
        mediaControl.onCameraOperation();
        preset.setCameraOpen(open);
        self.setCameraOpen(open, cause);
        if (callback != null) {
            callback.onSuccess(open);
        }
    }

    @Override
    public void toggleCamera(CameraToggleParams params, DDCallback callback) {
        // A null params does nothing, and the callback is not called.
        if (params != null) {
            toggleCamera(params.open, params.cause, callback);
        }
    }

    @Override
    public void toggleMic(MicToggleOptions options, DDCallback callback) {
        // Flips the current value, which comes from the own member while Running and from the
        // preset otherwise.
        boolean open = !isMicOpen();
        preset.setMicOpen(open);
        self.setMicOpen(open, options == null ? ConfMember.StateCause.Self : options.cause);
        if (callback != null) {
            callback.onSuccess(open);
        }
    }

    @Override
    public void toggleMic(boolean open, MicToggleOptions options) {
        preset.setMicOpen(open);
        self.setMicOpen(open, options == null ? ConfMember.StateCause.Self : options.cause);
    }

    @Override
    public void switchCamera() {
        // Only the preset's camera side flips; no member event is sent.
        preset.setCameraFront(!preset.isCameraFront());
    }

    @Override
    public void accept(ConfAcceptOptions options, DDCallback callback) {
        // Works only in Incoming. The options' mic and camera replace the preset's, and the join
        // is sent with no nick.
        if (state != ConfState.Incoming) {
            return;
        }
        if (options != null && options.preset != null) {
            preset.setMicOpen(options.preset.isMicOpen());
            preset.setCameraOpen(options.preset.isCameraOpen());
        }
        join(confId, null, callback);
    }

    @Override
    public void reject(ConfStatusHolder status) {
        // The ended code comes from the status holder.
        leaveServer(false, ConfSessionHelper.getErrorCode(status));
    }

    @Override
    public void leave() {
        leaveServer(false, 0);
    }

    @Override
    public void leave(int code) {
        leaveServer(false, code);
    }

    @Override
    public void terminate() {
        leaveServer(true, 0);
    }

    @Override
    public void terminate(int code) {
        leaveServer(true, code);
    }

    @Override
    public void destroy() {
        // leaveServer runs first, so listeners still hear Ended with the current endedCode before
        // they are cleared.
        leaveServer(false, endedCode);
        stateListeners.clear();
        eventListeners.clear();
        memberListeners.clear();
    }

    @Override
    public void addConfStateListener(ConfStateListener listener) {
        if (listener != null && !stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    @Override
    public void removeConfStateListener(ConfStateListener listener) {
        stateListeners.remove(listener);
    }

    @Override
    public void addSessionEventListener(SessionEventListener listener) {
        if (listener != null && !eventListeners.contains(listener)) {
            eventListeners.add(listener);
        }
    }

    @Override
    public void addMemberListener(MemberListener listener) {
        if (listener != null && !memberListeners.contains(listener)) {
            memberListeners.add(listener);
        }
    }

    @Override
    public void removeMemberListener(MemberListener listener) {
        memberListeners.remove(listener);
    }

    @Override
    public void reportSelfStatus(SelfStatusRequest request) {
        // For example codes [3, 7] are stored as "3,7" under self_status in the own member's
        // remote extension.
        if (request == null || request.statusCodes == null) {
            return;
        }
        StringBuilder codes = new StringBuilder();
        for (Integer code : request.statusCodes) {
            if (codes.length() > 0) {
                codes.append(',');
            }
            codes.append(code);
        }
        self.getRemoteExtension().put("self_status", codes.toString());
    }

    private final com.alibaba.android.mozisdk.mozi.session.MediaControl mediaControl = new com.alibaba.android.mozisdk.mozi.session.MediaControl();
    private final com.alibaba.android.mozisdk.mozi.client.screencast.McsScreenCaster screenCaster = new com.alibaba.android.mozisdk.mozi.client.screencast.McsScreenCaster(this);
    private volatile unnamed.ConfMediaStatus savedMediaStatus;

    @Override
    public com.alibaba.android.mozisdk.mozi.session.MediaControl getMediaControl() {
        return mediaControl;
    }

    @Override
    public void saveMediaStatus(unnamed.ConfMediaStatus status) {
        savedMediaStatus = status;
    }

    @Override
    public void restoreSaveStatus() {
        // The status is read and cleared at once, so a second restore does nothing. Only the
        // camera is reopened, through toggleCamera with the cause Self.
        unnamed.ConfMediaStatus status = savedMediaStatus;
        savedMediaStatus = null;
        if (status != null && status.isCameraSaved()) {
            toggleCamera(true);
        }
    }

    @Override
    public com.alibaba.android.mozisdk.conf.service.CaptureService getCaptureService() {
        return getAPI(com.alibaba.android.mozisdk.conf.service.CaptureService.class);
    }

    /** This device's screen share started or stopped: the user's own member shares, or no longer. */
    public void onSelfScreencast(boolean sharing) {
        // Uses the ScreenStatus cause, the same one server pushes use for other members.
        self.setScreenSharing(sharing, ConfMember.StateCause.ScreenStatus);
    }

    @Override
    public com.alibaba.android.mozisdk.mozi.client.screencast.ScreenCaster getScreencastService() {
        return screenCaster;
    }

    /**
     * Listeners are called synchronously, on the thread that dispatches the event.
     */
    void dispatchEvent(Event event) {
        for (SessionEventListener l : eventListeners) {
            l.onEvent(event);
        }
    }

    /**
     * The meeting group of the conference; no conference here has one.
     */
    public MeetingGroupService getMeetingGroupService() {
        return null;
    }
}
