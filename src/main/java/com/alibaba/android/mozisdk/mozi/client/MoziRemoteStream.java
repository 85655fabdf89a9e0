/*
 * Wraps an IRemoteStream and relays its subscribe lifecycle to the base subscribe listener and to
 * two observer lists. The constructor hooks the raw stream, so start events fan out to both, and a
 * successful completion notifies SubscribeObservers and re-adds the frame sink if it was attached.
 * updateSubscription stores the subscription: a null value detaches the sink, and notifications
 * are sent unless the notify argument is false. Video frame listeners share one
 * VideoFrameListenerGroup, which is added as a single sink.
 */
package com.alibaba.android.mozisdk.mozi.client;

import androidx.annotation.NonNull;

import com.alibaba.android.mozisdk.api.SubscriptionObserver;
import com.alibaba.android.mozisdk.conf.VideoFrameListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import owt.conference.api.IRemoteMixedStream;
import owt.conference.api.IRemoteStream;
import owt.conference.api.ISubscription;
import owt.conference.api.SubscriptionParams;

import unnamed.MoziStream;
import unnamed.ConfStringUtils;
import unnamed.SubscriptionHandle;
import unnamed.VideoFrameListenerGroup;

public class MoziRemoteStream extends MoziStream {

    public List<SubscriptionHandle> handlers;

    /**
     * SubscribeObservers receive no-argument callbacks, including the start events, while
     * SubscriptionObservers receive this stream but only subscribed and unsubscribed; both lists
     * are copy-on-write for safe iteration during changes.
     */
    public List<SubscribeObserver> subscribeObservers = new CopyOnWriteArrayList<>();
    public List<SubscriptionObserver> subscriptionObservers = new CopyOnWriteArrayList<>();

    public IRemoteStream remoteStream;

    public ISubscription subscription;
    /**
     * One group holds every frame listener; its attached flag records whether the group is
     * currently registered as a frame sink.
     */
    public VideoFrameListenerGroup frameListeners = new VideoFrameListenerGroup();


    public MoziRemoteStream(@NonNull IRemoteStream remoteStream) {
        super(remoteStream);
        handlers = new CopyOnWriteArrayList<>();
        this.remoteStream = remoteStream;

        remoteStream.addSubscribeObserver(new IRemoteStream.SubscribeObserver() {
            @Override
            public void onStartUnsubscribe() {
                notifyStartUnsubscribe();
            }

            @Override
            public void onSubscribeComplete(boolean success) {
                // The base subscribe listener gets the result first; on failure only it hears
                // about the completion, and no observer or sink work follows.
                notifySubscribeComplete(success);
                if (success) {
                    for (SubscribeObserver subscribeObserver : subscribeObservers) {
                        subscribeObserver.onSubscribed();
                    }

                    // re-attach the frame sink once the subscription is in place
                    if (frameListeners.isAttached() && hasVideo()) {
                        // Reuses the screen-cast mode stored at first attachment so the sink is
                        // re-added in the same mode.
                        addFrameSink(frameListeners.isScreenCast(), frameListeners);
                    }
                }
            }

            @Override
            public void onStartSubscribe() {
                notifyStartSubscribe();
            }
        });
    }

    public void setSubscription(ISubscription subscription, SubscriptionParams subscribeOption) {
        updateSubscription(subscription, subscribeOption, true);
    }

    public void updateSubscription(ISubscription subscription, SubscriptionParams subscribeOption, boolean notify) {
        this.subscription = subscription;
        // Clearing the subscription removes the sink if it is attached and resets the flag; after
        // this, the sink returns only when attachVideoFrameListener runs again, because a later
        // successful completion checks the flag.
        if (subscription == null && frameListeners != null) {
            if (frameListeners.isAttached()) {
                removeFrameSink(frameListeners);
            }
            frameListeners.setAttached(false);
        }

        // With notify false, only the field and sink state change and no observer hears about it.
        if (notify) {
            for (SubscribeObserver subscribeObserver : subscribeObservers) {
                if (subscribeObserver != null) {
                    // Replacing one subscription with another non-null one reports onSubscribed
                    // again rather than an unsubscribe followed by a subscribe.
                    if (subscription == null) {
                        subscribeObserver.onUnsubscribed();
                    } else {
                        subscribeObserver.onSubscribed();
                    }
                }
            }

            for (SubscriptionObserver subscriptionObserver : subscriptionObservers) {
                if (subscription == null) {
                    subscriptionObserver.onUnsubscribed(this);
                } else {
                    subscriptionObserver.onSubscribed(this);
                }
            }
        }
    }

    /**
     * The listener always joins the group, but the sink is added only once: later calls return
     * early, and their isScreenCast value is ignored. Without video, the listener is stored and
     * the flag stays false, so a later call can still attach the sink.
     */
    public void attachVideoFrameListener(VideoFrameListener listener, boolean isScreenCast) {
        frameListeners.addListener(listener);

        if (frameListeners.isAttached()) {
            return;
        }

        if (!hasVideo()) {
            return;
        }

        frameListeners.setScreenCast(isScreenCast);

        addFrameSink(isScreenCast, frameListeners);

        frameListeners.setAttached(true);
    }


    /**
     * Null and duplicate observers are ignored.
     */
    public void addSubscriptionObserver(SubscriptionObserver subscriptionObserver) {
        if (subscriptionObserver != null && !subscriptionObservers.contains(subscriptionObserver)) {
            subscriptionObservers.add(subscriptionObserver);
        }
    }

    public void notifyStartSubscribe() {
        for (SubscribeObserver subscribeObserver : subscribeObservers) {
            if (subscribeObserver != null) {
                subscribeObserver.onStartSubscribe();
            }
        }

        // The base listener is also told whether this is a mixed stream.
        if (getSubscribeListener() != null) {
            getSubscribeListener().onStartSubscribe(this, isMixedStream());
        }
    }

    public void notifyStartUnsubscribe() {
        for (SubscribeObserver subscribeObserver : subscribeObservers) {
            if (subscribeObserver != null) {
                subscribeObserver.onStartUnsubscribe();
            }
        }

        if (getSubscribeListener() != null) {
            getSubscribeListener().onStartUnsubscribe();
        }
    }

    public void notifySubscribeComplete(boolean ret) {
        if (getSubscribeListener() != null) {
            getSubscribeListener().onSubscribeComplete(ret);
        }
    }

    @Override
    public String describe() {
        // Combines the stream id, origin and video type into one description.
        return ConfStringUtils.concat(getStreamId(), "(origin=", getOrigin(), ", type=", getVideoType(), ")");
    }

    @Override
    public IRemoteStream getRawStream() {
        return remoteStream;
    }

    @Override
    public String getOrigin() {
        // Missing raw stream gives a null origin but an empty id from getStreamId, so the two
        // fallbacks differ.
        return remoteStream == null ? null : remoteStream.origin();
    }

    @Override
    public String getStreamId() {
        return remoteStream == null ? "" : remoteStream.id();
    }

    public void addHandler(SubscriptionHandle handler) {
        handlers.add(handler);
    }

    public void addVideoFrameListener(VideoFrameListener listener) {
        // Always attaches in screen-cast mode, since it passes true.
        attachVideoFrameListener(listener, true);
    }

    public ISubscription getSubscription() {
        return subscription;
    }

    public boolean isMixedStream() {
        // Decided only by whether the raw stream implements IRemoteMixedStream.
        return remoteStream instanceof IRemoteMixedStream;
    }

    public void removeVideoFrameListener(VideoFrameListener listener) {
        // Only removes the listener from the group; the sink itself is removed only when the
        // subscription is cleared.
        frameListeners.removeListener(listener);
    }

    public void removeSubscriptionObserver(SubscriptionObserver subscriptionObserver) {
        if (subscriptionObserver != null) {
            subscriptionObservers.remove(subscriptionObserver);
        }
    }

    public interface SubscribeObserver {
        void onSubscribed();

        void onUnsubscribed();

        void onStartSubscribe();

        void onStartUnsubscribe();
    }
}
