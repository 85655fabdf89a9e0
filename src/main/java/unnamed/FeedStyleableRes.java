/*
 * Copies the styleable attribute arrays and their indexes from R; each int[] field refers to the
 * same array R holds, so it is not to be modified.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class FeedStyleableRes {
    private FeedStyleableRes() {
    }

    public static final int[] FeedAutoLinkTextView = R.styleable.FeedAutoLinkTextView;
    /**
     * Positions in a TypedArray obtained with FeedAutoLinkTextView; they are valid only with that
     * array, as FeedNestedScrollableHost's one index is with its own.
     */
    public static final int FeedAutoLinkTextView_feed_default_text_color = R.styleable.FeedAutoLinkTextView_feed_default_text_color;
    public static final int FeedAutoLinkTextView_feed_highlight_text_color = R.styleable.FeedAutoLinkTextView_feed_highlight_text_color;
    public static final int FeedAutoLinkTextView_feed_shadow_color = R.styleable.FeedAutoLinkTextView_feed_shadow_color;
    public static final int FeedAutoLinkTextView_feed_shadow_dx = R.styleable.FeedAutoLinkTextView_feed_shadow_dx;
    public static final int FeedAutoLinkTextView_feed_shadow_dy = R.styleable.FeedAutoLinkTextView_feed_shadow_dy;
    public static final int FeedAutoLinkTextView_feed_shadow_radius = R.styleable.FeedAutoLinkTextView_feed_shadow_radius;
    public static final int[] FeedNestedScrollableHost = R.styleable.FeedNestedScrollableHost;
    public static final int FeedNestedScrollableHost_feed_prevent_orientation = R.styleable.FeedNestedScrollableHost_feed_prevent_orientation;
}
