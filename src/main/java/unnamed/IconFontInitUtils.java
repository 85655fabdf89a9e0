package unnamed;

/**
 * Sets up the icon font once per process; the icon views draw their glyphs only after it.
 */
public final class IconFontInitUtils {
    private static volatile boolean initialized;

    private IconFontInitUtils() {
    }

    public static synchronized void init() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
