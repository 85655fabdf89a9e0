/*
 * Re-exports dimension resource ids for the mail font sizes and common dp sizes, so code in this
 * package can refer to them by these names.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class DimensionRes {
    private DimensionRes() {
    }

    /**
     * The font size fields are ids; resolve them to pixels before setting a text size.
     */
    public static final int alm_cmail_font_size_s16 = R.dimen.alm_cmail_font_size_s16;
    public static final int alm_cmail_font_size_s24 = R.dimen.alm_cmail_font_size_s24;
    public static final int alm_cmail_font_size_s8 = R.dimen.alm_cmail_font_size_s8;
    public static final int cmail_dimen_48_dp = R.dimen.cmail_dimen_48_dp;
    public static final int dp16 = R.dimen.dp16;
    public static final int dp20 = R.dimen.dp20;
    public static final int dp8 = R.dimen.dp8;
}
