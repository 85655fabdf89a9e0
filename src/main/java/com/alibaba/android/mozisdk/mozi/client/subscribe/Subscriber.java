/*
 * Contract for subscribing to remote streams and to audio. buildSubscriptionParams and its degrade
 * variant turn a MoziRemoteStream and StreamConfig into conference SubscriptionParams without
 * subscribing; StreamLoaderImpl uses them to prepare a render bind. subscribe comes in two forms:
 * one returns a SubscriptionHandle, the other reports through a callback. Per-stream observers,
 * snapshots by stream id and audio forward mode complete the interface.
 */
package com.alibaba.android.mozisdk.mozi.client.subscribe;

import androidx.annotation.NonNull;

import com.alibaba.android.mozisdk.api.PlatformImage;
import com.alibaba.android.mozisdk.api.SubscriptionObserver;
import com.alibaba.android.mozisdk.mozi.client.MoziRemoteStream;
import com.alibaba.android.mozisdk.utils.DDCallback;

import owt.conference.api.SubscriptionParams;

import unnamed.SubscriptionHandle;
import unnamed.StreamConfig;

public interface Subscriber {
	public SubscriptionParams buildSubscriptionParams(MoziRemoteStream stream, StreamConfig config);
	/**
	 * StreamLoaderImpl calls this only for screen-cast streams, passing the same config as the
	 * normal build.
	 */
	public SubscriptionParams buildSubscriptionParamsDegrade(MoziRemoteStream stream, StreamConfig config);

	public SubscriptionHandle subscribe(@NonNull MoziRemoteStream stream, @NonNull StreamConfig config);

	public void subscribe(@NonNull MoziRemoteStream stream, @NonNull StreamConfig config, DDCallback callback);

	public void unsubscribe(@NonNull MoziRemoteStream stream, boolean ignoreReference);

	public void addSubscriptionObserver(MoziRemoteStream stream, SubscriptionObserver observer);

	public void removeSubscriptionObserver(MoziRemoteStream stream, SubscriptionObserver observer);

	public void takeSnapshot(String streamId, DDCallback<PlatformImage> callback);

	public void subscribeAudio(DDCallback callback);

	public void unsubscribeAudio();

	public boolean isAudioSubscribed();

	public boolean isAudioSubscribeRequested();

	public ForwardMode getAudioForwardMode();

	public void applyAudioForwardMode(ForwardMode mode);
}
