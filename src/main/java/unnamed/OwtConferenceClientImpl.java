/*
 * Conference client that implements OwtClient on top of its conference base class and builds the
 * media helpers the API asks for. Each effect factory method creates a new effect on every call
 * from the stored context and the session config. The capture and render factories are created on
 * first request and then cached. The process queries all report a single local process: both flags
 * false and a launch time of zero.
 */
package unnamed;

import android.content.Context;

import owt.base.OWTContext;
import owt.base.OwtSessionConfig;
import owt.conference.api.BeautifyEffect;
import owt.conference.api.BeautifyStrategy;
import owt.conference.api.OwtClient;
import owt.conference.api.SnapshotFilterEffect;
import owt.conference.api.VideoCaptureFactory;
import owt.conference.api.VideoRenderFactory;
import owt.conference.api.VirtualBgEffect;

public class OwtConferenceClientImpl extends owt.conference.b implements OwtClient {
    public VideoCaptureFactory videoCaptureFactory;
    public VideoRenderFactory videoRenderFactory;
    /**
     * The constructor's context is kept here for the beautify and virtual-background effects; the
     * base constructor receives the same arguments in a different order.
     */
    public Context appContext;

    public OwtConferenceClientImpl(Context ctx, OWTContext owtContext, OwtSessionConfig owtSessionConfig, ConferenceCallbacks callbacks) {
        super(ctx, owtSessionConfig, callbacks, owtContext);
        this.appContext = ctx;
    }

    @Override
    public BeautifyEffect createBeautifyEffect(BeautifyStrategy strategy) {
        // A new effect object is returned on every call; nothing is cached or reused.
        return new BeautifyEffectImpl(this.appContext, strategy, getOwtSessionConfig());
    }

    @Override
    public SnapshotFilterEffect createRawSnapshotFilterEffect() {
        return new RawSnapshotFilterEffectImpl();
    }

    @Override
    public SnapshotFilterEffect createSnapshotFilterEffect() {
        return new SnapshotFilterEffectImpl(getOwtSessionConfig());
    }

    @Override
    public VirtualBgEffect createVirtualBgEffect(VirtualBgEffect.a_2 params) {
        return new VirtualBgEffectImpl(this.appContext, params, getOwtSessionConfig());
    }

    @Override
    public long getRemoteProcessLaunchTime() {
        // Zero, in line with isMultiProcess returning false.
        return 0;
    }

    @Override
    public VideoCaptureFactory getVideoCaptureFactory() {
        // Lazy, unsynchronized creation on the first call, using the base class's session config
        // and audio device control; later calls return the same object.
        if (this.videoCaptureFactory == null) {
            this.videoCaptureFactory = new VideoCaptureFactoryImpl(getOwtSessionConfig(), getAudioDeviceCtl());
        }
        return this.videoCaptureFactory;
    }

    @Override
    public VideoRenderFactory getVideoRenderFactory() {
        if (this.videoRenderFactory == null) {
            // Cached the same way as the capture factory, built only from the session config.
            this.videoRenderFactory = new owt.conference.egl.view.a_2(getOwtSessionConfig());
        }
        return this.videoRenderFactory;
    }

    @Override
    public boolean isMultiProcess() {
        return false;
    }

    @Override
    public boolean isOnePC() {
        return false;
    }

    @Override
    public boolean isRemoteProcessCrashed() {
        return false;
    }
}
