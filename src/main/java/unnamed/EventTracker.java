/*
 * Writes usage events as debug log lines under one tag; every entry point ends in Log.d, and the
 * one-argument forms log the bare name.
 */
package unnamed;

import java.util.Map;

/**
 * Records usage events to the log as they are given.
 */
public final class EventTracker {
    private static final String TAG = "EventTracker";

    private EventTracker() {
    }

    public static void track(String eventName) {
        android.util.Log.d(TAG, eventName);
    }

    /**
     * The map is joined by string concatenation, so a null map prints as "null".
     */
    public static void track(String eventName, Map<String, String> params) {
        android.util.Log.d(TAG, eventName + " " + params);
    }

    public static void logEvent(String eventName) {
        track(eventName);
    }

    public static void commitEvent(String eventName) {
        track(eventName);
    }
}
