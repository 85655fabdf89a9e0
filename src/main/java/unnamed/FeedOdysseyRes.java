package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class FeedOdysseyRes {
    private FeedOdysseyRes() {
    }

    public static final int feed_odyssey_session_list_height = R.dimen.feed_odyssey_session_list_height;
    public static final int feed_odyssey_session_list_margin_top = R.dimen.feed_odyssey_session_list_margin_top;
}
