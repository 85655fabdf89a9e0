/*
 * Stand-in for the app framework's StringUtils: joins the parts' string forms.
 */
package com.alibaba.doraemon.utils;

public final class StringUtils {
    private StringUtils() {
    }

    public static String getAppendString(Object... parts) {
        return CommonUtils.getAppendString(parts);
    }
}
