package unnamed;

/**
 * The app's look: this build has one, the eighth-version look, and skips no fix for it.
 */
public final class UiStyleConfig {
    private static final UiStyleConfig INSTANCE = new UiStyleConfig();

    private UiStyleConfig() {
    }

    public static UiStyleConfig getInstance() {
        return INSTANCE;
    }

    public boolean isUiV8() {
        return true;
    }

    public boolean isImmerseFooterFixSkipped() {
        return false;
    }
}
