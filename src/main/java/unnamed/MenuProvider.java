package unnamed;

import com.alibaba.android.dingtalk.openapi.user.extensionpoint.EpSettingMenu;
import com.alibaba.dingtalk.dingtalkframework.impl.plugin.PluginRegistry;

import java.util.ArrayList;
import java.util.List;

/** The settings entries that extensions add: one of each entry class of the plugin registry. */
public class MenuProvider {
    public List<EpSettingMenu> a() {
        List<EpSettingMenu> menus = new ArrayList<>();
        for (Class<? extends EpSettingMenu> cls : PluginRegistry.getInstance().findClasses(EpSettingMenu.class)) {
            menus.add((EpSettingMenu) PluginRegistry.getInstance().getInstance(cls));
        }
        return menus;
    }
}
