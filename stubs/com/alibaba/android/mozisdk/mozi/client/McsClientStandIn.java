/*
 * Stand-in for the in-meeting media client (McsClientInterface): the media engine of a meeting
 * (streams, cameras, microphones, rendering, voice activity). No media engine runs here: the client
 * never connects, holds no streams or participants and makes no media; its audio processing keeps
 * its noise suppression level and music mode; its voice activity
 * controller keeps its switch and listeners, and no voice is ever detected.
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.webrtc.mozi.EglBase;
import org.webrtc.mozi.McsEvent;
import org.webrtc.mozi.WindowRotationContextHelper;
import owt.base.AddCursorProcessor;
import owt.base.OwtSessionConfig;
import owt.base.api.IAudioDeviceCtl;
import owt.base.api.IAudioProcessCtl;
import owt.conference.api.BeautifyEffect;
import owt.conference.api.BeautifyStrategy;
import owt.conference.api.OwtClient;
import owt.conference.api.OwtClientInterface;
import owt.conference.api.SnapshotFilterEffect;
import owt.conference.api.VirtualBgEffect;
import owt.conference.egl.EglPool;
import owt.conference.f;
import unnamed.AccessInfo;
import unnamed.ClientConfig;
import unnamed.ClientOptions;
import unnamed.ComponentManager;
import unnamed.ParticipantInfo;

public class McsClientStandIn implements McsClientInterface {
    private final Context context;
    private final String roomId;
    private final VadController vadController = new StandInVadController();
    private final IAudioProcessCtl audioProcess = new StandInAudioProcess();

    public McsClientStandIn(Context context, String roomId) {
        this.context = context;
        this.roomId = roomId;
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

    @Override
    public void connect(AccessInfo accessInfo, DDCallback callback) {
    }

    @Override
    public void connect(String joinKey, String extraUrlParams, DDCallback callback) {
    }

    @Override
    public AccessInfo getAccessInfo() {
        return null;
    }

    @Override
    public void rejoinServer(String err, DDCallback callback) {
    }

    @Override
    public void ready() {
    }

    @Override
    public void disconnect() {
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    @Override
    public String getSelfPid() {
        return null;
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
        return null;
    }

    @Override
    public void updateCameraStatus(String type, boolean enable) {
    }

    @Override
    public void addObserver(McsClientObserver observer) {
    }

    @Override
    public void removeObserver(McsClientObserver observer) {
    }

    @Override
    public List<MoziRemoteStream> getRemoteStreams() {
        return new ArrayList<>();
    }

    @Override
    public void visitRemoteStreams(Visitor<MoziRemoteStream> visitor) {
    }

    @Override
    public MoziRemoteStream getStream(String streamId) {
        return null;
    }

    @Override
    public List<MoziRemoteStream> getStreamsByVideoType(String videoType) {
        return new ArrayList<>();
    }

    @Override
    public List<MoziRemoteStream> getParticipantStreams(String userId) {
        return new ArrayList<>();
    }

    @Override
    public List<MoziRemoteStream> getAllStreams() {
        return new ArrayList<>();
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
        return false;
    }

    @Override
    public long timeSinceDisconnect() {
        return 0;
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
        return null;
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
        return null;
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
