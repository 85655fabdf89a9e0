package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class AttrRes {
    private AttrRes() {
    }

    public static final int actionBarSize = R.attr.actionBarSize;
    public static final int ui_common_base_ui_attr_toolbarForegroundColor = R.attr.ui_common_base_ui_attr_toolbarForegroundColor;
}
