/*
 * Writes tracking calls as debug lines of the system log and builds page argument maps. Every
 * public track, click and expose method funnels into record, which puts a kind word first and
 * joins the parts with spaces. The overloads differ only in which parts they pass, and key-value
 * pairs are folded into one part.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Records usage events, clicks and exposures to the log as they are given, and builds the page
 * arguments that go with them.
 */
public final class TrackUtils {
    private static final String TAG = "TrackUtils";

    private TrackUtils() {
    }

    /**
     * Each part is appended with its string form, so a null part prints as "null" and a map prints
     * as its toString; record("click", "send", "k=v") logs "click send k=v".
     */
    private static void record(String kind, Object... parts) {
        StringBuilder line = new StringBuilder(kind);
        for (Object part : parts) {
            line.append(' ').append(part);
        }
        android.util.Log.d(TAG, line.toString());
    }

    public static void track(String eventName) {
        record("event", eventName);
    }

    public static void track(String eventName, Map<String, String> params) {
        record("event", eventName, params);
    }

    public static void track(String eventName, String key, String value) {
        // Key and value are joined with '=' before the call, so the pair counts as one part: key
        // "a" and value null give "a=null".
        record("event", eventName, key + "=" + value);
    }

    public static void trackEvent(String eventName) {
        record("event", eventName);
    }

    public static void trackEvent(String eventName, String key, String value) {
        record("event", eventName, key + "=" + value);
    }

    public static void commitEvent(String eventName, Map<String, String> params) {
        record("event", eventName, params);
    }

    public static void trackClick(String ctrlName) {
        record("click", ctrlName);
    }

    public static void commitClick(String ctrlName, String key, String value) {
        record("click", ctrlName, key + "=" + value);
    }

    public static void trackExpose(String pageName, String spm, Map<String, String> params) {
        record("expose", pageName, spm, params);
    }

    public static void commitExpose(String pageName, String eventName, Map<String, String> params) {
        record("expose", pageName, eventName, params);
    }

    /** The page arguments of a minutes page: those given, without the empty ones. */
    public static Map<String, String> buildPageArgs(Long taskId, String minutesId, String from, String source) {
        // A new mutable map is made on each call; with all four arguments null it comes back
        // empty, never null.
        Map<String, String> args = new HashMap<>();
        // Only null arguments are left out; an empty string is still put under its key.
        if (taskId != null) {
            args.put("taskId", String.valueOf(taskId));
        }
        if (minutesId != null) {
            args.put("minutesId", minutesId);
        }
        if (from != null) {
            args.put("from", from);
        }
        if (source != null) {
            args.put("source", source);
        }
        return args;
    }
}
