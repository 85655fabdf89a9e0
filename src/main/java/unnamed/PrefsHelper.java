package unnamed;

/**
 * The chat part's switches kept in the app's preferences ({@link PrefUtils2}).
 */
public final class PrefsHelper {
    private static final PrefsHelper INSTANCE = new PrefsHelper();

    private PrefsHelper() {
    }

    public static PrefsHelper getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return PrefUtils2.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        PrefUtils2.putBoolean(key, value);
    }
}
