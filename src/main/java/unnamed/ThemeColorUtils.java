package unnamed;

/** The colours of the current theme, by resource id. */
public final class ThemeColorUtils {
    private ThemeColorUtils() {
    }

    public static int getColor(int colorResId) {
        return ResourceUtils.getColor(colorResId);
    }
}
