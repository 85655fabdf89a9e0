/*
 * Copies R.drawable ids into constants; each value is a drawable resource id, resolved through
 * Resources or passed to a setter that takes a resource id. Names match R one to one and are kept
 * in name order.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class FeedDrawableRes {
    /**
     * The private constructor keeps this a holder of constants with no instances.
     */
    private FeedDrawableRes() {
    }

    /**
     * The first three entries lack the feed_ prefix but are copied the same way.
     */
    public static final int bg_avatar_circle_stroke_selected_small = R.drawable.bg_avatar_circle_stroke_selected_small;
    public static final int bg_msg_feed_avatar_circle_blue_solid = R.drawable.bg_msg_feed_avatar_circle_blue_solid;
    public static final int bg_msg_feed_unread_count_gray_solid = R.drawable.bg_msg_feed_unread_count_gray_solid;
    /**
     * Five _dark/_light pairs follow (feed_bottom_bar_action_bg, feed_bottom_bar_bg,
     * feed_empty_btn_bg, feed_empty, feed_logo), each pair pointing at two separate drawables.
     */
    public static final int feed_bottom_bar_action_bg_dark = R.drawable.feed_bottom_bar_action_bg_dark;
    public static final int feed_bottom_bar_action_bg_light = R.drawable.feed_bottom_bar_action_bg_light;
    public static final int feed_bottom_bar_bg_dark = R.drawable.feed_bottom_bar_bg_dark;
    public static final int feed_bottom_bar_bg_light = R.drawable.feed_bottom_bar_bg_light;
    public static final int feed_color_cursor = R.drawable.feed_color_cursor;
    public static final int feed_empty_btn_bg_dark = R.drawable.feed_empty_btn_bg_dark;
    public static final int feed_empty_btn_bg_light = R.drawable.feed_empty_btn_bg_light;
    public static final int feed_empty_dark = R.drawable.feed_empty_dark;
    public static final int feed_empty_light = R.drawable.feed_empty_light;
    public static final int feed_ic_favorite = R.drawable.feed_ic_favorite;
    public static final int feed_ic_like = R.drawable.feed_ic_like;
    public static final int feed_ic_play = R.drawable.feed_ic_play;
    public static final int feed_ic_update_dark = R.drawable.feed_ic_update_dark;
    public static final int feed_input_above_tips_bg_shape = R.drawable.feed_input_above_tips_bg_shape;
    public static final int feed_logo_dark = R.drawable.feed_logo_dark;
    public static final int feed_logo_light = R.drawable.feed_logo_light;
    /**
     * The transcribe background has a _cancel drawable beside it, as the voice wave button has
     * cancel and recognizing drawables below.
     */
    public static final int feed_transcribe_bg = R.drawable.feed_transcribe_bg;
    public static final int feed_transcribe_bg_cancel = R.drawable.feed_transcribe_bg_cancel;
    public static final int feed_voice_input_loading = R.drawable.feed_voice_input_loading;
    public static final int feed_voice_wave_button_cancel = R.drawable.feed_voice_wave_button_cancel;
    public static final int feed_voice_wave_button_recognizing = R.drawable.feed_voice_wave_button_recognizing;
}
