/*
 * Concatenates the given parts in argument order through StringBuilder.append, with no separator
 * between them.
 */
package unnamed;

/**
 * Joins log message parts into one string.
 */
public final class StringJoinUtils {
    private StringJoinUtils() {
    }

    public static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        // A null array gives an empty string.
        if (parts != null) {
            for (Object part : parts) {
                // A null part is appended as the text "null".
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
