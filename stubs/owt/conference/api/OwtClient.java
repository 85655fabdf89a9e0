/*
 * Stand-in for the media SDK's conference client (owt.conference.api.OwtClient): binding a stream
 * to a view and unbinding it, its effects (beauty, snapshot filters, virtual background), its
 * capturer and view factories and its process facts. No media engine runs here.
 */
package owt.conference.api;

import owt.base.ActionCallback;
import owt.base.api.IStream;

import unnamed.RenderConfig;

public interface OwtClient {
    void bind(String sessionId, IRenderTarget target, IStream stream, RenderConfig config, ActionCallback<Boolean> callback);

    void unbind(String sessionId, IRenderTarget target, boolean immediate);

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
