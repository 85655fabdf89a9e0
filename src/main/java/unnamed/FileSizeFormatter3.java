package unnamed;

import java.io.File;
import java.util.Locale;

/**
 * File sizes as people read them (B, KB, MB, GB) and checks on local file paths.
 */
public class FileSizeFormatter3 {

    public static String format(long bytes) {
        if (bytes < 1024) {
            return Math.max(0, bytes) + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes / 1024.0;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", size, units[unit]);
    }

    public static String format(int bytes) {
        return format((long) bytes);
    }

    /** A path or file URL on this device (not a web address or media id). */
    public static boolean isLocalFile(String url) {
        return url != null && (url.startsWith("/") || url.startsWith("file://"));
    }

    public static boolean isFileExists(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        String p = path.startsWith("file://") ? path.substring("file://".length()) : path;
        return new File(p).exists();
    }
}
