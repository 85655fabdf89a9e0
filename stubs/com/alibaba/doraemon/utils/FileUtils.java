/*
 * Stand-in for the app framework's FileUtils: whether a path names an existing file.
 */
package com.alibaba.doraemon.utils;

import android.text.TextUtils;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    public static boolean isExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
