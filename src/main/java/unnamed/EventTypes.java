/*
 * Names five event type numbers and offers one equality test per number; nothing checks that a
 * value falls in 0 to 4, so any other number answers false to every test.
 */
package unnamed;

/** The kinds of calendar events, by their type number. */
public final class EventTypes {
    public static final int NORMAL = 0;
    public static final int MEETING = 1;
    public static final int TASK = 2;
    public static final int HIDDEN = 3;
    public static final int IGNORED = 4;

    private EventTypes() {
    }

    public static boolean isNormalEvent(int type) {
        return type == NORMAL;
    }

    public static boolean isMeetingEvent(int type) {
        return type == MEETING;
    }

    public static boolean isTaskEvent(int type) {
        return type == TASK;
    }

    public static boolean isHiddenEvent(int type) {
        return type == HIDDEN;
    }

    public static boolean isIgnoredEvent(int type) {
        return type == IGNORED;
    }
}
