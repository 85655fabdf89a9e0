package com.alibaba.android.mozisdk.conf;

import com.alibaba.android.mozisdk.EngineType;
import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.framework.extension.ValueExtension;
import com.alibaba.android.mozisdk.statistic.Event;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.Filter;

import unnamed.ConfAcceptOptions;
import unnamed.ConfStatusHolder;
import unnamed.SelfStatusRequest;

/**
 * One conference (a meeting or a call) as this device takes part in it: its state, its members,
 * this device's media and the services that run in it.
 */
public interface IConfSession {

    enum ConfState {
        Init,
        Incoming,
        Joining,
        Running,
        Ended
    }

    /**
     * Why a session came to be: this user created it, joined it, or was called.
     */
    enum ConfCause {
        Create,
        Join,
        Incoming
    }

    interface ConfStateListener {
        void onStateChange(ConfState oldState, ConfState newState);
    }

    /** Hears members come into the conference, leave it, and change their state. */
    interface MemberListener {
        void onMemberAdd(ConfMember member);

        void onMemberRemove(ConfMember member);

        void onMemberStateChange(ConfMember.StateChangeEvent event);
    }

    interface SessionEventListener {
        void onEvent(Event event);

        void onServerDisconnected();
    }

    String getConfId();

    ConfState getState();

    ConfCause getCause();

    EngineType getEngineType();

    SessionConfig getSessionConfig();

    ConfInfo getConfInfo();

    /** Takes the server's description of the conference (members, media state) before joining it. */
    void syncConfInfo(com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel model);

    ConfPreset getConfPreset();

    ValueExtension getLocalExtension();

    ValueExtension getRemoteExtension();

    /**
     * The service of the given interface that runs in this session, or null when it has none.
     */
    <T> T getAPI(Class<T> api);

    /** The session's paid-function service, or null when the session runs none. */
    default com.alibaba.android.mozisdk.conf.service.ConfBusinessService getConfBusinessService() {
        return getAPI(com.alibaba.android.mozisdk.conf.service.ConfBusinessService.class);
    }

    ConfMember getSelf();

    ConfMember getMember(String uid);

    /** The member whose media participant id is pid, or null. */
    ConfMember getMemberByPid(String pid);

    /** Asks the media client for what it knows of the participant pid. */
    void queryParticipantInfo(String pid);

    /** The session's in-meeting media client. */
    com.alibaba.android.mozisdk.mozi.client.McsClientInterface getMcsClient();

    ConfMember getMember(Filter<ConfMember> filter);

    /**
     * The other member of a two-party call.
     */
    ConfMember getRemoteMember();

    /**
     * The member who called this device, for an incoming session.
     */
    ConfMember getInviter();

    boolean isActivated();

    boolean isP2P();

    boolean isLargeConf();

    boolean isCameraOpen();

    boolean isMicOpen();

    AudioType getPreferAudioType();

    int getEndedCode();

    void toggleCamera(boolean open);

    void toggleCamera(boolean open, ConfMember.StateCause cause);

    void toggleCamera(boolean open, ConfMember.StateCause cause, DDCallback callback);

    void toggleCamera(CameraToggleParams params, DDCallback callback);

    void toggleMic(MicToggleOptions options, DDCallback callback);

    /** Opens or closes the mic (whatever it is now). */
    void toggleMic(boolean open, MicToggleOptions options);

    void switchCamera();

    void accept(ConfAcceptOptions options, DDCallback callback);

    void reject(ConfStatusHolder status);

    void leave();

    void leave(int code);

    void terminate();

    void terminate(int code);

    void destroy();

    void addConfStateListener(ConfStateListener listener);

    void removeConfStateListener(ConfStateListener listener);

    void addSessionEventListener(SessionEventListener listener);

    void addMemberListener(MemberListener listener);

    void removeMemberListener(MemberListener listener);

    /**
     * Tells the conference this member's own status codes (e.g. while on a phone call).
     */
    void reportSelfStatus(SelfStatusRequest request);

    /** The count of this session's camera operations. */
    com.alibaba.android.mozisdk.mozi.session.MediaControl getMediaControl();

    /** Saves the media state another screen is about to change, to be restored afterwards. */
    void saveMediaStatus(unnamed.ConfMediaStatus status);

    /** Gives back the camera a saved media state closed. */
    void restoreSaveStatus();

    com.alibaba.android.mozisdk.conf.service.CaptureService getCaptureService();

    com.alibaba.android.mozisdk.mozi.client.screencast.ScreenCaster getScreencastService();
}
