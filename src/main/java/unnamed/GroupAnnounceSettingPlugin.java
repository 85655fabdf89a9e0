/*
 * Supplies one entry of the conversation settings screen. The entry has a fixed icon and title and
 * no badge, and it is shown for every conversation except single chats. Tapping it records a click
 * event and opens the announcement page for the current conversation. The annotation registers it
 * under its key with plugin caching set to NO_CACHE.
 */
package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.PluginCacheType;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

@RegisterPlugin(value = "im_conversationSetting_announce_plugin", cacheType = PluginCacheType.NO_CACHE, description = "群设置里面的群公告功能插件")
public class GroupAnnounceSettingPlugin extends ConversationSettingPlugin {
    /**
     * Checked at the top of every method: when the runtime reports support for that method's key,
     * the receiver and arguments go to this object, and its result replaces the method body.
     */
    private static transient IpChange $ipChange;

    @Override
    public int getIconRes() {
        if (AndroidInstantRuntime.support($ipChange, "454706009")) {
            return (int) $ipChange.ipc$dispatch("454706009", new Object[]{this});
        }
        return StringRes6.icon_announcement;
    }

    @Override
    public boolean hasBadge() {
        if (AndroidInstantRuntime.support($ipChange, "-457196782")) {
            return (boolean) $ipChange.ipc$dispatch("-457196782", new Object[]{this});
        }
        return false;
    }

    @Override
    public int getTitleRes() {
        if (AndroidInstantRuntime.support($ipChange, "1233043740")) {
            return (int) $ipChange.ipc$dispatch("1233043740", new Object[]{this});
        }
        return StringRes6.announce_group;
    }

    @Override
    public boolean isVisible() {
        if (AndroidInstantRuntime.support($ipChange, "-1745930774")) {
            return (boolean) $ipChange.ipc$dispatch("-1745930774", new Object[]{this});
        }
        // A null conversation counts as visible, so only a conversation known to be a single chat
        // hides the entry.
        return conversation == null || !conversation.isSingleChat();
    }

    @Override
    public void onClick() {
        if (AndroidInstantRuntime.support($ipChange, "1267314794")) {
            $ipChange.ipc$dispatch("1267314794", new Object[]{this});
            return;
        }
        StatisticsTracker.getInstance().ctrlClicked("chat_setting_announce_click");
        ConversationNavigator.openAnnouncement(context, conversation);
    }
}
