package com.alipay.mobile.security.bio.utils;

/**
 * Stands in for the face-check SDK's string helper.
 */
public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isNullorEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
