package unnamed;

import com.alibaba.android.dingtalkim.plugininterface.IChatTextPreSendCheckPlugin;
import com.alibaba.dingtalk.dingtalkframework.impl.plugin.PluginRegistry;

import java.util.List;

/**
 * The chat plugins joined through the registry table.
 */
public final class ChatPluginRegistry {
    private static final ChatPluginRegistry INSTANCE = new ChatPluginRegistry();

    public static ChatPluginRegistry getInstance() {
        return INSTANCE;
    }

    /** The plugin that checks a text before it is sent; null when the table lists none. */
    public IChatTextPreSendCheckPlugin getPreSendCheckPlugin() {
        List<Class<? extends IChatTextPreSendCheckPlugin>> classes =
                PluginRegistry.getInstance().findClasses(IChatTextPreSendCheckPlugin.class);
        for (Class<? extends IChatTextPreSendCheckPlugin> cls : classes) {
            try {
                return cls.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                Logger.e("ChatPluginRegistry", "cannot create " + cls.getName());
            }
        }
        return null;
    }
}
