package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.Module;

/**
 * Switches of the IM screens that the config store turns on or off.
 */
public final class AbSwitches {

    private AbSwitches() {
    }

    /** The new-group screen leaves out the topic choice. */
    public static boolean isTopicSelectionDisabled() {
        return GaeaConfigInterface.q().n(Module.IM.getValue(), "group_topic_selection_disabled_android", false, true);
    }
}
