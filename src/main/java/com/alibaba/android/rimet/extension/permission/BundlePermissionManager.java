package com.alibaba.android.rimet.extension.permission;

import unnamed.BundlePermissionStore;

/**
 * The permissions granted to installed bundles, kept in the bundle permission store: a permission
 * the store holds no grant for is not granted.
 */
public class BundlePermissionManager {

    private static final BundlePermissionManager INSTANCE = new BundlePermissionManager();

    public static BundlePermissionManager getInstance() {
        return INSTANCE;
    }

    public boolean hasPermission(String bundleId, String permission) {
        if (bundleId == null || permission == null) {
            return false;
        }
        return BundlePermissionStore.INSTANCE.getPermission(bundleId, permission, 0) > 0;
    }
}
