/*
 * Declares the aggregate conference-client contract. It covers the connection lifecycle (connect,
 * rejoin, ready, disconnect), lookups of remote streams and participants, access to the publisher,
 * subscriber and other media components, audio, statistics and rendering controls, and factories
 * for video effects. Results of the asynchronous connect and rejoin calls come back through a
 * DDCallback rather than a return value. Callers register a McsClientObserver to hear about
 * signaling, stream, participant and event changes, and each of its callbacks is annotated to run
 * on a worker thread.
 */
package com.alibaba.android.mozisdk.mozi.client;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.alibaba.android.mozisdk.mozi.client.capture.CameraController;
import com.alibaba.android.mozisdk.mozi.client.publish.Publisher;
import com.alibaba.android.mozisdk.mozi.client.recovery.RecoveryController;
import com.alibaba.android.mozisdk.mozi.client.render.frame.FrameDispatcher;
import com.alibaba.android.mozisdk.mozi.client.render.frame.IFrameBundleContext;
import com.alibaba.android.mozisdk.mozi.client.render.frame.McsVideoFrameQueue;
import com.alibaba.android.mozisdk.mozi.client.screencast.ScreenCaster;
import com.alibaba.android.mozisdk.mozi.client.stream.StreamProvider;
import com.alibaba.android.mozisdk.mozi.client.subscribe.Subscriber;
import com.alibaba.android.mozisdk.mozi.client.vad.VadController;
import com.alibaba.android.mozisdk.mozi.session.MediaControl;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.Visitor;

import java.util.List;
import java.util.Map;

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

/**
 * 客户端聚合接口
 */
public interface McsClientInterface {

    /**
     * Connects with a prepared AccessInfo; the outcome is reported to the callback, not returned,
     * so callers must wait for it before treating the client as connected.
     */
    void connect(AccessInfo accessInfo, DDCallback callback);

    /**
     * Alternative connect that starts from a join key plus extra URL parameters instead of a ready
     * AccessInfo; it uses the same callback-based result.
     */
    void connect(String joinKey, String extraUrlParams, DDCallback callback);

    AccessInfo getAccessInfo();

    /**
     * Takes an error string describing why the rejoin is requested and reports the result
     * asynchronously through the callback.
     */
    void rejoinServer(String err, DDCallback callback);

    void ready();

    void disconnect();

    boolean isConnected();

    String getRoomId();

    String getSelfPid();

    /**
     * Declared non-null, so callers may use the returned Context without checking it.
     */
    @NonNull
    Context getContext();

    String getSelfVideoStreamId();

    Publisher getPublisher();

    Subscriber getSubscriber();

    void updateCameraStatus(String type, boolean enable);

    void addObserver(McsClientObserver observer);

    void removeObserver(McsClientObserver observer);

    List<MoziRemoteStream> getRemoteStreams();

    /**
     * Walks the remote streams through a Visitor instead of returning a list, as the
     * getRemoteStreams companion above does.
     */
    void visitRemoteStreams(Visitor<MoziRemoteStream> visitor);

    MoziRemoteStream getStream(String streamId);

    List<MoziRemoteStream> getStreamsByVideoType(String videoType);

    List<MoziRemoteStream> getParticipantStreams(String userId);

    /**
     * Deprecated alongside getRemoteStreams and visitRemoteStreams, which remain the
     * non-deprecated ways to reach remote streams.
     */
    @Deprecated
    List<MoziRemoteStream> getAllStreams();

    List<MoziRemoteStream> getSelfDeviceStreams();

    /**
     * Deprecated single-stream accessor; getSelfDeviceStreams returns a list because the self user
     * can own several device streams.
     */
    @Deprecated
    MoziRemoteStream getSelfStream();

    void updateSelfDevicePids(List<String> userId);

    ParticipantInfo getParticipant(String participantId);

    /**
     * Deprecated list form; visitRemoteParticipants offers the same traversal through a Visitor.
     */
    @Deprecated
    List<ParticipantInfo> getRemoteParticipants();

    void visitRemoteParticipants(Visitor<ParticipantInfo> visitor);

    @NonNull
    OwtSessionConfig getConfig();

    void fireMcsEvent(McsEvent mcsEvent);

    @Deprecated
    String getConfId();

    void notifyParticipantLeft(List<String> participantIds);

    void queryParticipantInfo(List<String> participantIds);

    McsStreamFactory getStreamFactory();

    StreamProvider getLocalStreamProvider();

    MoziRemoteStream getMcuStream();

    MoziRemoteStream getMixedStreamByLabel(String label);

    MediaControl getMediaControl();

    void addStatisticInfo(String type, String info);

    void collectStats(Map<String, String> statsString, Map<String, Double> statsDouble);

    /**
     * The interval parameter is given in milliseconds, as its name states.
     */
    void updateStatsInterval(long ms);

    void addStatsCallback(OwtClientInterface.StatsCallback callback);

    void removeStatsCallback(OwtClientInterface.StatsCallback callback);

    void setPipStreamObserver(PipStreamObserver observer);

    void activeAudioRecord(boolean isAgoraRecord);

    void setAudioRecordEnabled(boolean enable);

    boolean isAudioRecordEnabled();

    /**
     * 是否开启音频播放
     */
    void enableAudioPlay(boolean isEnable);

    boolean isAudioPlayEnabled();

    /**
     * 是否开启音量监听
     */
    void enableAudioVolumeMonitor(boolean isEnable);

    void setStreamVolumeGain(String streamId, float factor);

    void muteAudioRender(boolean mute);

    ScreenCaster getScreenCaster();

    VadController getVadController();

    void triggerPlayTone(int playTone);

    boolean isDisconnected();

    long timeSinceDisconnect();

    boolean isOnePC();

    boolean hasMultiClient();

    void enablePublishMediaParallel(boolean enabled);

    void enableMultiClient();

    void grantAudioRecordPermission();

    void setAudioSwitchStrategy(AudioSwitchStrategy audioSwitchStrategy);

    AudioSwitchStrategy getAudioSwitchStrategy();

    void setCellularStrategy(CellularStrategy cellularStrategy);

    CellularStrategy getCellularStrategy();

    void setWindowContext(WindowRotationContextHelper.WindowContext windowContext);

    void updatePipMessage(boolean visible, String message);

    IFrameBundleContext getFrameBundleContext();

    void enableStreamVadChangedNotifier(String streamId, boolean enable);

    McsVideoFrameQueue getFrameQueue();

    FrameDispatcher getFrameDispatcher();

    /**
     * The watermark direction may be null, per the annotation.
     */
    AddCursorProcessor createCursorProcessor(@Nullable Integer waterMarkDirection);

    @NonNull
    ClientConfig getClientConfig();

    /**
     * Deprecated accessor; McsClientInternal exposes componentManager() for internal callers.
     */
    @Deprecated
    ComponentManager getComponentManager();

    boolean isFirstPacketReceived();

    @NonNull
    ClientOptions getOptions();

    boolean isMultiProcess();

    boolean supportSignalTransaction();

    EglPool getEglPool();

    /**
     * Non-null EGL context, so renderers can share it without a null check.
     */
    @NonNull
    EglBase.Context getEglContext();

    @NonNull
    ClientSwitchProvider getSwitchProvider();

    RecoveryController getRecoveryController();

    String getServerIp();

    VirtualBgEffect createVirtualBgEffect(VirtualBgEffect.a_2 modelType);

    SnapshotFilterEffect createRawSnapshotFilterEffect();

    SnapshotFilterEffect createSnapshotFilterEffect();

    BeautifyEffect createBeautifyEffect(BeautifyStrategy beautifyParams);

    /**
     * Deprecated but still non-null; McsClientInternal offers getOwtClient with the same non-null
     * guarantee.
     */
    @Deprecated
    @NonNull
    OwtClient getClient();

    IAudioDeviceCtl getAudioDeviceCtl();

    IAudioProcessCtl getAudioProcessingCtl();

    String getLogDirPath();

    CameraController getCameraController();

    /**
     * Single-callback listener installed through setPipStreamObserver.
     */
    public interface PipStreamObserver {
        void onPipVideoStreamSubscribeEvent(f fVar);
    }
    public interface McsClientObserver {

        @WorkerThread
        void onSignalDisconnected(int code);

        @WorkerThread
        void onStreamAdded(MoziRemoteStream remoteStream);

        @WorkerThread
        void onStreamRemoved(MoziRemoteStream remoteStream);

        @WorkerThread
        void onMcsEvent(McsEvent mcsEvent);

        @WorkerThread
        void onParticipantJoin(ParticipantInfo participant);

        @WorkerThread
        void onParticipantLeave(ParticipantInfo participant);

        @WorkerThread
        void onSignalHeartbeatAlive();

        @WorkerThread
        void onSignalHeartbeatTimeout();

        /**
         * Carries the error id and an array of rejoin entries together with the rejoin notice.
         */
        @WorkerThread
        void onServerRejoin(String errId, String[] rejoinList);
    }
}
