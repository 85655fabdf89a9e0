package unnamed;

/**
 * The app's build environment.
 */
public final class AppEnv {

    private AppEnv() {
    }

    public static boolean isDebug() {
        return DebugUtils.isDebug();
    }
}
