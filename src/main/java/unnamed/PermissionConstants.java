package unnamed;

/** The permissions the badge module asks for before it scans. */
public final class PermissionConstants {
    private PermissionConstants() {
    }

    public static String[] getRequestPermissions() {
        return BlePermissions.getRequiredPermissions();
    }
}
