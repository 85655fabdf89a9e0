package unnamed;

import com.alibaba.dingtalk.dingtalkframework.impl.plugin.PluginRegistry;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.conversation.SubDomain;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the rows that setting plugins add to a group's settings page: one new row of each
 * SettingItem class that the registry table lists.
 */
public class ConversationPluginLoader {
    private final Conversation conversation;

    public ConversationPluginLoader(Conversation conversation) {
        this.conversation = conversation;
    }

    public List<SettingItem> getSettingItems(SubDomain subDomain) {
        List<SettingItem> items = new ArrayList<>();
        for (Class<? extends SettingItem> cls : PluginRegistry.getInstance().findClasses(SettingItem.class)) {
            try {
                items.add(cls.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                Logger.e("ConversationPluginLoader", "cannot make setting item " + cls.getName());
            }
        }
        return items;
    }
}
