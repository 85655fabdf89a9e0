package com.alibaba.android.dingtalkim.statistic;

import java.util.EnumMap;
import java.util.Map;

/**
 * How the chat's camera was used: each shot taken (a picture, a video, or a shot whose kind is
 * told later) is counted by kind, and each time the camera was left without a shot.
 */
public final class CameraShootingStatistic {
    private static final Map<StatisticType, Integer> RECORDS = new EnumMap<>(StatisticType.class);
    private static int cancels;

    private CameraShootingStatistic() {
    }

    /** What the camera gave back. */
    public enum StatisticType {
        SHOOT,
        PIC,
        VIDEO
    }

    public static synchronized void record(StatisticType type) {
        if (type != null) {
            Integer count = RECORDS.get(type);
            RECORDS.put(type, count == null ? 1 : count + 1);
        }
    }

    public static synchronized void recordCancel() {
        cancels++;
    }

    public static synchronized int getCount(StatisticType type) {
        Integer count = RECORDS.get(type);
        return count == null ? 0 : count;
    }

    public static synchronized int getCancelCount() {
        return cancels;
    }
}
