package com.alibaba.android.rimet.utils;

import android.net.Uri;

/**
 * Reads parts of addresses.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** The value of a query parameter of the address, or null when it has none (or is not hierarchical). */
    public static String getQueryParameter(Uri uri, String key) {
        if (uri == null || key == null || uri.isOpaque()) {
            return null;
        }
        try {
            return uri.getQueryParameter(key);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
