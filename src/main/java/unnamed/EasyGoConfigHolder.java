package unnamed;

/**
 * Holds the device vendor's multi-window (EasyGo) provider, which may decide a home-screen switch
 * in place of the config. No vendor provider is present in this build.
 */
public final class EasyGoConfigHolder {
    private static final EasyGoConfigHolder INSTANCE = new EasyGoConfigHolder();

    /** A vendor's decision on a switch, while it is enabled. */
    public interface Provider {
        boolean isEnabled();

        boolean resolveSwitch(boolean configValue);
    }

    private EasyGoConfigHolder() {
    }

    public static EasyGoConfigHolder getInstance() {
        return INSTANCE;
    }

    public Provider getProvider() {
        return null;
    }
}
