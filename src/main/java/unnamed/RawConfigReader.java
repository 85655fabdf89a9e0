package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;
import com.alibaba.dingtalk.dingtalkframework.impl.plugin.PluginRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Reads a container's slots from its raw config: texts, and plugins named by their registry key
 * (one, or a list). A slot the config leaves out answers its default: null for a text, the plugin
 * of the default key (none when it is empty), an empty list.
 */
public final class RawConfigReader {

    private RawConfigReader() {
    }

    public static String getString(RawConfig config, String slotKey, Object owner) {
        Object value = config == null ? null : config.get(slotKey);
        return value == null ? null : String.valueOf(value);
    }

    public static String f(RawConfig config, String slotKey, Object owner) {
        return getString(config, slotKey, owner);
    }

    /** What an int or boolean slot of the owner falls back to: nothing. */
    public static Object ownerOf(Object owner) {
        return owner;
    }

    public static Object h(Object owner) {
        return owner;
    }

    /** The sort index a sortable component has when its config gives none. */
    public static Integer getDefaultSort(Object owner) {
        return 0;
    }

    /**
     * The plugin of the slot: the one registered under the key the config gives, else under
     * {@code defaultKey}. A required slot without a plugin is an error.
     */
    public static <T> T readSlot(RawConfig config, String slotKey, Object owner, String defaultKey, Class<T> type, boolean required) {
        String key = getString(config, slotKey, owner);
        T plugin = PluginRegistry.getInstance().getPlugin(key == null || key.isEmpty() ? defaultKey : key, type);
        if (plugin == null && required) {
            throw new IllegalStateException("slot " + slotKey + " of " + owner + " has no " + type.getName());
        }
        return plugin;
    }

    public static <T> T d(RawConfig config, String slotKey, Object owner, String defaultKey, Class<T> type, boolean required) {
        return readSlot(config, slotKey, owner, defaultKey, type, required);
    }

    public static <T> T getSlotValue(RawConfig config, String slotKey, Object owner, String defaultKey, Class<T> type, boolean required) {
        return readSlot(config, slotKey, owner, defaultKey, type, required);
    }

    /** The plugins of a list slot, in the config's order; keys without a plugin are skipped. */
    public static <T> List<T> loadSlotList(RawConfig config, String slotKey, Object owner, String defaultKey, Class<T> type) {
        List<T> plugins = new ArrayList<>();
        Object value = config == null ? null : config.get(slotKey);
        List<String> keys = new ArrayList<>();
        if (value instanceof Collection) {
            for (Object item : (Collection<?>) value) {
                keys.add(String.valueOf(item));
            }
        } else if (value != null) {
            for (String item : String.valueOf(value).split(",")) {
                keys.add(item.trim());
            }
        } else if (defaultKey != null && !defaultKey.isEmpty()) {
            keys.add(defaultKey);
        }
        for (String key : keys) {
            T plugin = PluginRegistry.getInstance().getPlugin(key, type);
            if (plugin != null) {
                plugins.add(plugin);
            }
        }
        return plugins;
    }

    public static <T> List<T> getList(RawConfig config, String slotKey, Object owner, String defaultKey, Class<T> type) {
        return loadSlotList(config, slotKey, owner, defaultKey, type);
    }

    public static <T> List<T> e(RawConfig config, String slotKey, Object owner, String defaultKey, Class<T> type) {
        return loadSlotList(config, slotKey, owner, defaultKey, type);
    }
}
