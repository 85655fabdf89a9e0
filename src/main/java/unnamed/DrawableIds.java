/*
 * Gives code a set of drawable resource ids under one class name. Each public field copies the
 * matching id from the app's generated R.drawable table, so the two are equal ints and either can
 * go to any API that takes a drawable resource id. The class holds no other state and does no work
 * beyond loading these values. Several of these names are also declared in DrawableIds3, where
 * they read the same R.drawable entries.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class DrawableIds {
    /**
     * Private and empty, so the class is never instantiated; callers read its fields statically,
     * as DrawableIds.name.
     */
    private DrawableIds() {
    }

    /**
     * Resource ids are assigned when the app's resources are built, so a value can differ between
     * builds. Keep the field name, not the number, in saved state or on disk.
     */
    public static final int _ui_private_bg_dialog_input = R.drawable._ui_private_bg_dialog_input;
    public static final int bg_avatar_circle_stroke_selected = R.drawable.bg_avatar_circle_stroke_selected;
    public static final int bg_bottom_info = R.drawable.bg_bottom_info;
    public static final int bg_bottom_info_v2 = R.drawable.bg_bottom_info_v2;
    public static final int bg_color_fg_z1_selector_drawable = R.drawable.bg_color_fg_z1_selector_drawable;
    public static final int bg_comment_item_sticky = R.drawable.bg_comment_item_sticky;
    public static final int bg_corner_20_bottom_fg = R.drawable.bg_corner_20_bottom_fg;
    public static final int bg_corner_20_fg = R.drawable.bg_corner_20_fg;
    public static final int bg_corner_20_top_fg = R.drawable.bg_corner_20_top_fg;
    public static final int bg_corner_8_bottom_fg = R.drawable.bg_corner_8_bottom_fg;
    public static final int bg_corner_8_fg = R.drawable.bg_corner_8_fg;
    /**
     * Names that share a prefix, such as this bg_corner_8 group, are still separate resources with
     * separate ids, and they can't be swapped by number.
     */
    public static final int bg_corner_8_fg_cycle_content = R.drawable.bg_corner_8_fg_cycle_content;
    public static final int bg_corner_8_top_fg = R.drawable.bg_corner_8_top_fg;
    public static final int bg_corner_cycle = R.drawable.bg_corner_cycle;
    public static final int bg_flash_audio_record_btn_disable = R.drawable.bg_flash_audio_record_btn_disable;
    public static final int bg_flash_commerce_action = R.drawable.bg_flash_commerce_action;
    public static final int bg_flash_commerce_action_transcribe = R.drawable.bg_flash_commerce_action_transcribe;
    public static final int bg_flash_data_item_view = R.drawable.bg_flash_data_item_view;
    public static final int bg_flash_data_item_view_expired = R.drawable.bg_flash_data_item_view_expired;
    public static final int bg_flash_data_item_view_remain = R.drawable.bg_flash_data_item_view_remain;
    public static final int bg_flash_fg_z1_1000 = R.drawable.bg_flash_fg_z1_1000;
    public static final int bg_flash_fg_z1_12 = R.drawable.bg_flash_fg_z1_12;
    public static final int bg_flash_fg_z1_20 = R.drawable.bg_flash_fg_z1_20;
    public static final int bg_flash_record_audio_complete = R.drawable.bg_flash_record_audio_complete;
    public static final int bg_no_corner_fg = R.drawable.bg_no_corner_fg;
    public static final int bg_rect_solid_common_bg_corner_20 = R.drawable.bg_rect_solid_common_bg_corner_20;
    public static final int bg_rect_solid_fg_z1_bottom_corner_20 = R.drawable.bg_rect_solid_fg_z1_bottom_corner_20;
    public static final int bg_rect_solid_fg_z1_corner_20 = R.drawable.bg_rect_solid_fg_z1_corner_20;
    public static final int bg_rect_solid_fg_z1_top_corner_20 = R.drawable.bg_rect_solid_fg_z1_top_corner_20;
    public static final int chat_item_gis_image_bg = R.drawable.chat_item_gis_image_bg;
    public static final int conf_btn_bg_start_again_disable = R.drawable.conf_btn_bg_start_again_disable;
    public static final int conf_btn_bg_start_again_enable = R.drawable.conf_btn_bg_start_again_enable;
    public static final int emotion_delete = R.drawable.emotion_delete;
    public static final int feed_color_cursor = R.drawable.feed_color_cursor;
    public static final int feed_input_panel_edit_bg = R.drawable.feed_input_panel_edit_bg;
    public static final int feed_voice_input_loading = R.drawable.feed_voice_input_loading;
    /**
     * The plain field and its _v8 partner below are two resources. Choosing between them is left
     * to the code that reads these fields. The plain one is also declared in DrawableIds3.
     */
    public static final int fg_im_chat_card_view = R.drawable.fg_im_chat_card_view;
    public static final int fg_im_chat_card_view_v8 = R.drawable.fg_im_chat_card_view_v8;
    public static final int icon_dt_conf_transcription = R.drawable.icon_dt_conf_transcription;
    public static final int icon_empty_box = R.drawable.icon_empty_box;
    public static final int icon_flash_minutes_bg = R.drawable.icon_flash_minutes_bg;
    public static final int icon_flash_minutes_light = R.drawable.icon_flash_minutes_light;
    public static final int icon_flash_video_default_cover = R.drawable.icon_flash_video_default_cover;
    /**
     * This field and the im_chat_image_bg, im_chat_video_arrow_left and im_chat_video_bg fields
     * below are also declared in DrawableIds3 under the same names. Both copies read the same
     * R.drawable entry, so they hold the same value.
     */
    public static final int im_chat_arrow_left = R.drawable.im_chat_arrow_left;
    public static final int im_chat_file_preview_overlay = R.drawable.im_chat_file_preview_overlay;
    public static final int im_chat_image_bg = R.drawable.im_chat_image_bg;
    public static final int im_chat_video_arrow_left = R.drawable.im_chat_video_arrow_left;
    public static final int im_chat_video_bg = R.drawable.im_chat_video_bg;
    public static final int tele_ui_bg_bottom_sheet_settings = R.drawable.tele_ui_bg_bottom_sheet_settings;
    public static final int tele_ui_bg_dialog_input = R.drawable.tele_ui_bg_dialog_input;
    /**
     * Also declared in DrawableIds3. Both copies read the same R.drawable entry, so either class
     * can supply this id.
     */
    public static final int video_play_button_normal_v8 = R.drawable.video_play_button_normal_v8;
}
