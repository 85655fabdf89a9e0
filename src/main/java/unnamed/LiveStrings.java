/*
 * Gives code a name through which it reads the app's string resources. Each constant copies the
 * matching R.string id, and the private constructor keeps the class from being instantiated.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class LiveStrings {
    private LiveStrings() {
    }

    /**
     * Each id is read from the app's R class, so a string missing there fails the build rather
     * than a later lookup.
     */
    public static final int at_join_now = R.string.at_join_now;
    public static final int dt_ding_noticeview_rightnow = R.string.dt_ding_noticeview_rightnow;
    public static final int dt_live_lottery_already_cancelled = R.string.dt_live_lottery_already_cancelled;
    public static final int dt_live_lottery_anchor_comment = R.string.dt_live_lottery_anchor_comment;
    public static final int dt_live_lottery_anchor_create = R.string.dt_live_lottery_anchor_create;
    public static final int dt_live_lottery_begin_comment = R.string.dt_live_lottery_begin_comment;
    public static final int dt_live_lottery_draw = R.string.dt_live_lottery_draw;
    public static final int dt_live_lottery_has_draw = R.string.dt_live_lottery_has_draw;
}
