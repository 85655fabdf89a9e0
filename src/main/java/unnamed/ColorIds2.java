/*
 * Mirrors four R.color entries under identical names, in name order: three
 * final_conf_highlight_seek_bar ones and one ui_common colour.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class ColorIds2 {
    private ColorIds2() {
    }

    public static final int final_conf_highlight_seek_bar_point_color = R.color.final_conf_highlight_seek_bar_point_color;
    public static final int final_conf_highlight_seek_bar_progress_default_color = R.color.final_conf_highlight_seek_bar_progress_default_color;
    public static final int final_conf_highlight_seek_bar_progress_highlight_color = R.color.final_conf_highlight_seek_bar_progress_highlight_color;
    /**
     * Several other holders here copy this same member, so renaming the entry means editing each
     * of them.
     */
    public static final int ui_common_blue1_color = R.color.ui_common_blue1_color;
}
