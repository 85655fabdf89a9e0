package com.alibaba.android.mozisdk.mozi.client.monitor;

import com.alibaba.android.mozisdk.utils.DDLog;

import unnamed.ApiError;
import unnamed.StatisticItem;

/** Times the media client's steps (subscribing, publishing) in a room and writes how they ended to the log. */
public final class ClientMonitor {
    private static final String TAG = "ClientMonitor";

    private ClientMonitor() {
    }

    /** A step of the event's name starts now in the room. */
    public static StatisticItem startMonitor(String roomId, String event) {
        DDLog.info(TAG, event, " started in room ", roomId);
        return new StatisticItem(event);
    }

    public static void reportSuccess(StatisticItem item) {
        item.end();
        DDLog.info(TAG, item.name, " succeeded, cost = ", item.costMillis);
    }

    public static void reportFailure(StatisticItem item, ApiError error) {
        item.end();
        DDLog.warn(TAG, item.name, " failed, cost = ", item.costMillis, ", error = ", ApiError.toLogString(error));
    }
}
