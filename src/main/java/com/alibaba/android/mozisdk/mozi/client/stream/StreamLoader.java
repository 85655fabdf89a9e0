package com.alibaba.android.mozisdk.mozi.client.stream;

import com.alibaba.android.mozisdk.utils.DDCallback;

import org.webrtc.mozi.RendererCommon;

import owt.conference.api.IVideoRender;

import unnamed.MoziStream;
import unnamed.RenderOptions;
import unnamed.VideoSpec;

public interface StreamLoader {
	/**
	 * @param sessionId render session id
	 * @param stream Stream to bind
	 * @param videoSink IVideoRender to render the stream.
	 * @param renderOption Rendering option
	 * @param immediate whether the stream is needed right away
	 * @param callback Callback method
	 */
	void bind(String sessionId, MoziStream stream, IVideoRender videoSink, BindParams renderOption, boolean immediate, DDCallback<Boolean> callback);

	/**
	 * Unbind the stream from the render target
	 * @param sessionId session id
	 * @param videoSink IVideoRender the stream was rendered to.
	 * @param immediate passed on to the client's unbind
	 */
	void unbind(String sessionId, IVideoRender videoSink, boolean immediate);

	/**
	 * Options read by StreamLoaderImpl.bind. The scaling fields and mirrored apply to every
	 * stream. videoSpec and subscribeSpec are used only for remote streams. bind dereferences this
	 * object, so it must be non-null whenever stream, sink and render target are.
	 */
	public class BindParams {
		public VideoSpec videoSpec;
		public RenderOptions subscribeSpec;

		public RendererCommon.ScalingType localScaling;
		public RendererCommon.ScalingType sharedScaling;
		public RendererCommon.ScalingType remoteScaling;
		public RendererCommon.ScalingType degradeScaling;
		public boolean mirrored;
	}
}
