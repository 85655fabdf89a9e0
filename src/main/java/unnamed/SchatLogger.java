package unnamed;

/**
 * The log of the paid membership's chat benefits (super emotions): a benefit used, or its guide to
 * the membership shown.
 */
public final class SchatLogger {
    private static final String TAG = "SchatLogger";

    private SchatLogger() {
    }

    public static void logUse(String benefit, String action) {
        Logger.info(TAG, "use ", benefit, " ", action);
    }

    public static void logGuide(String benefit, String action) {
        Logger.info(TAG, "guide ", benefit, " ", action);
    }
}
