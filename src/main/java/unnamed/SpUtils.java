package unnamed;

/**
 * The app's preference store as one object, for callers that keep it in a variable.
 */
public final class SpUtils {

    public static final PreferenceStore DEFAULT = new PreferenceStore();

    /** The same store, under the name the Kotlin callers read. */
    public static final PreferenceStore instance = DEFAULT;

    private SpUtils() {
    }
}
