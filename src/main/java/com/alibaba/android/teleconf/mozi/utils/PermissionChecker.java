/*
 * Asks PermissionUtils for the camera permission alone and turns its grant or denial into one
 * boolean for the caller's PermissionCallback.
 */
package com.alibaba.android.teleconf.mozi.utils;

import android.Manifest;
import android.app.Activity;

import unnamed.PermissionUtils;

/** Asks for the camera before a meeting page turns it on; the callback hears whether it was granted. */
public final class PermissionChecker {
    /**
     * The request code sent with every camera request made here.
     */
    private static final int REQUEST_CODE = 0x7e1;

    private PermissionChecker() {
    }

    public interface PermissionCallback {
        void onPermissionResult(boolean allGranted);
    }

    public static void check(Activity activity, final PermissionCallback callback) {
        PermissionUtils.requestPermissions(activity, REQUEST_CODE, new String[]{Manifest.permission.CAMERA},
                new unnamed.PermissionCallback() {
                    @Override
                    public void grant() {
                        // A null callback is allowed: the request still runs, but its outcome is
                        // dropped.
                        if (callback != null) {
                            callback.onPermissionResult(true);
                        }
                    }

                    @Override
                    public void onDenied() {
                        if (callback != null) {
                            callback.onPermissionResult(false);
                        }
                    }
                });
    }

    /**
     * Same as check; both names ask only for the camera.
     */
    public static void requestCameraPermission(Activity activity, PermissionCallback callback) {
        check(activity, callback);
    }
}
