package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Error reports of mail actions, reported to the click tracker.
 */
public final class Analytics2 {

    private Analytics2() {
    }

    public static void reportError(Object... args) {
        record("reportError", args);
    }

    /** Reports the event with its arguments (arg0, arg1, ...) to the click tracker. */
    private static void record(String event, Object[] args) {
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; args != null && i < args.length; i++) {
            params.put("arg" + i, String.valueOf(args[i]));
        }
        ClickTracker.track("Analytics2." + event, params);
    }
}
