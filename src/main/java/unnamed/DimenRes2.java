/*
 * Re-exports dimension resource ids for the conference screens and common dp sizes, so code in
 * this package can refer to them by these names.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class DimenRes2 {
    private DimenRes2() {
    }

    public static final int conf_pre_bottom_group_margin = R.dimen.conf_pre_bottom_group_margin;
    public static final int conf_toast_above_view_margin_bottom = R.dimen.conf_toast_above_view_margin_bottom;
    /**
     * These dp fields hold R.dimen ids equal to the like-named fields in DimenIds and DimenIds2,
     * not pixel counts.
     */
    public static final int dp1 = R.dimen.dp1;
    public static final int dp12 = R.dimen.dp12;
    public static final int dp120 = R.dimen.dp120;
    public static final int dp16 = R.dimen.dp16;
    public static final int dp2 = R.dimen.dp2;
    public static final int dp20 = R.dimen.dp20;
    public static final int dp24 = R.dimen.dp24;
    public static final int dp28 = R.dimen.dp28;
    public static final int dp3 = R.dimen.dp3;
    public static final int dp32 = R.dimen.dp32;
    public static final int dp4 = R.dimen.dp4;
    public static final int dp72 = R.dimen.dp72;
}
