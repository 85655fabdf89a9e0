package unnamed;

/**
 * Fits a colour to the current theme, as {@link ColorUtils2#adjustColor(int)} does.
 */
public final class ColorAdjuster {
    private ColorAdjuster() {
    }

    public static int adjust(int color) {
        return ColorUtils2.adjustColor(color);
    }
}
