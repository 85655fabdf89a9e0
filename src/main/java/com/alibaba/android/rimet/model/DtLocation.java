/*
 * An immutable result of a location request, built either with a located position (error code 0)
 * or with an error code and its text.
 */
package com.alibaba.android.rimet.model;

import android.location.Location;

/** The answer of one location request: the position, or the error code (0 when located) and its text. */
public class DtLocation {
    private final Location location;
    private final int errorCode;
    private final String errorInfo;

    public DtLocation(Location location) {
        this(location, 0, null);
    }

    public DtLocation(Location location, int errorCode, String errorInfo) {
        this.location = location;
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public boolean isSuccess() {
        // Both conditions must hold: new DtLocation(null) has code 0 yet is not a success.
        return errorCode == 0 && location != null;
    }

    public Location getLocation() {
        return location;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public float getAccuracy() {
        // -1 stands for no position, since a real Location reports an accuracy of 0 or more.
        return location == null ? -1 : location.getAccuracy();
    }
}
