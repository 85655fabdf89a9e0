/*
 * Tracks who is speaking in a conference from two feeds: the media VAD's single active stream id
 * and the signalling list of active stream ids, both resolved to members through
 * getMemberByStreamId. Controller callbacks hop onto the main handler, which updates the speaker
 * fields and notifies the speaker-change listeners. initSession must run before the other methods,
 * because it stores the client and session that most of them dereference; onDestroy undoes its
 * registrations. Whether media VAD runs comes from detectEnabled alone, or, when
 * multiSpeakerFallback is set, from detectEnabled together with a non-empty consumer set.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.ServiceEngineRestrict;
import com.alibaba.android.mozisdk.conf.service.VoiceActiveDetectService;
import com.alibaba.android.mozisdk.conf.service.lazy.ServiceLoadRestrict;
import com.alibaba.android.mozisdk.mozi.client.McsClientInterface;
import com.alibaba.android.mozisdk.mozi.client.MoziRemoteStream;
import com.alibaba.android.mozisdk.mozi.client.vad.OnActiveStreamEventListener;
import com.alibaba.android.mozisdk.mozi.client.vad.SignalSpeakerListener;
import com.alibaba.android.mozisdk.utils.AlgorithmUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.webrtc.mozi.RendererCommon;

import owt.base.api.IStream;
import owt.conference.api.IRenderTarget;

/**
 * 会议语音激活检测服务：跟踪媒体VAD的当前发言人以及信令的发言人列表
 */
@ServiceEngineRestrict(ServiceEngineRestrict.Scope.MCS)
@ServiceLoadRestrict(ServiceLoadRestrict.LoadScope.RUNNING)
public class ConfVoiceActiveDetector extends BaseConfService implements VoiceActiveDetectService,
        OnActiveStreamEventListener, IRenderTarget, SignalSpeakerListener, IConfSession.ConfStateListener {

    /**
     * addListener rejects null and duplicates.
     */
    public final List<OnActiveChangeListener> activeChangeListeners = new CopyOnWriteArrayList<>();

    /**
     * Iterated inside main-handler runnables; copy-on-write lets a listener add or remove
     * listeners during a notification without a ConcurrentModificationException.
     */
    public final List<OnSpeakerChangeListener> speakerChangeListeners = new CopyOnWriteArrayList<>();

    /**
     * 为true时，媒体VAD探测由detectEnabled与消费者数量共同决定
     */
    public boolean multiSpeakerFallback;

    /**
     * Set in initSession; only isSpeaking and addSpeakerChangeListener null-check it, so init must
     * come first.
     */
    public IConfSession confSession;

    /**
     * Cached in initSession, but isVadStreamActivated and enableMediaVad2 fetch the client again
     * through getSession().
     */
    public McsClientInterface mcsClient;

    /**
     * 当前的探测状态
     */
    public boolean detectEnabled;

    /**
     * Names of consumers; as a set, adding the same name twice and removing it once leaves it
     * empty. Read only when multiSpeakerFallback is set.
     */
    public final Set<String> vadStreamConsumers = new HashSet<>();

    public VadStreamSink vadStreamSink;

    /**
     * 多人发言模式标识
     */
    public boolean multiSpeakerMode;

    /**
     * Kept even when no member could be resolved, so onStateChange can retry the lookup later.
     */
    public String activeStreamId;

    public ConfMember activeMember;

    public String activeSource;

    public StreamConfig detectSubscribeOption;

    /**
     * Replaced wholesale on each update, never mutated; the head is treated as the main speaker.
     */
    public List<ConfMember> signalSpeakers = new ArrayList<>();

    /**
     * Last non-empty speaker list; an empty update leaves it unchanged.
     */
    public List<ConfMember> lastSignalSpeakers = new ArrayList<>();

    @Override
    public void init(@NonNull Context context, @NonNull IConfSession session) {
        super.init(context, session);
        initSession(session, session.getMcsClient());
    }

    /**
     * Fields and the default option are set before the listeners are registered, so early
     * callbacks see a configured object.
     */
    public final void initSession(IConfSession session, McsClientInterface mcsClient) {
        this.mcsClient = mcsClient;
        this.confSession = session;
        this.detectSubscribeOption = new StreamConfig(false, true);
        detectSubscribeOption.options = new MediaOptions.Builder()
                        .withOptionC(MediaOptions.OPTION_D)
                        .withOptionB(MediaOptions.OPTION_F)
                        .withOptionD(MediaOptions.OPTION_J)
                        .build();
        multiSpeakerFallback = ConfEngineFlags.isMultiSpeakerFallback(session);
        mcsClient.getVadController().addActiveChangeListener(this);
        mcsClient.getVadController().addSignalSpeakerListener(this);
        session.addConfStateListener(this);
    }

    @Override
    public void setDetectSubscribeOption(StreamConfig streamConfig) {
        // Null is ignored and the previous option is kept.
        if (streamConfig != null) {
            detectSubscribeOption = streamConfig;
        }
    }

    @Override
    public StreamConfig getDetectSubscribeOption() {
        return detectSubscribeOption;
    }

    @Override
    public String getActiveSource() {
        return activeSource;
    }

    @Override
    public ConfMember getActiveMember() {
        return activeMember;
    }

    @Override
    public boolean isVadStreamActivated() {
        return getSession().getMcsClient().getVadController().isMediaVadEnabled();
    }

    @Override
    public boolean isSpeaking(ConfMember member) {
        // A session flag picks between two rule sets. Example in multi-speaker mode with
        // signalSpeakers [self, B] and activeMember B: with the flag, isSpeaking(B) is false
        // because self heads the list; without it, the result is true.
        final boolean fixVal = confSession != null && confSession.getSessionConfig().getProperty(SessionConfig.GrayKey.FIX_SELF_VAD_ACTIVE_PROVIDE);
        if (fixVal) {
            if (member == null) {
                return false;
            }
            if (signalSpeakers.isEmpty()) {
                return false;
            }
            if (!multiSpeakerMode) {
                // Identity comparison, so the caller must pass the same ConfMember instance held
                // in the list.
                return signalSpeakers.get(0) == member;
            }
            // 多人发言模式
            if (member.isSelf()) {
                return isSelfSpeaking();
            }
            if (activeMember != member) {
                return false;
            }
            if (isSelfSpeaking()) {
                return false;
            }
            return signalSpeakers.contains(member);
        }
        // Legacy rules: in multi-speaker mode a member counts only if it is also the media VAD's
        // active member.
        if (member == null || signalSpeakers.isEmpty() || (multiSpeakerMode && activeMember != member)) {
            return false;
        }
        if (multiSpeakerMode) {
            return signalSpeakers.contains(member);
        } else {
            return signalSpeakers.get(0) == member;
        }
    }

    public final boolean isSelfSpeaking() {
        // Only the head of the list is checked, not every entry.
        return !signalSpeakers.isEmpty() && signalSpeakers.get(0).isSelf();
    }

    @Override
    public boolean isServiceAvailable() {
        // Available only while connected and the room's stream is present in the client.
        if (mcsClient.isConnected()) {
            return mcsClient.getStream(StreamIdUtils.getStreamId(mcsClient.getRoomId())) != null;
        }
        return false;
    }

    @Override
    public void setDetectEnable(boolean mediaVadStreamEnabled) {
        // With fallback on, a repeated value is ignored and VAD runs only if enabled and at least
        // one consumer is registered. Example: setDetectEnable(true) with no consumers calls
        // enableMediaVad(false); a later addVadStreamConsumer turns it on.
        if (multiSpeakerFallback) {
            if (this.detectEnabled == mediaVadStreamEnabled) {
                return;
            }
            this.detectEnabled = mediaVadStreamEnabled;
            enableMediaVad2(mediaVadStreamEnabled && !vadStreamConsumers.isEmpty());
        } else {
            // Without fallback, every call is forwarded, repeats included.
            enableMediaVad2(mediaVadStreamEnabled);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Under fallback, if detectEnabled is already false, this returns early without calling
        // the controller.
        setDetectEnable(false);
        mcsClient.getVadController().removeActiveChangeListener(this);
        mcsClient.getVadController().removeSignalSpeakerListener(this);
        confSession.removeConfStateListener(this);
    }

    @Override
    public void onActiveStreamIdChange(String activeStreamId, String source) {
        updateActiveMember(activeStreamId, source);
    }

    /**
     * The member is resolved on the calling thread, while the three fields change together on the
     * main handler; listeners receive the old and new member, either of which may be null.
     */
    public final void updateActiveMember(final String activeStreamId, final String source) {
        final ConfMember newMember = getMemberByStreamId(activeStreamId);
        ConfMainHandler.post(new Runnable() {
            @Override
            public void run() {
                ConfLogger.log("VoiceActiveDetectService", "onVadMemberChange, before: " + (activeMember != null ? activeMember.getUid() : "null") + ", now: " + (newMember != null ? newMember.getUid() : "null") + ", from: " + source);
                final ConfMember oldMember = activeMember;
                ConfVoiceActiveDetector.this.activeStreamId = activeStreamId;
                activeMember = newMember;
                activeSource = source;
                for (OnSpeakerChangeListener listener : speakerChangeListeners) {
                    listener.onStreamSpeakerChange(oldMember, newMember);
                }
            }
        });
    }

    @Override
    public void setScalingType(RendererCommon.ScalingType scalingType, RendererCommon.ScalingType scalingTypeMirrored, RendererCommon.ScalingType scalingTypeLocal, RendererCommon.ScalingType scalingTypeRemote) {
        //empty
    }

    @Override
    public void addListener(OnActiveChangeListener listener) {
        // A duplicate registration is silently skipped.
        if (listener != null && !activeChangeListeners.contains(listener)) {
            activeChangeListeners.add(listener);
        }
    }

    @Override
    public void removeListener(OnActiveChangeListener listener) {
        if (listener != null) {
            activeChangeListeners.remove(listener);
        }
    }

    @Override
    public void addSpeakerChangeListener(OnSpeakerChangeListener listener) {
        if (listener != null && !speakerChangeListeners.contains(listener)) {
            speakerChangeListeners.add(listener);
            // 注册后立即通知属性初值
            if (confSession != null && confSession.getSessionConfig().getProperty(SessionConfig.GrayKey.FIX_VAD_INIT)) {
                if (activeMember != null) {
                    listener.onStreamSpeakerChange(null, activeMember);
                }
            }
        }
    }

    @Override
    public void removeSpeakerChangeListener(OnSpeakerChangeListener listener) {
        if (listener != null) {
            speakerChangeListeners.remove(listener);
        }
    }

    @Override
    public void onActiveStreamAvailable(@NonNull MoziRemoteStream moziStream) {
    }

    @Override
    public void onSignalSpeakerChange(List<String> allActiveList) {
        // Hops to the main handler because updateSignalSpeakers is UI-thread only and replaces
        // signalSpeakers.
        ConfMainHandler.post(new Runnable() {
            @Override
            public void run() {
                updateSignalSpeakers(allActiveList);
            }
        });
    }

    @Override
    public void addVadStreamConsumer(String from) {
        ConfLogger.log("VoiceActiveDetectService", "addVadStreamConsumer: " + from);
        // The set is non-empty after add, so detectEnabled alone decides.
        this.vadStreamConsumers.add(from);
        if (multiSpeakerFallback) {
            enableMediaVad2(detectEnabled);
        }
    }

    @Override
    public void removeVadStreamConsumer(String from) {
        ConfLogger.log("VoiceActiveDetectService", "removeVadStreamConsumer: " + from);
        this.vadStreamConsumers.remove(from);
        if (multiSpeakerFallback) {
            // Removing the last consumer turns media VAD off even while detection stays enabled.
            enableMediaVad2(detectEnabled && !vadStreamConsumers.isEmpty());
        }
    }

    @Override
    public void attach(IStream stream, boolean enableExtendTrack) {
        // Without a sink, attach and detach do nothing.
        if (stream != null) {
            if (vadStreamSink != null) {
                stream.attach(vadStreamSink);
            }
        }
    }

    @Override
    public void detach(IStream stream) {
        if (stream != null) {
            if (vadStreamSink != null) {
                stream.detach(vadStreamSink);
            }
        }
    }

    @Override
    public void onStateChange(IConfSession.ConfState prev, IConfSession.ConfState cur) {
        // On entering Running, retries resolution for a stream id that earlier mapped to no
        // member.
        if (cur == IConfSession.ConfState.Running) {
            // 会议进入运行状态时，补发尚未解析出成员的发言人
            if (activeMember == null && !TextUtils.isEmpty(activeStreamId)) {
                ConfLogger.log("VoiceActiveDetectService", "onStateChange on conf running");
                updateActiveMember(activeStreamId, activeSource);
            }
        }
    }

    /**
     * Returns null when the stream or its member is unknown. For an unknown member it starts a
     * refresh, pushing the client's participant info to ParticipantApi or querying the session,
     * yet still returns null this time.
     */
    public final ConfMember getMemberByStreamId(final String streamId) {
        MoziRemoteStream stream = confSession.getMcsClient().getStream(streamId);
        if (stream == null) {
            ConfLogger.log("VoiceActiveDetectService", "getMemberByStream stream not found streamId=" + streamId);
            return null;
        }
        ConfMember member = confSession.getMemberByPid(stream.getOrigin());
        if (member == null) {
            ConfLogger.log("VoiceActiveDetectService", "getMemberByStream member not found streamId=" + streamId + " pid=" + stream.getOrigin());
            // 成员未知时，通过参会者信息补全或向服务端查询
            ParticipantInfo info = mcsClient.getParticipant(stream.getOrigin());
            if (info == null) {
                ConfLogger.log("VoiceActiveDetectService", "getMemberByStream participant not found pid=" + stream.getOrigin());
                confSession.queryParticipantInfo(stream.getOrigin());
            } else {
                ParticipantApi api = confSession.getAPI(ParticipantApi.class);
                if (api != null) {
                    api.updateParticipant(info);
                }
            }
        }
        return member;
    }

    public final void notifySignalSpeakers(final List<ConfMember> speakers) {
        // Posted again even when the caller is already on the main handler, so delivery happens on
        // a later loop turn.
        ConfMainHandler.post(new Runnable() {
            @Override
            public void run() {
                ConfLogger.log("VoiceActiveDetectService", "notifySignalSpeakerChanged " + formatUids(speakers));
                for (OnSpeakerChangeListener listener : speakerChangeListeners) {
                    listener.onSignalSpeakerChange(speakers);
                }
            }
        });
    }

    /**
     * Null members are skipped and uids are comma-joined; a null or empty list gives "empty".
     * Example: [u1, null, u2] gives "u1,u2".
     */
    public final String formatUids(List<ConfMember> speakers) {
        StringBuilder speakerBuilder = new StringBuilder();
        if (speakers == null || speakers.isEmpty()) {
            speakerBuilder.append("empty");
        } else {
            for (ConfMember member : speakers) {
                if (null == member) {
                    continue;
                }
                if (speakerBuilder.length() > 0) {
                    speakerBuilder.append(',');
                }
                speakerBuilder.append(member.getUid());
            }
        }
        return speakerBuilder.toString();
    }

    @UiThread
    public final void updateSignalSpeakers(List<String> allActiveList) {
        // A fresh list each call, so a list already handed to listeners is not altered.
        List<ConfMember> speakers = new LinkedList<>();
        if (!ConfCollectionUtils.isEmpty(allActiveList)) {
            for (String streamId : allActiveList) {
                ConfMember member = getMemberByStreamId(streamId);
                if (member != null) {
                    // A member carrying merge_target_uid is replaced by that target if the session
                    // knows it.
                    String targetUid = member.getRemoteExtension().getString("merge_target_uid");
                    if (!ConfStringUtils.isEmpty(targetUid)) {
                        ConfMember fixMember = confSession.getMember(targetUid);
                        if (fixMember != null) {
                            member = fixMember;
                        }
                    }
                }
                // Unresolved ids and members with the mic closed are dropped.
                if (member != null && member.isMicOpen()) {
                    speakers.add(member);
                }
            }
        }
        // 更新前差异对比
        AlgorithmUtils.diff(signalSpeakers, speakers, new AlgorithmUtils.DiffCallback<ConfMember>() {
            @Override
            public void onAdd(List<ConfMember> addList) {
                if (!ConfCollectionUtils.isEmpty(addList)) {
                    for (ConfMember member : addList) {
                        if (null != member) {
                            member.setSpeaking(true);
                        }
                    }
                }
            }

            @Override
            public void onRemove(List<ConfMember> removeList) {
                if (!ConfCollectionUtils.isEmpty(removeList)) {
                    for (ConfMember member : removeList) {
                        if (null != member) {
                            member.setSpeaking(false);
                        }
                    }
                }
            }
        });
        this.signalSpeakers = speakers;
        if (!ConfCollectionUtils.isEmpty(speakers)) {
            this.lastSignalSpeakers = speakers;
        }
        // 总是触发
        notifySignalSpeakers(this.signalSpeakers);
    }

    @Override
    public List<ConfMember> getSignalSpeakers() {
        // Returns the field itself; it is not copied.
        return this.signalSpeakers;
    }

    @Override
    public List<ConfMember> getLastSignalSpeakers() {
        return this.lastSignalSpeakers;
    }

    public final void enableMediaVad2(boolean val) {
        // Looks up the controller on every call instead of using the cached mcsClient.
        getSession().getMcsClient().getVadController().enableMediaVad(val);
    }
}
