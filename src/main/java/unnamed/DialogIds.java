/*
 * Re-exports view ids from the app's R class as constants, so code in this package can refer to
 * them by these names.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class DialogIds {
    private DialogIds() {
    }

    /**
     * Each field holds the same int as the R.id field it names; it is an id to pass to
     * findViewById or similar lookups, not a view or a position.
     */
    public static final int ads_view_layout = R.id.ads_view_layout;
    public static final int av_arrow = R.id.av_arrow;
    public static final int dialog_header_input = R.id.dialog_header_input;
    public static final int dialog_header_message = R.id.dialog_header_message;
    public static final int dialog_header_title = R.id.dialog_header_title;
    public static final int item_divider = R.id.item_divider;
    public static final int item_right_icon = R.id.item_right_icon;
    public static final int item_spacer_bottom = R.id.item_spacer_bottom;
    public static final int item_spacer_top = R.id.item_spacer_top;
    public static final int item_text = R.id.item_text;
    public static final int label_float = R.id.label_float;
    public static final int rav_must_fill = R.id.rav_must_fill;
    public static final int sag_smallAvatars = R.id.sag_smallAvatars;
    public static final int stv_count = R.id.stv_count;
}
