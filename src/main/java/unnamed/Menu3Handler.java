package unnamed;

import com.alibaba.dingtalk.cspace.menus.SpaceMenuParamModel;

/** The built-in handler of the cloud space's bottom-menu items 3, 110. */
public class Menu3Handler implements SpaceMenuHandler {
    @Override
    public boolean canHandle(int menuType, SpaceMenuParamModel model) {
        return menuType == 3 || menuType == 110;
    }
}
