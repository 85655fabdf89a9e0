package unnamed;

/**
 * Records whether the menus of a scene (e.g. the header's toolbar) could be built.
 */
public final class MoreMenuTracker {
    private MoreMenuTracker() {
    }

    public static void trackSuccess(String scene) {
        Logger.info("more_menu", scene, "success");
    }

    public static void trackFailure(String scene, String code) {
        Logger.info("more_menu", scene, "failure", code);
    }
}
