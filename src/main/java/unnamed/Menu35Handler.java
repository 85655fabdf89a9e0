package unnamed;

import com.alibaba.dingtalk.cspace.menus.SpaceMenuParamModel;

/** The built-in handler of the cloud space's bottom-menu items 35, 2010, 3010. */
public class Menu35Handler implements SpaceMenuHandler {
    @Override
    public boolean canHandle(int menuType, SpaceMenuParamModel model) {
        return menuType == 35 || menuType == 2010 || menuType == 3010;
    }
}
