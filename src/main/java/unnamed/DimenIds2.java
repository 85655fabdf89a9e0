package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class DimenIds2 {
    private DimenIds2() {
    }

    public static final int dp14 = R.dimen.dp14;
    public static final int dp24 = R.dimen.dp24;
    public static final int dp36 = R.dimen.dp36;
    public static final int ui_common_headline3_text_size = R.dimen.ui_common_headline3_text_size;
}
