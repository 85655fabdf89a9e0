package unnamed;

import java.util.Map;

/**
 * Sends a diagnostics report (here, to the log): its common fields, its own fields and its point.
 */
public final class ReportSender {
    private ReportSender() {
    }

    public static void send(Map<String, String> params, Map<String, String> fields, String point) {
        Logger.info("holmes", point, params, fields);
    }
}
