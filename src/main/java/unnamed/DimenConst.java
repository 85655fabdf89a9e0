package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class DimenConst {
    private DimenConst() {
    }

    public static final int dp5 = R.dimen.dp5;
    public static final int dp16 = R.dimen.dp16;
}
