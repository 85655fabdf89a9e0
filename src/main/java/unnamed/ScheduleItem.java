package unnamed;

/**
 * A row of the meeting home list above the history: a section title (a String) or a meeting or
 * live stream ({@link HomeItemData}), with the row type that shows it.
 */
public class ScheduleItem {
    public static final int TYPE_SECTION_TITLE = 0;
    public static final int TYPE_RUNNING = 1;
    public static final int TYPE_SCHEDULE = 2;

    public final int type;
    public final Object data;

    public ScheduleItem(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
