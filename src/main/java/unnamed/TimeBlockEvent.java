package unnamed;

/** A block of busy time on a day (the month view counts it on its day). */
public class TimeBlockEvent {
    private final long dayStartTimeMillis;

    public TimeBlockEvent(long dayStartTimeMillis) {
        this.dayStartTimeMillis = dayStartTimeMillis;
    }

    public long getDayStartTimeMillis() {
        return dayStartTimeMillis;
    }
}
