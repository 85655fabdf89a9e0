package unnamed;

import android.os.Bundle;
import java.util.Map;

/**
 * What a conference is joined with: its room code or scheduled ids, where the join came from and
 * how the pre-join page behaves.
 */
public class JoinConfParams {
    public String confCode;
    public String source;
    public String continuityVendor;
    public boolean joinDirectly;
    public Bundle extra;
    public boolean needWaitingRoom;
    public boolean fromSchedule;
    public String logicConfId;
    public String calendarScheduleId;
    public String linkId;
    public String hostNick;
    public String scheduleInfo;
    public Map<String, String> extParams;
}
