package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/**
 * Switches of the recording badge, read from the remote config by key; a key the config does not
 * hold answers the default.
 */
public final class ConfigSwitch2 {

    private ConfigSwitch2() {
    }

    /** The switch of the key (the last flag does not change where it is read here). */
    public static boolean getBoolean(String key, boolean defaultValue, boolean flag) {
        return c(key, defaultValue, flag);
    }

    /** Whether the recording badge works in this app (on unless the config turns it off). */
    public static boolean isDingerEnabled() {
        return c("dinger_enable", true, true);
    }

    /** Whether the conversation list shows the badge's header (on unless the config turns it off). */
    public static boolean isHeaderEnabled() {
        return c("session_header_enable", true, true);
    }

    /** Whether a paused recording keeps its time running and syncs it with the badge. */
    public static boolean isStreamControlEnabled() {
        return c("stream_control", false, true);
    }

    /** The switch of the key (the last flag does not change where it is read here). */
    public static boolean c(String key, boolean defaultValue, boolean flag) {
        return GaeaConfigInterface.getInstance().getBoolean("dinger", key, defaultValue);
    }
}
