/*
 * Holds styleable arrays and their indexes: one index for CMailActionBarView, two for
 * DTStrokeTextView and four for DanmakuView. Each array goes to obtainStyledAttributes, and each
 * index reads one attribute from the TypedArray built with the array that shares its prefix.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class StyleableRes {
    private StyleableRes() {
    }

    public static final int[] CMailActionBarView = R.styleable.CMailActionBarView;
    public static final int CMailActionBarView_title_center = R.styleable.CMailActionBarView_title_center;
    public static final int[] DTStrokeTextView = R.styleable.DTStrokeTextView;
    public static final int DTStrokeTextView_strokeTv_stroke_color = R.styleable.DTStrokeTextView_strokeTv_stroke_color;
    public static final int DTStrokeTextView_strokeTv_stroke_width = R.styleable.DTStrokeTextView_strokeTv_stroke_width;
    /**
     * The four DanmakuView_ indexes below belong to this array only.
     */
    public static final int[] DanmakuView = R.styleable.DanmakuView;
    public static final int DanmakuView_channel_count = R.styleable.DanmakuView_channel_count;
    public static final int DanmakuView_item_show_duration = R.styleable.DanmakuView_item_show_duration;
    public static final int DanmakuView_pick_interval = R.styleable.DanmakuView_pick_interval;
    public static final int DanmakuView_start_delay_between_channel = R.styleable.DanmakuView_start_delay_between_channel;
}
