package unnamed;

/** The permissions that locating needs (either one). */
public final class LocationPermissions {
    public static final String[] LOCATION_PERMISSIONS = {
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private LocationPermissions() {
    }
}
