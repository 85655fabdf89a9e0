package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class ThemeAttrs {
    private ThemeAttrs() {
    }

    public static final int tele_ui_attr_common_level2_base = R.attr.tele_ui_attr_common_level2_base;
}
