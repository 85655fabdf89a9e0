package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;

/** Loads the plugin of a container's slot from its raw config (see RawConfigReader). */
public final class PluginLoader {
    private PluginLoader() {
    }

    /** The sort index a plugin takes when its config gives none (see RawConfigReader). */
    public static Integer defaultSortIndex(Object plugin) {
        return RawConfigReader.getDefaultSort(plugin);
    }

    public static <T> T load(RawConfig config, String slotKey, Object owner, String defaultKey, Class<T> type, boolean required) {
        return RawConfigReader.readSlot(config, slotKey, owner, defaultKey, type, required);
    }
}
