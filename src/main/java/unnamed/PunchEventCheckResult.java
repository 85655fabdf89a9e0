package unnamed;

import java.util.Map;

/**
 * An attendance punch event to remind of: its business code and organisation, its own id, the time
 * window it is shown in and its extra fields (e.g. planCheckTime, checkType).
 */
public class PunchEventCheckResult {
    public String bizCode;
    public String corpId;
    public String outerId;
    public long startTime;
    public long endTime;
    public Map<String, String> extension;
}
