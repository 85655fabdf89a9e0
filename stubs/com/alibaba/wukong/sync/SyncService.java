package com.alibaba.wukong.sync;

import com.alibaba.dingtalk.dingtalkframework.impl.plugin.PluginRegistry;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * Stands in for the IM SDK's sync service: keeps the stream event listeners per stream type and
 * topic, in memory, and tells them when a topic's pending data is too long to push; hands the
 * server's pushes to the sync handlers that the registry table lists.
 */
public class SyncService {
    private static final SyncService INSTANCE = new SyncService();
    private static final Gson GSON = new Gson();

    private final Map<String, List<SyncEventListener>> listeners = new LinkedHashMap<>();

    public static SyncService getInstance() {
        return INSTANCE;
    }

    public synchronized void addStreamEventListener(SyncType type, String topic, SyncEventListener listener) {
        List<SyncEventListener> list = listeners.get(type + "/" + topic);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type + "/" + topic, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    /** Tells the listeners of the topic that its data is too long; each gets its own ack. */
    public void notifyTooLong(SyncType type, String topic, String tag) {
        handlers();
        List<SyncEventListener> list;
        synchronized (this) {
            List<SyncEventListener> found = listeners.get(type + "/" + topic);
            list = found == null ? new ArrayList<>() : new ArrayList<>(found);
        }
        for (SyncEventListener listener : list) {
            listener.onTooLong2(new SyncAck(tag));
        }
    }

    /**
     * The server's push of one batch of items (each a JSON object) of a business type on a topic:
     * every sync handler of the topic and type that the registry table lists (one shared instance
     * each) gets the items read into its model class, with an ack tagged with the batch's tag. The
     * acks, one a handler.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<SyncAck> push(String topic, int bizType, String tag, List<String> items) {
        List<SyncAck> acks = new ArrayList<>();
        for (SyncParaDataHandler handler : handlers()) {
            if (!handler.topic.equals(topic) || handler.bizType != bizType) {
                continue;
            }
            List data = new ArrayList<>();
            for (String item : items) {
                data.add(GSON.fromJson(item, handler.dataClass));
            }
            SyncAck ack = new SyncAck(tag);
            handler.onReceived(data, ack);
            acks.add(ack);
        }
        return acks;
    }

    /**
     * The sync handlers the registry table lists, one shared instance each, made on first use (a
     * handler may add its stream listeners as it is made).
     */
    @SuppressWarnings("rawtypes")
    private List<SyncParaDataHandler> handlers() {
        List<SyncParaDataHandler> handlers = new ArrayList<>();
        PluginRegistry registry = PluginRegistry.getInstance();
        for (Class<? extends SyncParaDataHandler> cls : registry.findClasses(SyncParaDataHandler.class)) {
            handlers.add((SyncParaDataHandler) registry.getInstance(cls));
        }
        return handlers;
    }
}
