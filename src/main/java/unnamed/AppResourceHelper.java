/*
 * Passes a string resource id straight to ResUtils.getString.
 */
package unnamed;

/**
 * Reads the app's strings.
 */
public final class AppResourceHelper {
    private AppResourceHelper() {
    }

    public static String getString(int resId) {
        return ResUtils.getString(resId);
    }
}
