package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class RawRes {
    private RawRes() {
    }

    public static final int default_app_center_lottie = R.raw.default_app_center_lottie;
}
