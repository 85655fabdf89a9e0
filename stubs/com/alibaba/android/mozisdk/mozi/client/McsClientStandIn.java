/*
 * Stand-in for the in-meeting media client (McsClientInterface): the media engine of a meeting
 * (streams, cameras, microphones, rendering, voice activity). No media engine runs here: connected
 * (by its conference's id) to the room of the media server stand-in (McsServerStandIn), it holds
 * the streams the other members publish there and tells its observers of each one added and
 * removed; its subscriber is the app's MoziSubscriber, whose subscriptions go through this
 * client's conference client to the room; it holds no participants, publishes nothing and makes no
 * media (binding a stream to a view fails); its audio processing keeps its noise suppression level
 * and music mode; its voice activity controller keeps its switch and listeners, and no voice is
 * ever detected.
 */
package com.alibaba.android.mozisdk.mozi.client;

import android.content.Context;
import com.alibaba.android.mozisdk.mozi.client.capture.CameraController;
import com.alibaba.android.mozisdk.mozi.client.publish.Publisher;
import com.alibaba.android.mozisdk.mozi.client.recovery.RecoveryController;
import com.alibaba.android.mozisdk.mozi.client.render.frame.FrameDispatcher;
import com.alibaba.android.mozisdk.mozi.client.render.frame.IFrameBundleContext;
import com.alibaba.android.mozisdk.mozi.client.render.frame.McsVideoFrameQueue;
import com.alibaba.android.mozisdk.mozi.client.screencast.ScreenCaster;
import com.alibaba.android.mozisdk.mozi.client.stream.StreamProvider;
import com.alibaba.android.mozisdk.mozi.client.subscribe.Subscriber;
import com.alibaba.android.mozisdk.mozi.client.vad.OnActiveStreamEventListener;
import com.alibaba.android.mozisdk.mozi.client.vad.SignalSpeakerListener;
import com.alibaba.android.mozisdk.mozi.client.vad.VadController;
import com.alibaba.android.mozisdk.mozi.session.MediaControl;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.Visitor;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.webrtc.mozi.EglBase;
import org.webrtc.mozi.McsEvent;
import org.webrtc.mozi.WindowRotationContextHelper;
import owt.base.ActionCallback;
import owt.base.AddCursorProcessor;
import owt.base.OwtError;
import owt.base.OwtSessionConfig;
import owt.base.api.IAudioDeviceCtl;
import owt.base.api.IAudioProcessCtl;
import owt.base.api.IStream;
import owt.conference.RemoteStream;
import owt.conference.api.BeautifyEffect;
import owt.conference.api.BeautifyStrategy;
import owt.conference.api.ISubscription;
import owt.conference.api.OwtClient;
import owt.conference.api.OwtClientInterface;
import owt.conference.api.SnapshotFilterEffect;
import owt.conference.api.SubscriptionParams;
import owt.conference.api.VirtualBgEffect;
import owt.conference.egl.EglPool;
import owt.conference.f;
import unnamed.AccessInfo;
import unnamed.AppContextHolder2;
import unnamed.ClientConfig;
import unnamed.ClientOptions;
import unnamed.ComponentManager;
import unnamed.MoziSubscriber;
import unnamed.OwtConferenceClientImpl;
import unnamed.ParticipantInfo;

public class McsClientStandIn implements McsClientInternal, McsServerStandIn.RoomListener {
    private final Context context;
    private volatile String roomId;
    private final VadController vadController = new StandInVadController();
    private final IAudioProcessCtl audioProcess = new StandInAudioProcess();
    private final ComponentManager components = new ComponentManager();
    private final MoziSubscriber subscriber = new MoziSubscriber();
    private final OwtClient owtClient;
    private final Map<String, MoziRemoteStream> streams = new LinkedHashMap<>();
    private final List<McsClientObserver> observers = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile AccessInfo accessInfo;
    private volatile String selfPid;
    private volatile long disconnectedAt = -1;

    public McsClientStandIn(Context context, String roomId) {
        this.context = context;
        this.roomId = roomId;
        owtClient = new RoomClient(context);
        components.add(subscriber);
    }

    /**
     * The app's conference client for the room: binding fails (no media engine); subscriptions go
     * to the media server stand-in.
     */
    private final class RoomClient extends OwtConferenceClientImpl {
        RoomClient(Context context) {
            super(context, null, new OwtSessionConfig(), null);
        }

        @Override
        public void scheduleSubscribe(String tag, final IStream stream, SubscriptionParams params, final ActionCallback<ISubscription> callback) {
            final ISubscription subscription = isConnected() && stream != null
                    ? McsServerStandIn.getInstance().subscribe(roomId, selfPid, stream.id(), params) : null;
            main.post(() -> {
                if (subscription != null) {
                    callback.onSuccess(subscription);
                } else {
                    callback.onFailure(new OwtError(isConnected() ? "stream not found" : "not connected"));
                }
            });
        }

        @Override
        public void scheduleUnSubscribe(String tag, IStream stream, boolean immediately) {
            if (isConnected() && stream != null) {
                McsServerStandIn.getInstance().unsubscribe(roomId, selfPid, stream.id());
            }
        }
    }

    @Override
    public ComponentManager componentManager() {
        return components;
    }

    @Override
    public OwtClient getOwtClient() {
        return owtClient;
    }

    // ---- the room ----

    @Override
    public void onPublished(McsServerStandIn.Publication publication) {
        MoziRemoteStream stream = new MoziRemoteStream(new RemoteStream(publication.streamId, publication.participantId,
                publication.videoType, publication.audio, publication.videoConfig));
        synchronized (streams) {
            streams.put(publication.streamId, stream);
        }
        for (McsClientObserver observer : observers) {
            observer.onStreamAdded(stream);
        }
    }

    @Override
    public void onUnpublished(String streamId) {
        MoziRemoteStream stream;
        synchronized (streams) {
            stream = streams.remove(streamId);
        }
        if (stream == null) {
            return;
        }
        stream.setSubscription(null, null);
        for (McsClientObserver observer : observers) {
            observer.onStreamRemoved(stream);
        }
    }

    /** The switch and listeners of voice activity detection; no media gives it a voice. */
    static final class StandInVadController implements VadController {
        private volatile boolean enabled;
        private final List<OnActiveStreamEventListener> activeListeners = new CopyOnWriteArrayList<>();
        private final List<SignalSpeakerListener> signalListeners = new CopyOnWriteArrayList<>();

        @Override
        public boolean isMediaVadEnabled() {
            return enabled;
        }

        @Override
        public void enableMediaVad(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public void addActiveChangeListener(OnActiveStreamEventListener listener) {
            activeListeners.add(listener);
        }

        @Override
        public void removeActiveChangeListener(OnActiveStreamEventListener listener) {
            activeListeners.remove(listener);
        }

        @Override
        public void addSignalSpeakerListener(SignalSpeakerListener listener) {
            signalListeners.add(listener);
        }

        @Override
        public void removeSignalSpeakerListener(SignalSpeakerListener listener) {
            signalListeners.remove(listener);
        }
    }

    /**
     * In this stub, connecting by access info does nothing: it joins no room, sets no access info
     * and never calls the callback, so isConnected stays false. The real client opens its media
     * connection here. Only the join-key connect below joins a room.
     */
    @Override
    public void connect(AccessInfo accessInfo, DDCallback callback) {
    }

    /** Joins the room of the conference the join key names; the streams published there are added. */
    @Override
    public void connect(String joinKey, String extraUrlParams, DDCallback callback) {
        if (isConnected()) {
            disconnect();
        }
        roomId = joinKey;
        selfPid = String.valueOf(AppContextHolder2.getInstance().getAccount().getCurrentUid());
        accessInfo = new AccessInfo();
        disconnectedAt = -1;
        for (McsServerStandIn.Publication publication : McsServerStandIn.getInstance().connect(joinKey, this)) {
            onPublished(publication);
        }
        // attached at each connection, as its end lets the client go
        subscriber.attachClient(this);
        components.onConnected(this);
        if (callback != null) {
            callback.onSuccess(Boolean.TRUE);
        }
    }

    @Override
    public AccessInfo getAccessInfo() {
        return accessInfo;
    }

    /**
     * Rejoining is ignored in this stub and the callback is never called, so a caller waiting on
     * it gets no result. The real client reconnects to the media server here.
     */
    @Override
    public void rejoinServer(String err, DDCallback callback) {
    }

    @Override
    public void ready() {
    }

    @Override
    public void disconnect() {
        if (!isConnected()) {
            return;
        }
        McsServerStandIn.getInstance().disconnect(roomId, selfPid, this);
        accessInfo = null;
        disconnectedAt = SystemClock.elapsedRealtime();
        synchronized (streams) {
            streams.clear();
        }
        components.onDestroy();
    }

    @Override
    public boolean isConnected() {
        return accessInfo != null;
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    @Override
    public String getSelfPid() {
        return selfPid;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getSelfVideoStreamId() {
        return null;
    }

    @Override
    public Publisher getPublisher() {
        return null;
    }

    @Override
    public Subscriber getSubscriber() {
        return subscriber;
    }

    @Override
    public void updateCameraStatus(String type, boolean enable) {
    }

    @Override
    public void addObserver(McsClientObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void removeObserver(McsClientObserver observer) {
        observers.remove(observer);
    }

    @Override
    public List<MoziRemoteStream> getRemoteStreams() {
        synchronized (streams) {
            return new ArrayList<>(streams.values());
        }
    }

    @Override
    public void visitRemoteStreams(Visitor<MoziRemoteStream> visitor) {
        for (MoziRemoteStream stream : getRemoteStreams()) {
            visitor.visit(stream);
        }
    }

    @Override
    public MoziRemoteStream getStream(String streamId) {
        synchronized (streams) {
            return streamId == null ? null : streams.get(streamId);
        }
    }

    @Override
    public List<MoziRemoteStream> getStreamsByVideoType(String videoType) {
        List<MoziRemoteStream> found = new ArrayList<>();
        for (MoziRemoteStream stream : getRemoteStreams()) {
            if (videoType != null && videoType.equals(stream.getVideoType())) {
                found.add(stream);
            }
        }
        return found;
    }

    @Override
    public List<MoziRemoteStream> getParticipantStreams(String userId) {
        List<MoziRemoteStream> found = new ArrayList<>();
        for (MoziRemoteStream stream : getRemoteStreams()) {
            if (userId != null && userId.equals(stream.getOrigin())) {
                found.add(stream);
            }
        }
        return found;
    }

    @Override
    public List<MoziRemoteStream> getAllStreams() {
        return getRemoteStreams();
    }

    @Override
    public List<MoziRemoteStream> getSelfDeviceStreams() {
        return new ArrayList<>();
    }

    @Override
    public MoziRemoteStream getSelfStream() {
        return null;
    }

    @Override
    public void updateSelfDevicePids(List<String> userId) {
    }

    @Override
    public ParticipantInfo getParticipant(String participantId) {
        return null;
    }

    @Override
    public List<ParticipantInfo> getRemoteParticipants() {
        return new ArrayList<>();
    }

    @Override
    public void visitRemoteParticipants(Visitor<ParticipantInfo> visitor) {
    }

    @Override
    public OwtSessionConfig getConfig() {
        return null;
    }

    @Override
    public void fireMcsEvent(McsEvent mcsEvent) {
    }

    @Override
    public String getConfId() {
        return null;
    }

    @Override
    public void notifyParticipantLeft(List<String> participantIds) {
    }

    @Override
    public void queryParticipantInfo(List<String> participantIds) {
    }

    @Override
    public McsStreamFactory getStreamFactory() {
        return null;
    }

    @Override
    public StreamProvider getLocalStreamProvider() {
        return null;
    }

    @Override
    public MoziRemoteStream getMcuStream() {
        return null;
    }

    @Override
    public MoziRemoteStream getMixedStreamByLabel(String label) {
        return null;
    }

    @Override
    public MediaControl getMediaControl() {
        return null;
    }

    @Override
    public void addStatisticInfo(String type, String info) {
    }

    @Override
    public void collectStats(Map<String, String> statsString, Map<String, Double> statsDouble) {
    }

    @Override
    public void updateStatsInterval(long ms) {
    }

    @Override
    public void addStatsCallback(OwtClientInterface.StatsCallback callback) {
    }

    @Override
    public void removeStatsCallback(OwtClientInterface.StatsCallback callback) {
    }

    @Override
    public void setPipStreamObserver(PipStreamObserver observer) {
    }

    @Override
    public void activeAudioRecord(boolean isAgoraRecord) {
    }

    @Override
    public void setAudioRecordEnabled(boolean enable) {
    }

    @Override
    public boolean isAudioRecordEnabled() {
        return false;
    }

    @Override
    public void enableAudioPlay(boolean isEnable) {
    }

    @Override
    public boolean isAudioPlayEnabled() {
        return false;
    }

    @Override
    public void enableAudioVolumeMonitor(boolean isEnable) {
    }

    @Override
    public void setStreamVolumeGain(String streamId, float factor) {
    }

    @Override
    public void muteAudioRender(boolean mute) {
    }

    @Override
    public ScreenCaster getScreenCaster() {
        return null;
    }

    @Override
    public VadController getVadController() {
        return vadController;
    }

    @Override
    public void triggerPlayTone(int playTone) {
    }

    @Override
    public boolean isDisconnected() {
        return disconnectedAt >= 0;
    }

    @Override
    public long timeSinceDisconnect() {
        return disconnectedAt < 0 ? 0 : SystemClock.elapsedRealtime() - disconnectedAt;
    }

    @Override
    public boolean isOnePC() {
        return false;
    }

    @Override
    public boolean hasMultiClient() {
        return false;
    }

    @Override
    public void enablePublishMediaParallel(boolean enabled) {
    }

    @Override
    public void enableMultiClient() {
    }

    @Override
    public void grantAudioRecordPermission() {
    }

    @Override
    public void setAudioSwitchStrategy(AudioSwitchStrategy audioSwitchStrategy) {
    }

    @Override
    public AudioSwitchStrategy getAudioSwitchStrategy() {
        return null;
    }

    @Override
    public void setCellularStrategy(CellularStrategy cellularStrategy) {
    }

    @Override
    public CellularStrategy getCellularStrategy() {
        return null;
    }

    @Override
    public void setWindowContext(WindowRotationContextHelper.WindowContext windowContext) {
    }

    @Override
    public void updatePipMessage(boolean visible, String message) {
    }

    @Override
    public IFrameBundleContext getFrameBundleContext() {
        return null;
    }

    @Override
    public void enableStreamVadChangedNotifier(String streamId, boolean enable) {
    }

    @Override
    public McsVideoFrameQueue getFrameQueue() {
        return null;
    }

    @Override
    public FrameDispatcher getFrameDispatcher() {
        return null;
    }

    @Override
    public AddCursorProcessor createCursorProcessor( Integer waterMarkDirection) {
        return null;
    }

    @Override
    public ClientConfig getClientConfig() {
        return null;
    }

    @Override
    public ComponentManager getComponentManager() {
        return components;
    }

    @Override
    public boolean isFirstPacketReceived() {
        return false;
    }

    @Override
    public ClientOptions getOptions() {
        return null;
    }

    @Override
    public boolean isMultiProcess() {
        return false;
    }

    @Override
    public boolean supportSignalTransaction() {
        return false;
    }

    @Override
    public EglPool getEglPool() {
        return null;
    }

    @Override
    public EglBase.Context getEglContext() {
        return null;
    }

    @Override
    public ClientSwitchProvider getSwitchProvider() {
        return null;
    }

    @Override
    public RecoveryController getRecoveryController() {
        return null;
    }

    @Override
    public String getServerIp() {
        return null;
    }

    @Override
    public VirtualBgEffect createVirtualBgEffect(VirtualBgEffect.a_2 modelType) {
        return null;
    }

    @Override
    public SnapshotFilterEffect createRawSnapshotFilterEffect() {
        return null;
    }

    @Override
    public SnapshotFilterEffect createSnapshotFilterEffect() {
        return null;
    }

    @Override
    public BeautifyEffect createBeautifyEffect(BeautifyStrategy beautifyParams) {
        return null;
    }

    @Override
    public OwtClient getClient() {
        return owtClient;
    }

    @Override
    public IAudioDeviceCtl getAudioDeviceCtl() {
        return null;
    }

    @Override
    public IAudioProcessCtl getAudioProcessingCtl() {
        return audioProcess;
    }

    @Override
    public String getLogDirPath() {
        return null;
    }

    @Override
    public CameraController getCameraController() {
        return null;
    }

    /** The microphone's processing switches; kept, with no sound to process. */
    private static final class StandInAudioProcess implements IAudioProcessCtl {
        private int noiseSuppressionLevel;
        private boolean musicMode;

        @Override
        public void setNoiseSuppressionLevel(int level) {
            noiseSuppressionLevel = level;
        }

        @Override
        public int getNoiseSuppressionLevel() {
            return noiseSuppressionLevel;
        }

        @Override
        public void enableMusicMode(boolean enabled) {
            musicMode = enabled;
        }

        @Override
        public boolean isMusicModeEnabled() {
            return musicMode;
        }
    }
}
