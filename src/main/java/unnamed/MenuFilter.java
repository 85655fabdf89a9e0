package unnamed;

import com.alibaba.android.dingtalk.openapi.user.extensionpoint.EpSettingMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the menus that are to be shown.
 */
public final class MenuFilter {
    private MenuFilter() {
    }

    /** The toolbar menus that are visible. */
    public static List<HomeMenuItem> filter(List<HomeMenuItem> items) {
        List<HomeMenuItem> shown = new ArrayList<>();
        if (items != null) {
            for (HomeMenuItem item : items) {
                if (item != null && item.isVisible()) {
                    shown.add(item);
                }
            }
        }
        return shown;
    }

    /** The settings menus that are visible and enabled. */
    public static List<EpSettingMenu> a(List<EpSettingMenu> menus) {
        List<EpSettingMenu> shown = new ArrayList<>();
        if (menus != null) {
            for (EpSettingMenu menu : menus) {
                if (menu != null && menu.isVisible() && menu.isEnabled()) {
                    shown.add(menu);
                }
            }
        }
        return shown;
    }
}
