package com.alibaba.android.teleconf.operation;

import java.util.HashMap;
import java.util.Map;

/**
 * How many people a call may hold, and the call state, kept per group while the app runs. With no
 * capacity given by the server, a group call holds the default.
 */
public class ConfCapacityConfig {
    private static final int DEFAULT_CAPACITY = 9;
    private static final ConfCapacityConfig INSTANCE = new ConfCapacityConfig();

    private final Map<Long, Integer> capacityByGroup = new HashMap<>();
    private int callStatus;

    public static ConfCapacityConfig getInstance() {
        return INSTANCE;
    }

    public synchronized int getCapacity() {
        int max = DEFAULT_CAPACITY;
        for (int c : capacityByGroup.values()) {
            max = Math.max(max, c);
        }
        return max;
    }

    public synchronized int getCallStatus() {
        return callStatus;
    }

    public synchronized void clearCache(long gid) {
        capacityByGroup.remove(gid);
    }

    public synchronized void reset() {
        capacityByGroup.clear();
        callStatus = 0;
    }
}
