package com.alibaba.android.rimet.bundle;

import android.content.Context;

import unnamed.AppContextHolder2;
import unnamed.BundleHandle;

/**
 * The bundles installed in the app, by id, and the context their stores live in. This build
 * installs no bundle, so none is found.
 */
public class BundleManager {

    private static final BundleManager INSTANCE = new BundleManager();

    public static BundleManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppContextHolder2.getInstance().getContext();
    }

    /** The installed bundle of the id, or null: no bundle is installed here. */
    public BundleHandle getBundle(String bundleId) {
        return null;
    }
}
