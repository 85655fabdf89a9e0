package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class AttrIds {
    private AttrIds() {
    }

    public static final int tele_ui_attr_common_level1_base = R.attr.tele_ui_attr_common_level1_base;
    public static final int tele_ui_attr_common_level2_base = R.attr.tele_ui_attr_common_level2_base;
}
