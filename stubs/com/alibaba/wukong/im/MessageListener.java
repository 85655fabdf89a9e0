package com.alibaba.wukong.im;

import java.util.List;

/*
 * Stands in for the IM SDK's message listener: messages added (with how they arrived), changed
 * and removed.
 */
public interface MessageListener {
    void onAdded(List<Message> list, DataType dataType);

    void onChanged(List<Message> list);

    void onRemoved(List<Message> list);

    enum DataType {
        SYNC,
        SYNC_XPN,
        RECONNECT,
        RECONNECT_XPN
    }
}
