package unnamed;

/**
 * Text of a string resource, in the app's current language.
 */
public final class StringResolver {
    private StringResolver() {
    }

    public static String resolve(int resId) {
        return AppContextHolder2.getInstance().getApplication().getString(resId);
    }

    public static String getString(int resId) {
        return resolve(resId);
    }
}
