package com.alibaba.android.dingtalkim.categoryv3;

import unnamed.PrefUtils2;

/**
 * The side panel's saved state: whether the panel and its first and second category groups are
 * expanded (all expanded until the user folds them).
 */
public final class ConvCategoryHelper {
    static final String KEY_PANEL_EXPANDED = "conv_category_panel_expanded";
    static final String KEY_FIRST_GROUP_EXPANDED = "conv_category_first_group_expanded";
    static final String KEY_SECOND_GROUP_EXPANDED = "conv_category_second_group_expanded";

    public static boolean isPanelExpanded() {
        return PrefUtils2.getBoolean(KEY_PANEL_EXPANDED, true);
    }

    public static boolean isFirstGroupExpanded() {
        return PrefUtils2.getBoolean(KEY_FIRST_GROUP_EXPANDED, true);
    }

    public static boolean isSecondGroupExpanded() {
        return PrefUtils2.getBoolean(KEY_SECOND_GROUP_EXPANDED, true);
    }
}
