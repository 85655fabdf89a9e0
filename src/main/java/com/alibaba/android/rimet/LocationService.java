package com.alibaba.android.rimet;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.alibaba.android.rimet.model.DtLocation;

import unnamed.LocationPermissions;
import unnamed.LocationRequest;
import unnamed.PermissionUtils;

/**
 * Locates the device for a business. The system source is the device's GPS fix; the map SDK's and
 * the phone maker's sources have no SDK here, so they answer the device's network fix; the Wi-Fi
 * source answers the position last marked for the Wi-Fi environment ({@link #mark}). Each
 * answers its last known position, or error 404 when it has none (403 without permission).
 */
public class LocationService {
    private static final LocationService INSTANCE = new LocationService();

    public enum ServiceType {
        GAODE,
        WIFI,
        HUAWEI,
        SYSTEM
    }

    private Location marked;

    public static LocationService getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("MissingPermission")
    public void request(Context context, String biz, ServiceType type, LocationRequest request, DtLocationCallback callback) {
        if (!PermissionUtils.hasPermissions(context, LocationPermissions.LOCATION_PERMISSIONS)) {
            callback.onError(403, "no location permission");
            return;
        }
        Location location;
        if (type == ServiceType.WIFI) {
            synchronized (this) {
                location = marked;
            }
        } else {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            String provider = type == ServiceType.SYSTEM ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            location = manager == null ? null : manager.getLastKnownLocation(provider);
        }
        if (location == null) {
            callback.onError(404, "no location from " + type);
            return;
        }
        callback.onGetLocation(new DtLocation(location));
    }

    /** Marks the position of the current Wi-Fi environment, which Wi-Fi locating answers from then on. */
    public synchronized void mark(Context context, DtLocation location) {
        if (location != null && location.isSuccess()) {
            marked = new Location(location.getLocation());
        }
    }
}
