package com.alibaba.alimei.restfulapi.utils;

import java.util.Map;

/**
 * Helpers of the mail REST client.
 */
public final class ARFUtils {

    private ARFUtils() {
    }

    /** The time between two recorded events (0 when either is missing or they are out of order). */
    public static long getEventCostTime(Map<String, Long> events, String start, String end) {
        Long from = events == null ? null : events.get(start);
        Long to = events == null ? null : events.get(end);
        return from == null || to == null || to < from ? 0 : to - from;
    }
}
