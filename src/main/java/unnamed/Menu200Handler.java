package unnamed;

import com.alibaba.dingtalk.cspace.menus.SpaceMenuParamModel;

/** The built-in handler of the cloud space's bottom-menu items 200, 210. */
public class Menu200Handler implements SpaceMenuHandler {
    @Override
    public boolean canHandle(int menuType, SpaceMenuParamModel model) {
        return menuType == 200 || menuType == 210;
    }
}
