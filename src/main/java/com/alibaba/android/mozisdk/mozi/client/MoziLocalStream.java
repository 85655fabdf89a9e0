/*
 * Wraps an ILocalStream and tracks its current IPublication. Registered PublishObservers are told
 * when a publication is set or cleared.
 */
package com.alibaba.android.mozisdk.mozi.client;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import owt.base.api.ILocalStream;
import owt.conference.api.IPublication;

import unnamed.MoziStream;

public class MoziLocalStream extends MoziStream {

    /**
     * Copy-on-write, so observers can be added or removed while setPublication is iterating.
     */
    public List<PublishObserver> publishObservers;

    public ILocalStream localStream;

    public IPublication publication;

    public MoziLocalStream(@NonNull ILocalStream localStream) {
        super(localStream);
        this.localStream = localStream;
        this.publishObservers = new CopyOnWriteArrayList<>();
    }

    public void addPublishObserver(PublishObserver publishObserver) {
        // Null and already-registered observers are ignored, so each observer is notified once per
        // change.
        if (publishObserver != null && !publishObservers.contains(publishObserver)) {
            publishObservers.add(publishObserver);
        }
    }

    public void setPublication(IPublication publication) {
        // Setting the same reference again returns early, so observers see no repeated callback.
        if (this.publication == publication) {
            return;
        }
        this.publication = publication;

        // A non-null value triggers onPublish and null triggers onUnPublish; switching directly
        // between two non-null publications yields a second onPublish with no onUnPublish in
        // between.
        for (PublishObserver publishObserver : publishObservers) {
            if (this.publication != null) {
                publishObserver.onPublish(this);
            } else {
                publishObserver.onUnPublish(this);
            }
        }
    }

    public void refresh() {

    }

    public IPublication getPublication() {
        return publication;
    }

    public void removePublishObserver(PublishObserver publishObserver) {
        if (publishObserver != null) {
            publishObservers.remove(publishObserver);
        }
    }

    public ILocalStream getLocalStream() {
        return localStream;
    }

    public interface PublishObserver {
        void onPublish(MoziLocalStream localStream);

        void onUnPublish(MoziLocalStream localStream);
    }
}
