/*
 * Contract to subscribe a remote stream with a StreamConfig and callback, unsubscribe it, and
 * release the subscriber with destroy.
 */
package com.alibaba.android.mozisdk.mozi.client.subscribe;

import com.alibaba.android.mozisdk.mozi.client.MoziRemoteStream;
import com.alibaba.android.mozisdk.utils.DDCallback;

import unnamed.StreamConfig;

public interface IScheduledSubscriber {

	void subscribe(MoziRemoteStream stream, StreamConfig subOption, DDCallback callback);

	void unsubscribe(MoziRemoteStream stream, boolean ignoreReference);

	void destroy();
}
