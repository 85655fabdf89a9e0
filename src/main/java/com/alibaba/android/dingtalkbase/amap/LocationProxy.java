package com.alibaba.android.dingtalkbase.amap;

/**
 * The app's shared location source. It hands interval fixes to the one interval listener set;
 * no location service runs here, so no fix comes.
 */
public final class LocationProxy {
    /** Told of each interval fix. */
    public interface IntervalLocationListener {
        void onLocationChanged(double latitude, double longitude);
    }

    private static LocationProxy instance;

    private IntervalLocationListener intervalListener;

    private LocationProxy() {
    }

    /** The shared proxy; made when asked to create it. */
    public static synchronized LocationProxy getInstance(boolean create) {
        if (instance == null && create) {
            instance = new LocationProxy();
        }
        return instance;
    }

    /** Sets (or, with null, stops) the interval listener. */
    public void setIntervalLocationListener(IntervalLocationListener listener) {
        intervalListener = listener;
    }
}
