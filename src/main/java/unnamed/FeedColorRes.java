/*
 * Copies five R.color ids into constants; each is a resource id, not a color, resolved through
 * Resources before drawing.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class FeedColorRes {
    private FeedColorRes() {
    }

    public static final int feed_input_dialog_bg = R.color.feed_input_dialog_bg;
    public static final int feed_level1_base_color_dark = R.color.feed_level1_base_color_dark;
    public static final int feed_level1_base_color_light = R.color.feed_level1_base_color_light;
    /**
     * Same id as the FeedDimenRes field of this name.
     */
    public static final int feed_list_bg_light = R.color.feed_list_bg_light;
    public static final int feed_video_watermark_text_color = R.color.feed_video_watermark_text_color;
}
