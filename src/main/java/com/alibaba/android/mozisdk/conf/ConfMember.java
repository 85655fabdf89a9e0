/*
 * Holds one conference member's identity and live media and attendance state, and tells registered
 * listeners about each change. The session in this package drives the package-private setters.
 * Each setter changes its field only when the new value differs, then sends one StateChangeEvent
 * naming what changed and why to every listener, on the caller's thread. The session attaches a
 * forwarder listener to each member, so member changes reach its member listeners.
 */
package com.alibaba.android.mozisdk.conf;

import com.alibaba.android.mozisdk.framework.extension.ValueExtension;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A member of a conference session, with its media and attendance state. Listeners hear of each
 * state change.
 */
public class ConfMember {

    /**
     * The part of the state an event reports; a change in screen sharing is reported as Publish.
     */
    public enum StateType {
        Attend,
        Mic,
        Camera,
        Video,
        Publish,
        Role,
        SessionId,
        AudioInputState
    }

    /**
     * Why a state changed: the session passes Self for the user's own actions, Unknown for server
     * syncs and ScreenStatus for screen sharing.
     */
    public enum StateCause {
        Unknown,
        Self,
        Host,
        PstnMode,
        ScreenStatus
    }

    /**
     * Starts at Init. The session sets Active on join or server sync, and Left on leaving or when
     * a server push no longer lists the member.
     */
    public enum AttendState {
        Init,
        Calling,
        Active,
        Left
    }

    public interface StateChangeListener {
        void onStateChange(StateChangeEvent event);
    }

    /**
     * Built once per change and handed to every listener, so its fields are final.
     */
    public static class StateChangeEvent {
        private final ConfMember member;
        private final StateType stateType;
        private final StateCause cause;

        public StateChangeEvent(ConfMember member, StateType stateType, StateCause cause) {
            this.member = member;
            this.stateType = stateType;
            this.cause = cause;
        }

        public ConfMember getMember() {
            return member;
        }

        public StateType getStateType() {
            return stateType;
        }

        public StateCause getCause() {
            return cause;
        }
    }

    /**
     * Also the key under which the session stores this member.
     */
    private final String uid;
    private final boolean self;
    private final UserAgent agent = new UserAgent();
    /**
     * Holds the third-party app settings, the multi-client id and the self status codes read and
     * written below.
     */
    private final ValueExtension remoteExtension = new ValueExtension();
    /**
     * Copy-on-write, so notifyChange walks a snapshot and a listener that removes itself during a
     * callback does not disturb the loop.
     */
    private final List<StateChangeListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * The fields are volatile so that a read on any thread sees the latest write.
     */
    private volatile AttendState attendState = AttendState.Init;
    private volatile AudioInputState audioInputState = AudioInputState.Voip;
    private volatile boolean micOpen;
    private volatile boolean cameraOpen;
    private volatile boolean speaking;
    private volatile boolean host;
    private volatile boolean screenSharing;
    private volatile String sessionId;

    public ConfMember(String uid, boolean self) {
        this.uid = uid;
        this.self = self;
    }

    public String getUid() {
        return uid;
    }

    /** The member's media session id, its participant id as the server describes it; none until given. */
    public String getSessionId() {
        return sessionId;
    }

    public boolean isSelf() {
        return self;
    }

    public UserAgent getAgent() {
        return agent;
    }

    public ValueExtension getRemoteExtension() {
        return remoteExtension;
    }

    public AttendState getAttendState() {
        return attendState;
    }

    public AudioInputState getAudioInputState() {
        return audioInputState;
    }

    public boolean isMicOpen() {
        return micOpen;
    }

    public boolean isCameraOpen() {
        return cameraOpen;
    }

    public boolean isHost() {
        return host;
    }

    /** The host; with includeCohost also a co-host, a role this engine does not give. */
    public boolean isHost(boolean includeCohost) {
        return host;
    }

    /** The member's role: 1 for the host, else 0. */
    public Integer getRole() {
        // Boxed, but never null: 1 or 0.
        return host ? 1 : 0;
    }

    /** Whether the member shares their screen into the conference now. */
    public boolean isScreenSharing() {
        return screenSharing;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    /** The third-party apps' data on this member, kept in its remote extension. */
    public List<unnamed.ThirdPartyUserSetting> getThirdPartyAppSettings() {
        // Keeps only the items of the right type. The list is new on each call and empty when the
        // extension has no list.
        Object value = remoteExtension.getObject("third_party_app_settings");
        List<unnamed.ThirdPartyUserSetting> list = new java.util.ArrayList<>();
        if (value instanceof List) {
            for (Object o : (List<?>) value) {
                if (o instanceof unnamed.ThirdPartyUserSetting) {
                    list.add((unnamed.ThirdPartyUserSetting) o);
                }
            }
        }
        return list;
    }

    /** This member's join from several devices, as its remote extension tells; null without one. */
    public unnamed.MultiClientInfo getMultiClientInfo() {
        // Any stored client id counts as a multi-client join, for example "abc" gives
        // MultiClientInfo(true, "abc").
        String clientId = remoteExtension.getString("multi_client_id");
        return clientId == null ? null : new unnamed.MultiClientInfo(true, clientId);
    }

    /**
     * Unlike the other setters, this one is public and sends no event.
     */
    public void setSpeaking(boolean speaking) {
        this.speaking = speaking;
    }

    /**
     * Null listeners and duplicates are ignored, so each listener hears a change only once.
     */
    public void addStateChangeListener(StateChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeStateChangeListener(StateChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Setting the same value twice gives one event, for example setAttendState(Active) twice.
     */
    void setAttendState(AttendState state, StateCause cause) {
        if (attendState != state) {
            attendState = state;
            notifyChange(StateType.Attend, cause);
        }
    }

    void setMicOpen(boolean open, StateCause cause) {
        if (micOpen != open) {
            micOpen = open;
            notifyChange(StateType.Mic, cause);
        }
    }

    void setCameraOpen(boolean open, StateCause cause) {
        if (cameraOpen != open) {
            cameraOpen = open;
            notifyChange(StateType.Camera, cause);
        }
    }

    void setAudioInputState(AudioInputState state, StateCause cause) {
        if (audioInputState != state) {
            audioInputState = state;
            notifyChange(StateType.AudioInputState, cause);
        }
    }

    void setScreenSharing(boolean sharing, StateCause cause) {
        if (screenSharing != sharing) {
            screenSharing = sharing;
            notifyChange(StateType.Publish, cause);
        }
    }

    void setSessionId(String sessionId, StateCause cause) {
        if (!java.util.Objects.equals(this.sessionId, sessionId)) {
            this.sessionId = sessionId;
            notifyChange(StateType.SessionId, cause);
        }
    }

    /**
     * A role change always carries the cause Unknown, because the caller gives none.
     */
    void setHost(boolean host) {
        if (this.host != host) {
            this.host = host;
            notifyChange(StateType.Role, StateCause.Unknown);
        }
    }

    /**
     * Listeners run synchronously, so a slow listener delays the setter's caller.
     */
    private void notifyChange(StateType type, StateCause cause) {
        StateChangeEvent event = new StateChangeEvent(this, type, cause);
        for (StateChangeListener l : listeners) {
            l.onStateChange(event);
        }
    }
}
