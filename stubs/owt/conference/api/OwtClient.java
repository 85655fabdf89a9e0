/*
 * Stand-in for the media SDK's conference client (owt.conference.api.OwtClient): binding a stream
 * to a view and unbinding it, subscribing to a remote stream and ending the subscription, its effects (beauty, snapshot filters, virtual background), its
 * capturer and view factories and its process facts. No media engine runs here.
 */
package owt.conference.api;

import owt.base.ActionCallback;
import owt.base.api.IStream;

import unnamed.RenderConfig;

public interface OwtClient {
    void bind(String sessionId, IRenderTarget target, IStream stream, RenderConfig config, ActionCallback<Boolean> callback);

    void unbind(String sessionId, IRenderTarget target, boolean immediate);

    /** Subscribes to the remote stream with the params; the answer comes on the main thread. */
    void scheduleSubscribe(String tag, IStream stream, SubscriptionParams params, ActionCallback<ISubscription> callback);

    /** Ends this client's subscription to the stream. */
    void scheduleUnSubscribe(String tag, IStream stream, boolean immediately);

    BeautifyEffect createBeautifyEffect(BeautifyStrategy strategy);

    SnapshotFilterEffect createRawSnapshotFilterEffect();

    SnapshotFilterEffect createSnapshotFilterEffect();

    VirtualBgEffect createVirtualBgEffect(VirtualBgEffect.a_2 params);

    long getRemoteProcessLaunchTime();

    VideoCaptureFactory getVideoCaptureFactory();

    VideoRenderFactory getVideoRenderFactory();

    boolean isMultiProcess();

    boolean isOnePC();

    boolean isRemoteProcessCrashed();
}
