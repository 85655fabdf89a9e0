package unnamed;

/**
 * Organisation authentication and user entry switches. No organisation settings are delivered to
 * this build: authentication is off, entries answer shown, and node errors are reported.
 */
public final class OrgAuthUtils {

    private OrgAuthUtils() {
    }

    public static boolean isOrgAuthEnabled(long orgId) {
        return false;
    }

    public static boolean isUserEntryEnabled(Object entry) {
        return true;
    }

    public static boolean shouldIgnoreNodeError() {
        return false;
    }
}
