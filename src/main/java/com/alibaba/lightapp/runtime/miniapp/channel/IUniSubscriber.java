package com.alibaba.lightapp.runtime.miniapp.channel;

import com.alibaba.fastjson.JSONObject;

/**
 * Receives the events published on a unique channel: the channel's namespace, the event name,
 * whether it is a cached earlier event, the event's extra text and its data.
 */
public interface IUniSubscriber {
    void handleEvent(String namespace, String eventName, boolean isCached, String extra, JSONObject data);
}
