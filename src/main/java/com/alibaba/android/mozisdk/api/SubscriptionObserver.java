package com.alibaba.android.mozisdk.api;

import com.alibaba.android.mozisdk.mozi.client.MoziRemoteStream;

/**
 * Told when a remote stream is subscribed or unsubscribed.
 */
public interface SubscriptionObserver {

    void onSubscribed(MoziRemoteStream stream);

    void onUnsubscribed(MoziRemoteStream stream);
}
