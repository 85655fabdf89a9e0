package com.alibaba.android.search.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Helpers of the search module.
 */
public final class SearchUtils {
    private SearchUtils() {
    }

    /** The address with the query parameter added (the address unchanged when it is empty). */
    public static String appendUrlParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value == null ? "" : value).build().toString();
    }
}
