/*
 * Stand-in for the media SDK's string helper (owt.base.utils.StringUtils): whether a text is empty,
 * and texts joined.
 */
package owt.base.utils;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** The texts joined in order; a null one adds nothing. */
    public static String getAppendString(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
