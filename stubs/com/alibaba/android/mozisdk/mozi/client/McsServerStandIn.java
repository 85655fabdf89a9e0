/*
 * Stand-in for the media server of the meetings (the rooms the in-meeting media clients connect
 * to), in the app's process and in memory, starting empty. A room, named by its conference id,
 * holds the streams its members publish (the publisher's participant id, which here is the user
 * id, the video source, whether the stream carries audio, the video forms a subscriber may ask
 * for) and the subscriptions the clients make to them. The clients connected to a room are told
 * of each stream published or withdrawn, and get the answers to their subscriptions, on the main
 * thread. No media flows.
 */
package com.alibaba.android.mozisdk.mozi.client;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import owt.conference.api.ISubscription;
import owt.conference.api.SubscriptionParams;
import owt.conference.api.VideoSubscriptionConfig;

public final class McsServerStandIn {

    /** A stream published in a room. */
    public static final class Publication {
        public final String streamId;
        public final String participantId;
        public final String videoType;
        public final boolean audio;
        public final VideoSubscriptionConfig videoConfig;

        Publication(String streamId, String participantId, String videoType, boolean audio, VideoSubscriptionConfig videoConfig) {
            this.streamId = streamId;
            this.participantId = participantId;
            this.videoType = videoType;
            this.audio = audio;
            this.videoConfig = videoConfig;
        }
    }

    /** A participant's subscription to a stream of the room, with the params it asked. */
    public static final class Subscription implements ISubscription {
        public final String subscriberId;
        public final String streamId;
        public final SubscriptionParams params;

        Subscription(String subscriberId, String streamId, SubscriptionParams params) {
            this.subscriberId = subscriberId;
            this.streamId = streamId;
            this.params = params;
        }
    }

    /** A client connected to a room. */
    public interface RoomListener {
        void onPublished(Publication publication);

        void onUnpublished(String streamId);
    }

    private static final class Room {
        final Map<String, Publication> publications = new LinkedHashMap<>();
        final List<Subscription> subscriptions = new ArrayList<>();
        final List<RoomListener> listeners = new ArrayList<>();
    }

    private static final McsServerStandIn INSTANCE = new McsServerStandIn();

    private final Map<String, Room> rooms = new LinkedHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private long nextStreamId = 1;

    private McsServerStandIn() {
    }

    public static McsServerStandIn getInstance() {
        return INSTANCE;
    }

    private Room room(String roomId) {
        Room room = rooms.get(roomId);
        if (room == null) {
            room = new Room();
            rooms.put(roomId, room);
        }
        return room;
    }

    /** A client joins the room; the streams published so far are handed back. */
    public synchronized List<Publication> connect(String roomId, RoomListener listener) {
        Room room = room(roomId);
        room.listeners.add(listener);
        return new ArrayList<>(room.publications.values());
    }

    /** A client leaves the room; its subscriptions end with it. */
    public synchronized void disconnect(String roomId, String participantId, RoomListener listener) {
        Room room = rooms.get(roomId);
        if (room == null) {
            return;
        }
        room.listeners.remove(listener);
        for (int i = room.subscriptions.size() - 1; i >= 0; i--) {
            if (room.subscriptions.get(i).subscriberId.equals(participantId)) {
                room.subscriptions.remove(i);
            }
        }
    }

    /**
     * A member's client publishes a stream in the room (a camera or a shared screen); the room's
     * clients are told. Answers the new stream's id.
     */
    public String publish(String roomId, String participantId, String videoType, boolean audio, VideoSubscriptionConfig videoConfig) {
        final Publication publication;
        final List<RoomListener> listeners;
        synchronized (this) {
            Room room = room(roomId);
            publication = new Publication(roomId + "-" + (nextStreamId++), participantId, videoType, audio, videoConfig);
            room.publications.put(publication.streamId, publication);
            listeners = new ArrayList<>(room.listeners);
        }
        main.post(() -> {
            for (RoomListener listener : listeners) {
                listener.onPublished(publication);
            }
        });
        return publication.streamId;
    }

    /** The publisher withdraws the stream: its subscriptions end and the room's clients are told. */
    public void unpublish(String roomId, final String streamId) {
        final List<RoomListener> listeners;
        synchronized (this) {
            Room room = rooms.get(roomId);
            if (room == null || room.publications.remove(streamId) == null) {
                return;
            }
            for (int i = room.subscriptions.size() - 1; i >= 0; i--) {
                if (room.subscriptions.get(i).streamId.equals(streamId)) {
                    room.subscriptions.remove(i);
                }
            }
            listeners = new ArrayList<>(room.listeners);
        }
        main.post(() -> {
            for (RoomListener listener : listeners) {
                listener.onUnpublished(streamId);
            }
        });
    }

    /** The participant subscribes to a stream of the room; null when the room holds no such stream. */
    public synchronized Subscription subscribe(String roomId, String participantId, String streamId, SubscriptionParams params) {
        Room room = rooms.get(roomId);
        if (room == null || !room.publications.containsKey(streamId)) {
            return null;
        }
        unsubscribe(roomId, participantId, streamId);
        Subscription subscription = new Subscription(participantId, streamId, params);
        room.subscriptions.add(subscription);
        return subscription;
    }

    public synchronized void unsubscribe(String roomId, String participantId, String streamId) {
        Room room = rooms.get(roomId);
        if (room == null) {
            return;
        }
        for (int i = room.subscriptions.size() - 1; i >= 0; i--) {
            Subscription s = room.subscriptions.get(i);
            if (s.subscriberId.equals(participantId) && s.streamId.equals(streamId)) {
                room.subscriptions.remove(i);
            }
        }
    }

    /** The subscriptions the room's clients hold now. */
    public synchronized List<Subscription> subscriptionsOf(String roomId) {
        Room room = rooms.get(roomId);
        return room == null ? new ArrayList<>() : new ArrayList<>(room.subscriptions);
    }
}
