package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class TeleDrawableIds {
    private TeleDrawableIds() {
    }

    public static final int bg_bottom_info = R.drawable.bg_bottom_info;
}
