package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Performance marks, reported to the click tracker.
 */
public final class PerfTrace {

    private PerfTrace() {
    }

    public static void mark(Object... args) {
        record("mark", args);
    }

    /** Reports the event with its arguments (arg0, arg1, ...) to the click tracker. */
    private static void record(String event, Object[] args) {
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; args != null && i < args.length; i++) {
            params.put("arg" + i, String.valueOf(args[i]));
        }
        ClickTracker.track("PerfTrace." + event, params);
    }
}
