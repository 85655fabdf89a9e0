/*
 * Copies R ids into constants under this class's name, though all but one are R.color ids and
 * keyboard_height is the only R.dimen id. Each value is a resource id to resolve through the app's
 * Resources, never a ready color or size. Entries are kept in name order.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class FeedDimenRes {
    /**
     * The private constructor keeps this a holder of constants with no instances.
     */
    private FeedDimenRes() {
    }

    /**
     * The _dark and _light endings come in pairs here (bottom bar text, empty desc, empty title),
     * each pair pointing at two separate color resources.
     */
    public static final int feed_bottom_bar_text_color_dark = R.color.feed_bottom_bar_text_color_dark;
    public static final int feed_bottom_bar_text_color_light = R.color.feed_bottom_bar_text_color_light;
    public static final int feed_empty_desc_color_dark = R.color.feed_empty_desc_color_dark;
    public static final int feed_empty_desc_color_light = R.color.feed_empty_desc_color_light;
    public static final int feed_empty_title_color_dark = R.color.feed_empty_title_color_dark;
    public static final int feed_empty_title_color_light = R.color.feed_empty_title_color_light;
    /**
     * Same id as FeedColorRes.feed_list_bg_light, as feed_video_watermark_text_color below matches
     * FeedColorRes too; each pair of names reaches one resource.
     */
    public static final int feed_list_bg_light = R.color.feed_list_bg_light;
    public static final int feed_scene_learn_footer_bg_color = R.color.feed_scene_learn_footer_bg_color;
    public static final int feed_scene_learn_footer_tips_color = R.color.feed_scene_learn_footer_tips_color;
    public static final int feed_scene_learn_header_bg_color = R.color.feed_scene_learn_header_bg_color;
    public static final int feed_scene_learn_header_tips_color = R.color.feed_scene_learn_header_tips_color;
    public static final int feed_scene_work_footer_tips_color = R.color.feed_scene_work_footer_tips_color;
    public static final int feed_scene_work_footer_tips_color_dark = R.color.feed_scene_work_footer_tips_color_dark;
    public static final int feed_seek_bar_background_color = R.color.feed_seek_bar_background_color;
    public static final int feed_seek_bar_progress_color_dragging = R.color.feed_seek_bar_progress_color_dragging;
    public static final int feed_seek_bar_progress_color_normal = R.color.feed_seek_bar_progress_color_normal;
    public static final int feed_seek_bar_secondary_progress_color = R.color.feed_seek_bar_secondary_progress_color;
    public static final int feed_text_shadow_strong = R.color.feed_text_shadow_strong;
    public static final int feed_video_watermark_text_color = R.color.feed_video_watermark_text_color;
    public static final int input_panel_bg_color = R.color.input_panel_bg_color;
    /**
     * The one dimension id here: read it as a size, for example with getDimensionPixelSize, not as
     * a color.
     */
    public static final int keyboard_height = R.dimen.keyboard_height;
    public static final int pure_white = R.color.pure_white;
    public static final int ui_common_action_icon_color = R.color.ui_common_action_icon_color;
    /**
     * The ui_common_ entries carry no feed_ prefix; each constant name matches its R name one to
     * one, so renaming a resource means renaming it here too.
     */
    public static final int ui_common_bg_color = R.color.ui_common_bg_color;
    public static final int ui_common_green1_color = R.color.ui_common_green1_color;
    public static final int ui_common_level1_base_color = R.color.ui_common_level1_base_color;
    public static final int ui_common_level2_base_color = R.color.ui_common_level2_base_color;
    public static final int ui_common_line_element_color = R.color.ui_common_line_element_color;
    public static final int ui_common_white1_color = R.color.ui_common_white1_color;
    public static final int ui_elevated_bg_color = R.color.ui_elevated_bg_color;
}
