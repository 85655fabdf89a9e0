package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Traces of user flows (reply, forward...), reported to the click tracker.
 */
public final class TrackerUtils {

    private TrackerUtils() {
    }

    public static void startTrace(Object... args) {
        record("startTrace", args);
    }

    /** Reports the event with its arguments (arg0, arg1, ...) to the click tracker. */
    private static void record(String event, Object[] args) {
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; args != null && i < args.length; i++) {
            params.put("arg" + i, String.valueOf(args[i]));
        }
        ClickTracker.track("TrackerUtils." + event, params);
    }
}
