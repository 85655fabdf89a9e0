package unnamed;

import com.alibaba.dingtalk.cspace.menus.SpaceMenuParamModel;

/** The built-in handler of the cloud space's bottom-menu items 230, 250. */
public class Menu230Handler implements SpaceMenuHandler {
    @Override
    public boolean canHandle(int menuType, SpaceMenuParamModel model) {
        return menuType == 230 || menuType == 250;
    }
}
