package unnamed;

/** The colours of the current theme, by resource id. */
public final class ThemeColorUtils {
    private ThemeColorUtils() {
    }

    public static int getColor(int colorResId) {
        return ResourceUtils.getColor(colorResId);
    }

    /** The background of the chat input bar. */
    public static int getInputBackgroundColor(android.content.Context context) {
        return getColor(com.alibaba.android.rimet.R.color.ui_common_fg_z1_color);
    }
}
