package unnamed;

import com.alibaba.dingtalk.launcherbase.home.TabAppNotificationModel;

/**
 * Writes a badge model as text for the logs.
 */
public class ModelFormatter {
    public String format(TabAppNotificationModel model) {
        if (model == null) {
            return "null";
        }
        return "{type=" + model.c + ", count=" + model.a + "}";
    }
}
