package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class HeaderResources {
    private HeaderResources() {
    }

    public static final int x_home_header_layout = R.layout.x_home_header_layout;
}
