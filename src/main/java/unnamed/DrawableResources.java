/*
 * Gives code seven drawable resource ids under one class name. Each is copied from the app's
 * generated R.drawable table, so it equals that entry.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class DrawableResources {
    /**
     * Private and empty, so the class is never instantiated.
     */
    private DrawableResources() {
    }

    public static final int bg_corner_16_login_recommend_top = R.drawable.bg_corner_16_login_recommend_top;
    public static final int bg_corner_8_blue = R.drawable.bg_corner_8_blue;
    public static final int bg_corner_8_blue2 = R.drawable.bg_corner_8_blue2;
    public static final int bg_corner_8_blue3 = R.drawable.bg_corner_8_blue3;
    public static final int dtpulltorefreshlayout_four_ball_large = R.drawable.dtpulltorefreshlayout_four_ball_large;
    public static final int ic_login_top_new = R.drawable.ic_login_top_new;
    public static final int icon_login_top_global = R.drawable.icon_login_top_global;
}
