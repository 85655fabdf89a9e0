/*
 * Stand-in for the media SDK's render target (owt.conference.api.IRenderTarget): what a stream's
 * video or audio is attached to. No media engine runs here.
 */
package owt.conference.api;

import org.webrtc.mozi.RendererCommon;

import owt.base.api.IStream;

public interface IRenderTarget {
    void setScalingType(RendererCommon.ScalingType scalingType, RendererCommon.ScalingType scalingTypeMirrored,
                        RendererCommon.ScalingType scalingTypeLocal, RendererCommon.ScalingType scalingTypeRemote);

    void attach(IStream stream, boolean enableExtendTrack);

    void detach(IStream stream);
}
