/*
 * A mutable holder extending IslandItem. Every field is stored and read through plain accessors
 * with no checks or computation, so the times, remaining minutes and target carry exactly what the
 * caller set. Unset fields stay 0 or null.
 */
package unnamed;

import java.util.Map;

/**
 * A calendar event or todo on the efficiency island: its times and subject, the minutes left
 * (start for events, end for todos), its folder as title, and the page it opens.
 */
public class ScheduleIslandItem extends IslandItem {
    /**
     * Nothing here checks that the start comes before the end.
     */
    private long startTime;
    private long endTime;
    private String subject;
    /**
     * The caller's map is kept by reference, so later changes to it show through getExtras.
     */
    private Map<String, Object> extras;
    /**
     * This value is not derived from startTime or endTime here, so the caller must reset it
     * whenever either time changes.
     */
    private long remainTime;
    private String title;
    private String subtitle;
    private String buttonText;
    /**
     * The page to open, kept as the caller's string; it is null until setTarget is called.
     */
    private String target;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    public long getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
