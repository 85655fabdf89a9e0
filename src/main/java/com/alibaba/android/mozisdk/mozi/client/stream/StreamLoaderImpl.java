/*
 * Turns a render request into a bind call on the underlying conference client. bind copies the
 * scaling and mirroring choices from BindParams into a RenderConfig. For remote streams only, it
 * also asks the client's subscriber to build subscription parameters, plus degrade parameters for
 * screen-cast streams when the fallback flag allows. The client's ActionCallback result is adapted
 * into the caller's DDCallback. unbind forwards straight to the client.
 */
package com.alibaba.android.mozisdk.mozi.client.stream;

import com.alibaba.android.mozisdk.mozi.client.McsClientInterface;
import com.alibaba.android.mozisdk.mozi.client.MoziRemoteStream;
import com.alibaba.android.mozisdk.utils.DDCallback;

import owt.base.ActionCallback;
import owt.base.OwtError;
import owt.base.OwtSessionConfig;
import owt.base.Stream;
import owt.conference.api.IVideoRender;

import unnamed.ApiError;
import unnamed.CallbackUtils;
import unnamed.MoziStream;
import unnamed.RenderConfig;
import unnamed.RenderOptions;
import unnamed.StreamConfig;
import unnamed.ConfStringUtils;
import unnamed.VideoSpec;

public class StreamLoaderImpl implements StreamLoader{
	
	/**
	 * Supplies the config, the subscriber and the raw client used on every bind and unbind.
	 */
	public McsClientInterface client;

	public StreamLoaderImpl(McsClientInterface client) {
		this.client = client;
	}

	@Override
	public void bind(String sessionId, final MoziStream stream, IVideoRender videoSink, BindParams bindParams, boolean immediate,
			final DDCallback<Boolean> callback) {
		// When the stream, sink or render target is missing, nothing is bound and the callback is
		// never called. bindParams itself must not be null, since it is read without a check.
		if (stream != null && videoSink != null && videoSink.getRenderTarget() != null) {
			RenderConfig renderConfig = new RenderConfig();
			renderConfig.localScaling = bindParams.localScaling;
			renderConfig.remoteScaling = bindParams.remoteScaling;
			renderConfig.sharedScaling = bindParams.sharedScaling;
			renderConfig.degradeScaling = bindParams.degradeScaling;
			renderConfig.mirrored = bindParams.mirrored;

			// Local streams skip this block, so their RenderConfig carries only scaling and
			// mirroring.
			if (stream instanceof MoziRemoteStream) {
				StreamConfig subParams = new StreamConfig();
				// A subscription made for rendering asks for video only.
				subParams.audio = false;
				VideoSpec videoSpec = bindParams.videoSpec;
				if (videoSpec != null) {
					subParams.frameRate = videoSpec.frameRate;
					subParams.resolution = videoSpec.resolution;
					subParams.updateSpec = videoSpec.updateSpec;
				}

				RenderOptions renderOptions = bindParams.subscribeSpec;
				if (renderOptions != null) {
					subParams.renderOptions = renderOptions;
					// Render options force updateSpec to true even if the VideoSpec left it false.
					subParams.updateSpec = true;
				}
				// Set subscribe delay to 500 for no-immediate subscription.
				if (!immediate) {
					subParams.subscribeDelay = 500;
				}
				// enableDegrade must be set before building, because the same subParams feed both
				// the normal build and the degrade build below.
				if (client.getConfig().getProperty(OwtSessionConfig.GrayKey.ENABLE_VIDEO_DECODE_FALLBACK_SW_SUB_DEGRADE)) {
					subParams.enableDegrade = true;
				}
				renderConfig.subscriptionParams = client.getSubscriber().buildSubscriptionParams((MoziRemoteStream) stream, subParams);

				if (client.getConfig().getProperty(OwtSessionConfig.GrayKey.ENABLE_VIDEO_DECODE_FALLBACK_SW_SUB_DEGRADE)) {
					boolean isScreenCast = ConfStringUtils.isEqual(stream.getVideoType(), Stream.StreamSourceInfo.VideoSourceInfo.SCREEN_CAST.type);
					// A missing subscribeConfig counts as degrade not being disabled.
					boolean disableSubDegrade = client.getClientConfig().subscribeConfig != null && client.getClientConfig().subscribeConfig.disableSubDegrade;

					if (isScreenCast && !disableSubDegrade) {
						renderConfig.degradeSubscriptionParams = client.getSubscriber().buildSubscriptionParamsDegrade((MoziRemoteStream) stream, subParams);
					}
				}
			}

			client.getClient().bind(sessionId, videoSink.getRenderTarget(), stream.getRawStream(), renderConfig, new ActionCallback<Boolean>() {
				@Override
				public void onSuccess(Boolean result) {
					CallbackUtils.notifySuccess(callback, result);
				}

				@Override
				public void onFailure(OwtError error) {
					// A null error is reported as "Unknown Error".
					CallbackUtils.notifyError(callback,
							ApiError.fromMessage(error != null ? error.errorMessage : "Unknown Error"));
				}
			});
		}
	}

	@Override
	public void unbind(String sessionId, IVideoRender videoSink, boolean forceClose) {
		// Without a render target there is nothing to detach, so the call is dropped.
		if (videoSink != null && videoSink.getRenderTarget() != null) {
			client.getClient().unbind(sessionId, videoSink.getRenderTarget(), forceClose);
		}
	}
}
