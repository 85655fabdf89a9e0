package unnamed;

/**
 * A circle page address waiting to be opened by the next tap on the Me page's circle entry (for
 * example one that a notice pointed at); the tap uses it once.
 */
public class CircleEntryHelper {
    private static volatile String pendingUrl;

    public static String getPendingUrl() {
        return pendingUrl;
    }

    public static void setPendingUrl(String url) {
        pendingUrl = url;
    }
}
