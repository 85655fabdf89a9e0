package unnamed;

import java.util.Map;

/** A punch event of the home screen's attendance: its keys, organisation, contexts, whether it shows, and its checks by check type. */
public class PunchEvent {
    public String outerId;
    public String bizCode;
    public String corpId;
    public String bizContext;
    public String ppContext;
    public boolean needDisplay;
    public Map<Integer, CheckResultModel> checkResultMap;
}
