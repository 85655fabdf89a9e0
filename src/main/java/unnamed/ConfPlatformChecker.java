package unnamed;

/** Whether the conference platform is ready: the module's start handed the engine its configuration. */
public final class ConfPlatformChecker {
    private ConfPlatformChecker() {
    }

    public static boolean isPlatformReady() {
        return ConfInitHelper.isInitialized();
    }
}
