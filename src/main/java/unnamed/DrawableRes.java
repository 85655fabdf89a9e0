/*
 * Gives code a further set of drawable resource ids under one class name. Each field copies its id
 * from the app's generated R.drawable table when the class loads. The values therefore equal those
 * entries and can be used anywhere a drawable resource id is taken. Two names are shared with
 * DrawableIds3 and DrawableRes2.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class DrawableRes {
    /**
     * Private and empty, so the class can't be instantiated and serves only as a holder of static
     * ids.
     */
    private DrawableRes() {
    }

    /**
     * Also declared in DrawableIds3, where it reads the same R.drawable entry and so holds the
     * same value.
     */
    public static final int _ui_private_bottom_sheet_item_bg_press = R.drawable._ui_private_bottom_sheet_item_bg_press;
    public static final int ai_motion_avatar_icon_success = R.drawable.ai_motion_avatar_icon_success;
    /**
     * This field and its _disable partner are two resources with separate ids. Choosing between
     * them is up to the caller.
     */
    public static final int bg_conf_collaborative_share_bar_btn_free_browsing = R.drawable.bg_conf_collaborative_share_bar_btn_free_browsing;
    public static final int bg_conf_collaborative_share_bar_btn_free_browsing_disable = R.drawable.bg_conf_collaborative_share_bar_btn_free_browsing_disable;
    public static final int bg_corner_10_fg_stroke_blue = R.drawable.bg_corner_10_fg_stroke_blue;
    public static final int bg_corner_10_fg_stroke_gray = R.drawable.bg_corner_10_fg_stroke_gray;
    public static final int bg_corner_10_fg_stroke_red = R.drawable.bg_corner_10_fg_stroke_red;
    public static final int bg_corner_overlay_area_30 = R.drawable.bg_corner_overlay_area_30;
    /**
     * Also declared in DrawableRes2. Both copies read the same R.drawable entry.
     */
    public static final int bg_rect_solid_fg_alpha_60_round = R.drawable.bg_rect_solid_fg_alpha_60_round;
    public static final int bg_shape_home_entrance_blue_selector = R.drawable.bg_shape_home_entrance_blue_selector;
    public static final int conf_home_entrance_icon_ai_minutes_collapsed = R.drawable.conf_home_entrance_icon_ai_minutes_collapsed;
    public static final int conf_home_entrance_icon_flash_minutes_ui_8_0 = R.drawable.conf_home_entrance_icon_flash_minutes_ui_8_0;
    public static final int conf_home_entrance_icon_flash_minutes_v2 = R.drawable.conf_home_entrance_icon_flash_minutes_v2;
    public static final int ic_my_group_v2 = R.drawable.ic_my_group_v2;
    /**
     * The four login fields here are four separate resources. Each id is valid only in the
     * resources of the build that produced it, so don't persist the number.
     */
    public static final int icon_login_third_party_facebook = R.drawable.icon_login_third_party_facebook;
    public static final int icon_login_third_party_google = R.drawable.icon_login_third_party_google;
    public static final int icon_login_third_party_line = R.drawable.icon_login_third_party_line;
    public static final int icon_login_third_party_tiktok = R.drawable.icon_login_third_party_tiktok;
    public static final int im_random_repackets_icon = R.drawable.im_random_repackets_icon;
    public static final int im_random_repackets_icon_opened = R.drawable.im_random_repackets_icon_opened;
    public static final int mine_item_benefits = R.drawable.mine_item_benefits;
    public static final int mine_item_collection = R.drawable.mine_item_collection;
    public static final int mine_item_discovery = R.drawable.mine_item_discovery;
    public static final int phone_contact_empty_guide = R.drawable.phone_contact_empty_guide;
    public static final int shape_common_blue_button = R.drawable.shape_common_blue_button;
    public static final int ui_common_transparent_cell_bg = R.drawable.ui_common_transparent_cell_bg;
}
