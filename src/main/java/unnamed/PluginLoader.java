package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;

import java.util.List;

/** Loads the plugin of a container's slot, and reads the other slots, from its raw config (see RawConfigReader). */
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

    public static <T> T getSlot(RawConfig config, String slotKey, Object owner, String defaultKey, Class<T> type, boolean required) {
        return load(config, slotKey, owner, defaultKey, type, required);
    }

    public static String getSlotString(RawConfig config, String slotKey, Object owner) {
        return RawConfigReader.getString(config, slotKey, owner);
    }

    /** What an int or boolean slot of the owner falls back to when its config gives none. */
    public static Object getSlotDefault(Object owner) {
        return RawConfigReader.ownerOf(owner);
    }

    public static <T> List<T> getSlotList(RawConfig config, String slotKey, Object owner, String defaultKey, Class<T> type) {
        return RawConfigReader.getList(config, slotKey, owner, defaultKey, type);
    }
}
