package com.alibaba.android.calendar.data.object;

/** An event that came from a mail calendar, listed on its day. */
public class MailEvent {
    private final long dayStartTimeMillis;
    private final boolean allDay;
    private final boolean crossDay;
    private final boolean shareCalendar;

    public MailEvent(long dayStartTimeMillis, boolean allDay, boolean crossDay, boolean shareCalendar) {
        this.dayStartTimeMillis = dayStartTimeMillis;
        this.allDay = allDay;
        this.crossDay = crossDay;
        this.shareCalendar = shareCalendar;
    }

    public long getDayStartTimeMillis() {
        return dayStartTimeMillis;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public boolean isCrossDay() {
        return crossDay;
    }

    /** Whether it comes from a mail calendar another user shares. */
    public boolean isShareCalendar() {
        return shareCalendar;
    }
}
