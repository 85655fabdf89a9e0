/*
 * Each public track method hands its own name and the caller's arguments to record. record turns
 * them into a parameter map and reports it to the click tracker under "MailStatistics." plus that
 * name. The arguments carry no fixed meaning here; only their position is kept.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The actions of the mail list (opening, swiping, deleting, moving...), reported to the click tracker.
 */
public final class MailStatistics {

    private MailStatistics() {
    }

    public static void trackChangeReadStatus(Object... args) {
        record("trackChangeReadStatus", args);
    }

    public static void trackDelete(Object... args) {
        record("trackDelete", args);
    }

    public static void trackEnterEditMode(Object... args) {
        record("trackEnterEditMode", args);
    }

    public static void trackFlagFollow(Object... args) {
        record("trackFlagFollow", args);
    }

    public static void trackFollow(Object... args) {
        record("trackFollow", args);
    }

    public static void trackItemClick(Object... args) {
        record("trackItemClick", args);
    }

    public static void trackLongClick(Object... args) {
        record("trackLongClick", args);
    }

    public static void trackMove(Object... args) {
        record("trackMove", args);
    }

    public static void trackMoveEntry(Object... args) {
        record("trackMoveEntry", args);
    }

    public static void trackOpenMail(Object... args) {
        record("trackOpenMail", args);
    }

    public static void trackSwipeComplete(Object... args) {
        record("trackSwipeComplete", args);
    }

    public static void trackSwipeDelete(Object... args) {
        record("trackSwipeDelete", args);
    }

    public static void trackSwipeFlag(Object... args) {
        record("trackSwipeFlag", args);
    }

    public static void trackSwipeMarkRead(Object... args) {
        record("trackSwipeMarkRead", args);
    }

    public static void trackSwipeMarkUnread(Object... args) {
        record("trackSwipeMarkUnread", args);
    }

    public static void trackSwipeMove(Object... args) {
        record("trackSwipeMove", args);
    }

    public static void trackSwipeUnflag(Object... args) {
        record("trackSwipeUnflag", args);
    }

    public static void trackUndoDelete(Object... args) {
        record("trackUndoDelete", args);
    }

    /** Reports the event with its arguments (arg0, arg1, ...) to the click tracker. */
    private static void record(String event, Object[] args) {
        // LinkedHashMap keeps the keys in argument order, with arg0 first.
        Map<String, String> params = new LinkedHashMap<>();
        // A null varargs array, as from passing (Object[]) null, gives an empty map instead of
        // failing.
        for (int i = 0; args != null && i < args.length; i++) {
            // String.valueOf turns a null argument into the text "null"; for example,
            // trackMove("inbox", 3, null) gives arg0=inbox, arg1=3, arg2=null.
            params.put("arg" + i, String.valueOf(args[i]));
        }
        // The event name comes from the string literal in each method, so renaming a method leaves
        // its reported name unchanged.
        ClickTracker.track("MailStatistics." + event, params);
    }
}
