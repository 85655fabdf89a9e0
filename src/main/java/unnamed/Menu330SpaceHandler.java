package unnamed;

import com.alibaba.dingtalk.cspace.menus.SpaceMenuParamModel;

/** The built-in handler of the cloud space's bottom-menu item 330 for an entry inside a space. */
public class Menu330SpaceHandler implements SpaceMenuHandler {
    @Override
    public boolean canHandle(int menuType, SpaceMenuParamModel model) {
        return menuType == 330 && model != null && model.entryType == 1 && SpaceUtils.checkSpace(model.spaceId);
    }
}
