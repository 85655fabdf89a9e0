package com.alibaba.android.flash.idl.sync;

/**
 * A notice the minutes server pushes about one minutes task: the task's uuid, the name space and
 * name of the event, and its data as the server sends it.
 */
public class MinutesNotifyClientEvent {
    public String uuid;
    public String nameSpace;
    public String eventName;
    public String data;

    @Override
    public String toString() {
        return "MinutesNotifyClientEvent{uuid=" + uuid + ", nameSpace=" + nameSpace + ", eventName=" + eventName + ", data=" + data + "}";
    }
}
