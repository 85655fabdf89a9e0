package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class Styles {
    private Styles() {
    }

    public static final int DtTheme_NoTitle_TransparentStatusBar = R.style.DtTheme_NoTitle_TransparentStatusBar;
    public static final int ddPopWindow = R.style.ddPopWindow;
}
