package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The common fields of a diagnostics report of a module.
 */
public final class ReportParamsBuilder {
    private ReportParamsBuilder() {
    }

    public static Map<String, String> build(String module) {
        Map<String, String> params = new HashMap<>();
        params.put("module", module);
        params.put("time", String.valueOf(System.currentTimeMillis()));
        return params;
    }
}
