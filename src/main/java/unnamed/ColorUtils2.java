package unnamed;

/**
 * Fits a colour to the current theme. This build has one theme, so a colour stays as it is.
 */
public final class ColorUtils2 {
    private ColorUtils2() {
    }

    public static int adjustColor(int color) {
        return color;
    }
}
