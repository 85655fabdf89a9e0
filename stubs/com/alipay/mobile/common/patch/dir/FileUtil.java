package com.alipay.mobile.common.patch.dir;

import java.io.File;
import java.io.IOException;

/**
 * Stands in for the patch SDK's file helpers: the checks and creation of files and folders that
 * the log packer uses, done with java.io.File.
 */
public final class FileUtil {
    private FileUtil() {
    }

    /** Makes the file (and its missing parent folders) unless it is there; true when it is there. */
    public static boolean create(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        if (file.isFile()) {
            return true;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile() || file.isFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean isFolder(String path) {
        return path != null && new File(path).isDirectory();
    }

    /** Whether {@code path} lies inside {@code folder}, at any depth. */
    public static boolean childOf(String path, String folder) {
        if (path == null || folder == null) {
            return false;
        }
        String child = new File(path).getAbsolutePath();
        String parent = new File(folder).getAbsolutePath();
        if (!parent.endsWith(File.separator)) {
            parent = parent + File.separator;
        }
        return child.startsWith(parent);
    }
}
