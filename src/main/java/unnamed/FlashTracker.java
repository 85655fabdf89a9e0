package unnamed;

import com.alibaba.dingtalk.holmesinterface.HolmesLevel;

/** Records the minutes part's tracked events (a module and an event name) in the log. */
public class FlashTracker {
    private static final FlashTracker INSTANCE = new FlashTracker();

    public static FlashTracker getInstance() {
        return INSTANCE;
    }

    public void track(String module, String event) {
        FlashLogger.info("FlashTracker", module, event);
    }

    public void track(String module, String event, HolmesLevel level) {
        FlashLogger.info("FlashTracker", module, event, level);
    }
}
