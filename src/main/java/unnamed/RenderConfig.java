package unnamed;

import org.webrtc.mozi.RendererCommon;

import owt.conference.api.SubscriptionParams;

/**
 * How the media client draws a stream bound to a view: the scaling of local, shared, remote and
 * degraded video, mirroring, and for a remote stream the subscription (and its degraded one).
 */
public class RenderConfig {
    public RendererCommon.ScalingType localScaling;
    public RendererCommon.ScalingType remoteScaling;
    public RendererCommon.ScalingType sharedScaling;
    public RendererCommon.ScalingType degradeScaling;
    public boolean mirrored;
    public SubscriptionParams subscriptionParams;
    public SubscriptionParams degradeSubscriptionParams;
}
