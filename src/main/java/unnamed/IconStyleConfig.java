package unnamed;

/**
 * Which icon set the app draws: the new style's icons.
 */
public final class IconStyleConfig {
    private IconStyleConfig() {
    }

    public static boolean isNewIconStyle() {
        return true;
    }
}
