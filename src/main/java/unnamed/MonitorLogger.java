/*
 * Turns each public entry point into a click-tracker event named "MonitorLogger." plus the entry's
 * name, with the arguments as string params. Each public method only forwards to the private
 * record(String, Object[]), so they differ only in the event name.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The mail part's performance and success monitor points (stages, successes, failures, stats), reported to the click tracker.
 */
public final class MonitorLogger {

    private MonitorLogger() {
    }

    public static void beginStage(Object... args) {
        record("beginStage", args);
    }

    public static void startStage(Object... args) {
        record("startStage", args);
    }

    public static void endStage(Object... args) {
        record("endStage", args);
    }

    public static void commitSuccess(Object... args) {
        record("commitSuccess", args);
    }

    public static void commitFail(Object... args) {
        record("commitFail", args);
    }

    public static void commitFailure(Object... args) {
        record("commitFailure", args);
    }

    public static void commitStat(Object... args) {
        record("commitStat", args);
    }

    public static void record(Object... args) {
        // This call picks the private two-parameter overload, which matches without varargs, so it
        // does not recurse.
        record("record", args);
    }

    public static void log(Object... args) {
        record("log", args);
    }

    public static void logEvent(Object... args) {
        record("logEvent", args);
    }

    public static void logWithExtra(Object... args) {
        record("logWithExtra", args);
    }

    /** Reports the event with its arguments (arg0, arg1, ...) to the click tracker. */
    private static void record(String event, Object[] args) {
        Map<String, String> params = new LinkedHashMap<>();
        // A null args array gives no params, and a null element becomes the text "null"; e.g.
        // commitFail("x", 3) tracks MonitorLogger.commitFail with arg0=x, arg1=3 in that order.
        for (int i = 0; args != null && i < args.length; i++) {
            params.put("arg" + i, String.valueOf(args[i]));
        }
        ClickTracker.track("MonitorLogger." + event, params);
    }
}
