/*
 * Holds int aliases for four layout resource ids, each copied from the R.layout field with the
 * same name, and nothing else.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class LayoutRes4 {
    /**
     * Private, so the holder is never instantiated.
     */
    private LayoutRes4() {
    }

    public static final int _ui_private_drop_menu_item = R.layout._ui_private_drop_menu_item;
    public static final int _ui_private_drop_menu_item_v1 = R.layout._ui_private_drop_menu_item_v1;
    public static final int _ui_private_form_select_contact_layout = R.layout._ui_private_form_select_contact_layout;
    public static final int _ui_private_util_image_avatar_item_small_layout = R.layout._ui_private_util_image_avatar_item_small_layout;
}
