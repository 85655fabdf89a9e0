package unnamed;

import com.alibaba.dingtalk.cspace.menus.SpaceMenuParamModel;

/** Handles items of the cloud space's bottom menu. */
public interface SpaceMenuHandler {
    /** Whether it handles the menu item of that type for the entry. */
    boolean canHandle(int menuType, SpaceMenuParamModel model);
}
