/*
 * Stand-in for the mini-app engine's path helpers.
 */
package com.alibaba.ariver.kernel.common.utils;

public final class FileUtils {
    private FileUtils() {
    }

    /** The two parts joined by exactly one "/". */
    public static String combinePath(String base, String path) {
        if (base == null || base.isEmpty()) {
            return path;
        }
        if (path == null || path.isEmpty()) {
            return base;
        }
        boolean slashEnd = base.endsWith("/");
        boolean slashStart = path.startsWith("/");
        if (slashEnd && slashStart) {
            return base + path.substring(1);
        }
        return slashEnd || slashStart ? base + path : base + "/" + path;
    }
}
