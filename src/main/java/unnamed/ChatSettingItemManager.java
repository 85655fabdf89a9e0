package unnamed;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.dingtalkim.plugin.extension.IChatSettingPlugin;

import java.util.EnumMap;
import java.util.Map;

/**
 * The rows of a group settings page by name, so that the page's setting plugins can find them.
 */
public class ChatSettingItemManager {
    private final Activity activity;
    private final Map<IChatSettingPlugin.ManagerSettingItem, View> items =
            new EnumMap<>(IChatSettingPlugin.ManagerSettingItem.class);

    public ChatSettingItemManager(Activity activity) {
        this.activity = activity;
    }

    /** Keeps the row's view under its name; a missing view is not kept. */
    public void bindItem(IChatSettingPlugin.ManagerSettingItem item, View view) {
        if (view != null) {
            items.put(item, view);
        }
    }

    public void register(IChatSettingPlugin.ManagerSettingItem item, View view) {
        bindItem(item, view);
    }

    public View getItem(IChatSettingPlugin.ManagerSettingItem item) {
        return items.get(item);
    }
}
