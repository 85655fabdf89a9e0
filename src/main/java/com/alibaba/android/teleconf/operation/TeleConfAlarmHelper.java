package com.alibaba.android.teleconf.operation;

/** The meeting module's alarms on its timed steps. */
public final class TeleConfAlarmHelper {
    private TeleConfAlarmHelper() {
    }

    /** Why a step raised an alarm. */
    public enum AlarmType {
        Timeout
    }
}
