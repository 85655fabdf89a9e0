package unnamed;

import java.util.Map;

/** A punch event to upload with its check results by check type. */
public class PunchEventItem {
    public String outerId;
    public String bizCode;
    public String subId;
    public String corpId;
    public String bizContext;
    public Map<Integer, CheckResultModel> checkResults;
}
