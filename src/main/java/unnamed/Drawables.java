/*
 * Gives code a set of drawable resource ids under one class name. Each field copies its id from
 * the app's generated R.drawable table, so it equals that entry and can go wherever a drawable
 * resource id is taken. The class holds no other state.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class Drawables {
    /**
     * Private and empty, so the class is never instantiated.
     */
    private Drawables() {
    }

    /**
     * This field and its _dark partner are separate resources with their own ids. Which one is
     * used is up to the caller.
     */
    public static final int bg_capsule_tag_line_bg = R.drawable.bg_capsule_tag_line_bg;
    public static final int bg_capsule_tag_line_bg_dark = R.drawable.bg_capsule_tag_line_bg_dark;
    public static final int bg_corner_20_fg_all = R.drawable.bg_corner_20_fg_all;
    public static final int bg_corner_9_white1 = R.drawable.bg_corner_9_white1;
    public static final int bg_corner_high_certification = R.drawable.bg_corner_high_certification;
    public static final int bg_corner_middle_certification = R.drawable.bg_corner_middle_certification;
    public static final int bg_corner_primary_certification = R.drawable.bg_corner_primary_certification;
    public static final int bg_corner_round_tag_bg = R.drawable.bg_corner_round_tag_bg;
    public static final int bg_corner_round_tag_gray = R.drawable.bg_corner_round_tag_gray;
    public static final int bg_corner_round_tag_line_bg = R.drawable.bg_corner_round_tag_line_bg;
    public static final int bg_corner_round_tag_line_bg_dark = R.drawable.bg_corner_round_tag_line_bg_dark;
    public static final int bg_corner_uncertification = R.drawable.bg_corner_uncertification;
    public static final int bg_rect_solid_fg_z1_top_corner_20_layer = R.drawable.bg_rect_solid_fg_z1_top_corner_20_layer;
    public static final int bg_year_auth_line_bg = R.drawable.bg_year_auth_line_bg;
    public static final int contact_home_icon_invitation = R.drawable.contact_home_icon_invitation;
    /**
     * The active and inactive fields are two resources. Switching between them is done by whoever
     * reads these ids.
     */
    public static final int feed_carouse_item_indicator_active = R.drawable.feed_carouse_item_indicator_active;
    public static final int feed_carouse_item_indicator_inactive = R.drawable.feed_carouse_item_indicator_inactive;
}
