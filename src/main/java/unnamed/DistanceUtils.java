package unnamed;

import android.location.Location;

/** Distances on the earth's surface. */
public final class DistanceUtils {
    private DistanceUtils() {
    }

    /** The distance in metres between the two points. */
    public static float distance(double lat1, double lon1, double lat2, double lon2) {
        float[] result = new float[1];
        Location.distanceBetween(lat1, lon1, lat2, lon2, result);
        return result[0];
    }
}
