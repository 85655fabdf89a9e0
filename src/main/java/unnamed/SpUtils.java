package unnamed;

/**
 * The app's preference store as one object, for callers that keep it in a variable.
 */
public final class SpUtils {

    public static final PreferenceStore DEFAULT = new PreferenceStore();

    private SpUtils() {
    }
}
