/*
 * Checks that MoziRemoteStream wraps a raw IRemoteStream, reports subscription changes to its
 * observers, and attaches or detaches its video frame sink as the subscription changes. A
 * hand-made camera stream stands in for the media client's stream. Subscribing and then
 * unsubscribing must give exactly two observer calls and drop the sink, and a later listener must
 * attach the sink again in its own screen-cast mode.
 */
package com.alibaba.android.mozisdk.mozi.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.mozisdk.api.SubscriptionObserver;
import com.alibaba.android.mozisdk.conf.VideoFrameListener;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import owt.conference.api.IRemoteStream;
import owt.conference.api.ISubscription;

public class MoziRemoteStreamTest {

    /** A remote camera stream of another member, as the media client would hand it over. */
    static class CameraStream implements IRemoteStream {
        /**
         * Holds the observer the wrapper registers, if any, so it can be reached after
         * construction.
         */
        IRemoteStream.SubscribeObserver observer;

        @Override public boolean hasVideo() { return true; }
        @Override public String videoType() { return "camera"; }
        @Override public String id() { return "s1"; }
        @Override public String origin() { return "pid-2"; }
        @Override public void addSubscribeObserver(SubscribeObserver observer) { this.observer = observer; }
        /**
         * Reports a camera source with no second detail, matching videoType "camera".
         */
        @Override public owt.base.Stream.StreamSourceInfo getStreamSourceInfo() { return new owt.base.Stream.StreamSourceInfo(owt.base.Stream.StreamSourceInfo.VideoSourceInfo.CAMERA, null); }
        @Override public owt.conference.api.VideoSubscriptionConfig getVideoSubscriptionConfig() { return null; }
    }

    @Test
    public void subscriptionChangesReachObserversAndFrameSinkFollows() {
        CameraStream raw = new CameraStream();
        MoziRemoteStream stream = new MoziRemoteStream(raw);
        // The description combines id, origin and video type, for example "s1(origin=pid-2,
        // type=camera)" from the values above.
        assertEquals("s1(origin=pid-2, type=camera)", stream.describe());

        List<String> heard = new ArrayList<>();
        stream.addSubscriptionObserver(new SubscriptionObserver() {
            @Override public void onSubscribed(MoziRemoteStream s) { heard.add("on " + s.getStreamId()); }
            @Override public void onUnsubscribed(MoziRemoteStream s) { heard.add("off " + s.getStreamId()); }
        });
        // Attached before any subscription exists, in non-screen-cast mode (false).
        stream.attachVideoFrameListener(new VideoFrameListener() { }, false);
        assertTrue(stream.frameListeners.isAttached());

        // A non-null subscription followed by null gives one onSubscribed and then one
        // onUnsubscribed, so heard ends as ["on s1", "off s1"].
        stream.setSubscription(new ISubscription() { }, null);
        stream.setSubscription(null, null);
        assertEquals(2, heard.size());
        assertEquals("off s1", heard.get(1));
        // Unsubscribing also detaches the frame sink, even though a listener was still attached.
        assertFalse(stream.frameListeners.isAttached());

        // once unsubscribed, the next listener adds the sink again, in its own mode
        stream.attachVideoFrameListener(new VideoFrameListener() { }, true);
        assertTrue(stream.frameListeners.isAttached());
        // The sink takes the mode from the newest listener (true), not the false mode it had
        // before.
        assertTrue(stream.frameListeners.isScreenCast());
    }
}
