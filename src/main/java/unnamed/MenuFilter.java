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

    /** The items that are shown: toolbar menus that are visible, and any other item that is there. */
    public static <T> List<T> filter(List<T> items) {
        List<T> shown = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                if (item != null && (!(item instanceof HomeMenuItem) || ((HomeMenuItem) item).isVisible())) {
                    shown.add(item);
                }
            }
        }
        return shown;
    }

    /** The settings menus that are visible and enabled. */
    public static List<EpSettingMenu> filterSettingMenus(List<EpSettingMenu> menus) {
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
