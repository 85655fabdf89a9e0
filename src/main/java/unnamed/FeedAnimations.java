package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class FeedAnimations {
    private FeedAnimations() {
    }

    public static final int feed_activity_dim_out = R.anim.feed_activity_dim_out;
    public static final int feed_activity_translate_up_in = R.anim.feed_activity_translate_up_in;
}
