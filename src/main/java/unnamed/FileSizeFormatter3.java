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

    /** Copies the file from to the file to (made anew); false when it cannot be read or written. */
    public static boolean copyFile(File from, File to) {
        try (java.io.InputStream in = new java.io.FileInputStream(from);
             java.io.OutputStream out = new java.io.FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }
}
