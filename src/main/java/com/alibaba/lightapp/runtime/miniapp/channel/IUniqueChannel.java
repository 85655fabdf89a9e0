package com.alibaba.lightapp.runtime.miniapp.channel;

import com.alibaba.fastjson.JSONObject;

/**
 * A named event channel shared by native pages and mini apps: events are published to it and
 * handed to the subscribers of their name.
 */
public interface IUniqueChannel {
    /** Publishes an event; a cached event is also handed to later subscribers. */
    void publish(String eventName, boolean cache, JSONObject data);

    /** Subscribes to an event; with {@code receiveCached}, a cached event is handed over at once. */
    void subscribe(String eventName, boolean receiveCached, IUniSubscriber subscriber);

    void unsubscribe(String eventName, IUniSubscriber subscriber);
}
