/*
 * Keeps a registry of the local streams that observers can see. Camera streams are registered as
 * soon as they are added. Other streams are registered only while published: this object becomes
 * their publish observer, so publish and unpublish events add and remove them.
 */
package com.alibaba.android.mozisdk.mozi.client.stream;

import com.alibaba.android.mozisdk.mozi.client.McsClientInterface;
import com.alibaba.android.mozisdk.mozi.client.MoziLocalStream;

import java.util.List;

import unnamed.MoziStream;

public class StreamProviderImpl implements StreamProvider, MoziLocalStream.PublishObserver {

	public StreamRegistry<MoziStream> registry;
	public McsClientInterface client;

	public StreamProviderImpl(McsClientInterface client) {
		this.client = client;
		registry = new StreamRegistry<MoziStream>();
	}

	/**
	 * Public Interface.
	 */
	public void addStream(MoziLocalStream stream) {
		if ("camera".equals(stream.getVideoType())) {
			registry.add(stream);
		} else {
			if (stream.getPublication() != null) {
				registry.add(stream);
			}
			// Watches later publish changes; a stream that was already published was registered
			// just above.
			stream.addPublishObserver(this);
		}
	}

	public void removeStream(MoziLocalStream stream) {
		// Camera streams never had the observer attached, yet it is removed here for every stream
		// type.
		stream.removePublishObserver(this);
		registry.remove(stream);
	}

	//Observer on stream add/remove.
	@Override
	public void addObserver(StreamObserver observer) {
		registry.addObserver(observer);
	}

	@Override
	public List<MoziStream> getStreamList() {
		return registry.getStreamList();
	}

	@Override
	public void removeObserver(StreamObserver observer) {
		registry.removeObserver(observer);
	}

	/**
	 * On publish.
	 */
	@Override
    public void onPublish(MoziLocalStream stream) {
		registry.add(stream);
	}

	@Override
    public void onUnPublish(MoziLocalStream stream) {
		registry.remove(stream);
	}

}
