/*
 * Static helpers that send High priority monitoring events under the "CMail" category through
 * MonitorLogger, turning integer codes into strings. The private constructor keeps the class from
 * being instantiated.
 */
package unnamed;

import com.alibaba.alimei.framework.perf.MonitorPriority;

public class CMailLog {

    private CMailLog() {
    }

    public static void logSimple(String key) {
        MonitorLogger.logEvent(MonitorPriority.High, "CMail", key, "");
    }

    public static void logWithCode(String key, int code, String message) {
        MonitorLogger.log(MonitorPriority.High, "CMail", key, String.valueOf(code),
                message);
    }

    public static void logWithCodeAndExtra(String key, int code, String message, String extra) {
        MonitorLogger.logWithExtra(MonitorPriority.High, "CMail", key, String.valueOf(code),
                message, extra);
    }

    /**
     * The message goes in the position where the other helpers pass the code.
     */
    public static void logMessage(String key, String message, String extra) {
        MonitorLogger.log(MonitorPriority.High, "CMail", key, message, extra);
    }
}
