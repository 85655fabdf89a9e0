package com.alibaba.android.calendar.data.object;

/** An event that came from a mail calendar, listed on its day. */
public class MailEvent {
    private final long dayStartTimeMillis;

    public MailEvent(long dayStartTimeMillis) {
        this.dayStartTimeMillis = dayStartTimeMillis;
    }

    public long getDayStartTimeMillis() {
        return dayStartTimeMillis;
    }
}
