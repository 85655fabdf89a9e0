/*
 * Stand-in for the app framework's UrlUtil: adds a query parameter to a URL.
 */
package com.alibaba.doraemon.utils;

import android.net.Uri;
import android.text.TextUtils;

public final class UrlUtil {
    private UrlUtil() {
    }

    public static String addParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString();
    }
}
