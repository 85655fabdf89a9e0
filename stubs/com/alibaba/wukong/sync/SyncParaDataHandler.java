/*
 * Stand-in for the IM SDK's SyncParaDataHandler: a handler of one sync topic (topic name, business
 * type and the model class its pushed items are read into); onReceived gets each batch of items.
 */
package com.alibaba.wukong.sync;

import java.util.List;

public abstract class SyncParaDataHandler<T> {
    public final String topic;
    public final int bizType;
    public final Class<T> dataClass;

    protected SyncParaDataHandler(String topic, int bizType, Class<T> dataClass) {
        this.topic = topic;
        this.bizType = bizType;
        this.dataClass = dataClass;
    }

    public abstract void onReceived(List<T> data, SyncAck ack);
}
