package unnamed;

import android.content.Context;

import com.alibaba.dingtalk.cspace.menus.SpaceMenuParamModel;

/**
 * Base of the plugins of the cloud space's bottom menu: a plugin handles the items it shows and
 * acts on the entry the menu was opened for.
 */
public class BaseSpaceMenuPlugin implements SpaceMenuHandler {

    @Override
    public boolean canHandle(int menuType, SpaceMenuParamModel model) {
        return isMenuItemVisible(menuType, model);
    }

    /** Whether the menu shows the item for the entry; none by default. */
    public boolean isMenuItemVisible(int itemId, SpaceMenuParamModel spaceMenuParamModel) {
        return false;
    }

    /** Opens the history of the entry's file; nothing by default. */
    public void openFileHistory(Context activity, SpaceMenuParamModel paramModel, Object userObject) {
    }

    /** Whether the menu has an entry to act on; tells the user when not and {@code showToast}. */
    public boolean checkMenuAvailable(Context context, SpaceMenuParamModel paramModel, boolean showToast) {
        boolean available = paramModel != null && paramModel.a != null;
        if (!available && showToast && context != null) {
            ToastUtils.show(CSpaceStrings.cspace_file_not_exist);
        }
        return available;
    }
}
