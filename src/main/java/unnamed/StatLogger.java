package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Counts of feature use, reported to the click tracker.
 */
public final class StatLogger {

    private StatLogger() {
    }

    public static void record(Object... args) {
        record("record", args);
    }

    /** Reports the event with its arguments (arg0, arg1, ...) to the click tracker. */
    private static void record(String event, Object[] args) {
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; args != null && i < args.length; i++) {
            params.put("arg" + i, String.valueOf(args[i]));
        }
        ClickTracker.track("StatLogger." + event, params);
    }
}
