/*
 * Holds six drawable resource ids copied from the app's R.drawable table. They fall into two sets
 * of three, and the sets share the suffixes default, drag and highlight. The class does no work
 * beyond loading these values.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class DrawableIds2 {
    /**
     * Private and empty, so the class has no instances and its fields are read statically.
     */
    private DrawableIds2() {
    }

    public static final int bg_conf_highlight_seek_bar_progress_default = R.drawable.bg_conf_highlight_seek_bar_progress_default;
    public static final int bg_conf_highlight_seek_bar_progress_drag = R.drawable.bg_conf_highlight_seek_bar_progress_drag;
    public static final int bg_conf_highlight_seek_bar_progress_highlight = R.drawable.bg_conf_highlight_seek_bar_progress_highlight;
    public static final int bg_conf_highlight_seek_bar_thumb_default = R.drawable.bg_conf_highlight_seek_bar_thumb_default;
    public static final int bg_conf_highlight_seek_bar_thumb_drag = R.drawable.bg_conf_highlight_seek_bar_thumb_drag;
    public static final int bg_conf_highlight_seek_bar_thumb_highlight = R.drawable.bg_conf_highlight_seek_bar_thumb_highlight;
}
