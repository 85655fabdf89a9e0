/*
 * Formats a byte count with two decimals and a 1024-based B, K, M or G suffix.
 */
package unnamed;

public class FileSizeFormatter2 {
    public static String formatSize(long fileS) {
        double d = (double) fileS;
        // For example, 1536 lies between 1024 and 1048576, so it prints 1.50K.
        return d < 1024.0d ? String.format("%.2f%s", Float.valueOf(((float) fileS) * 1.0f), "B") : d < 1048576.0d ? String.format("%.2f%s", Double.valueOf(d / 1024.0d), "K") : d < 1.073741824E9d ? String.format("%.2f%s", Double.valueOf(d / 1048576.0d), "M") : String.format("%.2f%s", Double.valueOf(d / 1.073741824E9d), "G");
    }
}
