package com.alibaba.wukong.sync;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/*
 * Stands in for the IM SDK's handler of one sync topic on a given sync stream: the same handler as
 * SyncParaDataHandler, with the stream type it listens on.
 */
public abstract class SyncDataHandler<T> extends SyncParaDataHandler<T> {
    public final SyncType syncType;

    protected SyncDataHandler(SyncType syncType, String topic, int bizType, Class<T> dataClass) {
        super(topic, bizType, dataClass);
        this.syncType = syncType;
    }

    /**
     * Which object types of one stream a handler takes, and the model class each type's payload
     * is read into.
     */
    public static class TypeFilter {
        private String streamId;
        private final Map<Integer, Class<?>> types = new LinkedHashMap<>();

        public void setStreamId(String streamId) {
            this.streamId = streamId;
        }

        public String getStreamId() {
            return streamId;
        }

        public void addType(int objectType, Class<?> modelClass) {
            types.put(objectType, modelClass);
        }

        public Collection<Integer> getObjectTypes() {
            return new ArrayList<>(types.keySet());
        }
    }
}
