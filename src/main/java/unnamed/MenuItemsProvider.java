package unnamed;

import com.alibaba.android.dingtalk.openapi.home.extensionpoint.EpHomeMenu;
import com.alibaba.dingtalk.dingtalkframework.impl.plugin.PluginRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * The menus that extension points give the home header's toolbar: one of each registered menu
 * class, in registry order.
 */
public class MenuItemsProvider {
    public List<? extends EpHomeMenu> getMenus() {
        List<EpHomeMenu> menus = new ArrayList<>();
        PluginRegistry registry = PluginRegistry.getInstance();
        for (Class<? extends EpHomeMenu> cls : registry.findClasses(EpHomeMenu.class)) {
            menus.add((EpHomeMenu) registry.getInstance(cls));
        }
        return menus;
    }
}
